/*
 * Static helpers that look up resources by name at runtime, tint drawables and menu icons, and
 * apply strike-through to text.
 */
package com.dordezo.farol.support;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Menu;
import android.widget.TextView;

public class ResourceUtil {

    public static String toResourceName(String resourceName) {
        // Hyphens are not allowed in Android resource names, so "filter-set" is looked up as
        // "filter_set".
        return resourceName.replace("-", "_");
    }

    public static StackTraceElement callerLocation() {
        // Returns the frame at depth 3 of the current thread's stack trace.
        return Thread.currentThread().getStackTrace()[3];
    }

    public static int getResourceId(String resourceName, String resourceType, Context context) {
        String name = toResourceName(resourceName);

        // getIdentifier returns 0 when no resource of that name and type exists, which is why
        // callers test for values above 0.
        return context.getResources().getIdentifier(name, resourceType, context.getPackageName());
    }

    public static int getDrawableOrMipmapId(String resourceName, Context context) {
        int id = getResourceId(resourceName, "drawable", context);
        // A name with no drawable falls back to the mipmap with the same name, and still 0 if
        // neither exists.
        if (id <= 0) {
            id = getResourceId(resourceName, "mipmap", context);
        }

        return id;
    }

    /**
     * The first argument is a color resource id, resolved to a color int here; a non-positive id
     * or a null drawable or context returns false without tinting, which also skips menu items
     * that have no icon.
     */
    public static Boolean tintIfPossible(int resourceColor, Drawable drawable, Context context) {
        if (resourceColor <= 0 || drawable == null || context == null) {
            return false;
        } else {
            int intColor = context.getResources().getColor(resourceColor);
            tintDrawable(intColor, drawable);
            return true;
        }
    }

    /**
     * Despite its name, the first argument must already be a color int, not a resource id.
     */
    public static Drawable tintDrawable(int resourceColor, Drawable drawable) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, resourceColor);

        return wrappedDrawable;
    }

    public static void tintMenuIcons(int resourceColor, Menu menu, Context context) {
        for (int i = 0; i < menu.size(); i++) {
            tintIfPossible(resourceColor, menu.getItem(i).getIcon(), context);
        }
    }

    public static ScaleCalculator createScaleCalculator() {
        return new ScaleCalculator();
    }

    public static void strikeThrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
