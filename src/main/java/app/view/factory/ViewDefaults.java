package app.view.factory;

import android.graphics.Matrix;

import com.pspdfkit.internal.m5;

import app.annotation.Annotation;

public final class ViewDefaults {

    /**
     * Default implementation that delegates to the four-argument variant with {@code true}.
     */
    public static boolean b(m5 m, final Annotation view, final Matrix matrix, final float zoom) {
        // Fixes the fourth argument to true; callers needing false call m.a directly.
        return m.a(view, matrix, zoom, true);
    }
}
