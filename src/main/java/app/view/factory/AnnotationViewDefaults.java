/*
 * Static fallback behaviours for annotation views: most hooks return fixed constants or do
 * nothing, and only the page rectangle lookup reads the view itself.
 */
package app.view.factory;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.qj;
import com.pspdfkit.utils.PageRect;

import app.ui.overlay.OverlayLayoutParams;

/**
 * Default implementations of the annotation view methods.
 */
public final class AnnotationViewDefaults  {

    public static boolean e(qj annotationView) {
        return false;
    }
    public static boolean b(qj annotationView, boolean forHover) {
        return false;
    }
    public static boolean k(qj annotationView) {
        return false;
    }
    public static boolean i(qj annotationView) {
        return true;
    }
    public static void f(qj annotationView) {
    }
    public static void c(qj annotationView) {
    }
    public static void a(qj annotationView, @NonNull Matrix matrix, float zoom) {
    }
    public static boolean a(qj annotationView, @NonNull RectF pageTransformedDirtyRect) {
        return false;
    }
    /**
     * Reports zero, which stays inside the declared non-negative range.
     */
    public static @IntRange(from = 0) int getApproximateMemoryUsage(qj annotationView) {
        return 0;
    }

    /**
     * Requires the view's layout parameters to be OverlayLayoutParams and returns their page
     * rectangle; any other parameters, null included, raise an IllegalStateException that names
     * them.
     */
    @NonNull
    public static PageRect getPageRect(qj annotationView) {
        final ViewGroup.LayoutParams lp = annotationView.a().getLayoutParams();
        if (lp instanceof OverlayLayoutParams) {
            return ((OverlayLayoutParams) lp).pageRect;
        } else {
            throw new IllegalStateException("Annotation view had unexpected LayoutParams: " + lp);
        }
    }
}
