/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Geometry helpers.
 */
public final class ci {

    private ci() {
    }

    public static boolean a(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }

    /**
     * The matrix that maps the first rectangle onto the second.
     */
    public static Matrix a(RectF from, RectF to) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    public static void a(PointF point, Matrix matrix) {
        a(point, point, matrix);
    }

    public static void a(PointF source, PointF target, Matrix matrix) {
        float[] xy = {source.x, source.y};
        matrix.mapPoints(xy);
        target.set(xy[0], xy[1]);
    }
}
