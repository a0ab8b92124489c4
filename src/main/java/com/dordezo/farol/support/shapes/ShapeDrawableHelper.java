/*
 * Wraps any Shape, such as the shapes in this package, in a new ShapeDrawable.
 */
package com.dordezo.farol.support.shapes;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class ShapeDrawableHelper extends ShapeDrawable {
    public static ShapeDrawableHelper fromShape(Shape shape) {
        ShapeDrawableHelper shapeDrawable = new ShapeDrawableHelper();
        shapeDrawable.setShape(shape);
        return shapeDrawable;
    }
}
