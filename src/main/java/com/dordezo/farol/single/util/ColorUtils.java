/*
 * Converts float channels in 0–1 into packed Android color ints by scaling to 0–255 with
 * truncation; for example rgb(1, .5f, 0) gives 255, 127, 0.
 */
package com.dordezo.farol.single.util;

import android.graphics.Color;

public class ColorUtils {
    public static int rgb(float r, float g, float b) {
        return Color.rgb((int) (255 * r), (int) (255 * g), (int) (255 * b));
    }

    /**
     * Takes red, green, blue and then alpha, but passes alpha first to Color.argb.
     */
    public static int argb(float r, float g, float b, float a) {
        return Color.argb((int) (255 * a), (int) (255 * r), (int) (255 * g), (int) (255 * b));
    }

    public static int withAlpha(int color, float alpha) {
        return android.support.v4.graphics.ColorUtils.setAlphaComponent(color, (int) (255 * alpha));
    }
}
