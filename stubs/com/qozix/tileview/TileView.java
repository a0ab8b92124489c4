package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for TileView of com.qozix:tileview (2.x API), which is not served: only the members the
 * app calls. A FrameLayout whose children are laid out over the tile set's size at the current
 * scale: the views added by the app, the tiles of the detail level that suits the scale (read
 * from the assets by the level's pattern, column then row), the scaling view groups and the
 * markers. Positions are given in the bounds set by defineBounds, or in pixels without them.
 * Dragging pans the map; there is no pinch zoom.
 */
public class TileView extends FrameLayout {

    private static final int TILE_SIZE = 256;

    private final TreeMap<Float, Object> detailLevels = new TreeMap<>();
    private final Layer tileLayer;
    private final FrameLayout scalingLayout;
    private final Layer markerLayer;

    private int baseWidth;
    private int baseHeight;
    private float scale = 1f;
    private double[] bounds;
    private float lastTouchX;
    private float lastTouchY;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tileLayer = new Layer(context);
        addView(tileLayer);
        scalingLayout = new FrameLayout(context);
        addView(scalingLayout);
        markerLayer = new Layer(context);
        addView(markerLayer);
    }

    /** Tiles are shown at once; there are no fades to switch off. */
    public void setTransitionsEnabled(boolean enabled) {
    }

    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        requestLayout();
    }

    public void addDetailLevel(float detailScale, Object data) {
        detailLevels.put(detailScale, data);
    }

    public void defineBounds(double left, double top, double right, double bottom) {
        bounds = new double[]{left, top, right, bottom};
    }

    public void setScale(float scale) {
        // The scale is not clamped here; the library keeps it within its minimum and maximum
        // scale.
        this.scale = scale;
        tileLayer.scale = scale;
        markerLayer.scale = scale;
        // Tiles are put up only after resume() has run once; the library renders them by itself
        // after layout.
        if (tileLayer.getChildCount() > 0) {
            showTiles();
        }
        requestLayout();
    }

    public float getScale() {
        return scale;
    }

    public void addScalingViewGroup(ViewGroup viewGroup) {
        // The group is only sized to the scaled map here, and its content is not scaled; the
        // library scales the group's drawing by the map's scale.
        scalingLayout.addView(viewGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** anchorX and anchorY offset the view by that share of its own width and height. */
    public View addMarker(View view, double x, double y, Float anchorX, Float anchorY) {
        markerLayer.positions.put(view, new float[]{(float) translateX(x), (float) translateY(y), -1, -1,
                anchorX == null ? -0.5f : anchorX, anchorY == null ? -1f : anchorY});
        markerLayer.addView(view);
        return view;
    }

    public void removeMarker(View view) {
        markerLayer.positions.remove(view);
        markerLayer.removeView(view);
    }

    /** Scrolls at once so that the position is in the middle of the view, as far as the edges allow. */
    public void scrollToAndCenter(double x, double y) {
        scrollTo((int) (translateX(x) * scale) - getWidth() / 2, (int) (translateY(y) * scale) - getHeight() / 2);
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, (int) (baseWidth * scale) - getWidth());
        int maxY = Math.max(0, (int) (baseHeight * scale) - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    /** Drops the tiles' bitmaps. */
    public void pause() {
        tileLayer.positions.clear();
        tileLayer.removeAllViews();
    }

    /** Shows the tiles again. */
    public void resume() {
        showTiles();
    }

    public void destroy() {
        pause();
        removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(getScrollX() + (int) (lastTouchX - event.getX()), getScrollY() + (int) (lastTouchY - event.getY()));
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = (int) (baseWidth * scale);
        int contentHeight = (int) (baseHeight * scale);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    private double translateX(double x) {
        return bounds == null ? x : (x - bounds[0]) / (bounds[2] - bounds[0]) * baseWidth;
    }

    private double translateY(double y) {
        return bounds == null ? y : (y - bounds[1]) / (bounds[3] - bounds[1]) * baseHeight;
    }

    /**
     * Puts up the tiles of the smallest detail level at or above the scale (the largest when none
     * is), each one read from the assets; a missing tile is left out.
     */
    private void showTiles() {
        pause();
        if (detailLevels.isEmpty()) {
            return;
        }
        Map.Entry<Float, Object> level = detailLevels.ceilingEntry(scale);
        if (level == null) {
            level = detailLevels.lastEntry();
        }
        float detailScale = level.getKey();
        int columns = (int) Math.ceil(baseWidth * detailScale / TILE_SIZE);
        int rows = (int) Math.ceil(baseHeight * detailScale / TILE_SIZE);
        float tileSize = TILE_SIZE / detailScale;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                String path = String.format(Locale.US, String.valueOf(level.getValue()), column, row);
                Bitmap bitmap;
                // Every tile of the level is decoded here on the calling thread, all at once; the
                // library decodes only the tiles in view, on background threads.
                try (InputStream input = getContext().getAssets().open(path)) {
                    bitmap = BitmapFactory.decodeStream(input);
                } catch (IOException e) {
                    continue;
                }
                ImageView tile = new ImageView(getContext());
                tile.setScaleType(ImageView.ScaleType.FIT_XY);
                tile.setImageBitmap(bitmap);
                tileLayer.positions.put(tile, new float[]{column * tileSize, row * tileSize, tileSize, tileSize, 0, 0});
                tileLayer.addView(tile);
            }
        }
    }

    /**
     * Lays out each child at its position {x, y, width, height, anchorX, anchorY} in pixels of the
     * tile set, times the scale; a width or height below 0 keeps the child's own size.
     */
    private static class Layer extends ViewGroup {

        final Map<View, float[]> positions = new HashMap<>();
        float scale = 1f;

        Layer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float[] position = positions.get(child);
                child.measure(spec(position[2]), spec(position[3]));
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        private int spec(float size) {
            return size < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec((int) Math.ceil(size * scale), MeasureSpec.EXACTLY);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float[] position = positions.get(child);
                int left = (int) (position[0] * scale + position[4] * child.getMeasuredWidth());
                int top = (int) (position[1] * scale + position[5] * child.getMeasuredHeight());
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
