/*
 * Draws a white tab whose top, right and bottom edges are straight and whose left edge is a chain
 * of cubic curves. The vertices are the four corners followed by segmentCount points climbing the
 * left side. The path joins the corners with lines and joins each later point to the previous one
 * with a curve.
 */
package com.dordezo.farol.support.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.shapes.Shape;

import java.util.ArrayList;
import java.util.List;

public class CurvedTabShape extends Shape {
    private Path path = new Path();

    private int top = 0;

    private int right = 0;

    private int bottom = 0;

    private int left = 20;

    private int curveOffset = 0;

    private int segmentCount = 8;

    @Override
    public void draw(Canvas canvas, Paint paint) {

        float segmentHeight = this.getHeight() / this.segmentCount;
        List<PointF> vertexes = new ArrayList<PointF>() {{

            // Start with top left
            add(new PointF(left, top));

            // Top right
            add(new PointF(getWidth() - right, top));

            // Bottom right
            add(new PointF(getWidth() - right, getHeight() - bottom));

            // Bottom left
            add(new PointF(left, getHeight() - bottom));

            // Create curves along the left side, from bottom to top
            float nextY = getHeight() - bottom;
            // The last point reaches top, which is the start vertex, so the outline closes. For
            // example, height 160 with bottom 0 gives points at 140, 120, and so on down to 0.
            for (int i = 0; i < segmentCount; i++) {
                nextY -= segmentHeight;

                // Add base vertex
                add(new PointF(left, nextY));
            }

        }};

        // The fill colour is forced to opaque white, replacing whatever colour the caller set on
        // the paint.
        paint.setColor(0xFFFFFFFF);

        this.path.reset();
        PointF currentVertex;

        this.path.moveTo(vertexes.get(0).x, vertexes.get(0).y);
        for (int i = 1; i < vertexes.size(); i++) {
            currentVertex = vertexes.get(i);

            // Indices 1 to 3 are the corners. From index 4 onward each point is reached by a
            // curve, starting from the bottom-left corner.
            if (i < 4)
                this.path.lineTo(currentVertex.x, currentVertex.y);
            else {
                PointF controlPoint1 = new PointF();
                PointF controlPoint2 = new PointF();

                // Both control points sit curveOffset + left to the left of their anchors. With
                // left 20 and offset 0 that puts them at x 0, pulling each curve toward the
                // shape's edge.
                controlPoint1.x = vertexes.get(i - 1).x - (curveOffset + left);
                controlPoint1.y = vertexes.get(i - 1).y;

                controlPoint2.x = currentVertex.x - (curveOffset + left);
                controlPoint2.y = currentVertex.y;

                this.path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, currentVertex.x, currentVertex.y);
            }
        }


        canvas.drawPath(this.path, paint);
        canvas.save();
    }
}
