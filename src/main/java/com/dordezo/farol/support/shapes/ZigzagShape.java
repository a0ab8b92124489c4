/*
 * Draws a filled band with straight sides and bottom and a saw-tooth top of teethCount teeth, each
 * peakHeight tall. The corners come first, ending at top-left. Then each tooth adds a peak and a
 * valley, and the path joins every vertex with straight lines.
 */
package com.dordezo.farol.support.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.shapes.Shape;

import java.util.ArrayList;
import java.util.List;

public class ZigzagShape extends Shape {
    private Path path = new Path();

    private int top = 0;

    private int right = 0;

    private int bottom = 0;

    private int left = 0;

    private int peakHeight = 20;

    private int teethCount = 16;

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // The width inside the margins is split evenly. For example, width 320 with no margins and
        // 16 teeth gives 20 per tooth.
        float spaceBetweenPeaksX = (this.getWidth() - (this.left + this.right)) / this.teethCount;
        List<PointF> vertexes = new ArrayList<PointF>() {{

            // Start with top-right
            add(new PointF(getWidth() - right, top + peakHeight));

            // Bottom-right
            add(new PointF(getWidth() - right, getHeight() - bottom));

            // Bottom-left
            add(new PointF(left, getHeight() - bottom));

            // Top-left
            add(new PointF(left, top + peakHeight));


            // Create teeth
            float nextY = top;
            float nextX = left;
            for (int i = 0; i < teethCount; i++) {

                // Add peak
                nextY = top;
                // Peaks sit mid-tooth at top, and valleys sit at the tooth's right end at top +
                // peakHeight. With 20-pixel teeth the first pair is (10, 0) and (20, 20), and the
                // last valley lands on the top-right start vertex.
                add(new PointF(nextX + spaceBetweenPeaksX / 2, nextY));

                nextX += spaceBetweenPeaksX;

                // Add valley
                nextY += peakHeight;
                add(new PointF(nextX, nextY));
            }

        }};

        // The colour is fixed here, replacing the caller's paint colour.
        paint.setColor(Color.rgb(255, 127, 69));

        this.path.reset();
        PointF currentVertex;

        this.path.moveTo(vertexes.get(0).x, vertexes.get(0).y);
        for (int i = 1; i < vertexes.size(); i++) {
            currentVertex = vertexes.get(i);
            this.path.lineTo(currentVertex.x, currentVertex.y);
        }


        canvas.drawPath(this.path, paint);
        canvas.save();
    }
}
