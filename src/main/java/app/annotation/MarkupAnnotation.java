package app.annotation;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.a8;
import com.pspdfkit.internal.d;
import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.n0;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for markup annotations that are defined by a list of rectangles.
 */
public abstract class MarkupAnnotation extends Annotation {

    /**
     * Creates a new markup annotation on the given pageIndex.
     *
     * @param pageIndex The index of the page that the annotation belongs to starting from 0.
     */
    public MarkupAnnotation(int pageIndex) {
        super(pageIndex);
    }

    /**
     * Returns the markup rectangles for this annotation.
     */
    @NonNull
    public List<RectF> getRects() {
        // With no quadrilaterals this returns a fresh, mutable empty list rather than null.
        final List<a8> quadrilaterals = getNativeAnnotation().getQuadrilaterals();
        if (quadrilaterals == null) {
            return new ArrayList<>();
        }

        d.a(quadrilaterals, "quads", null);
        final ArrayList<RectF> rects = new ArrayList<>(quadrilaterals.size());

        for (final a8 quad : quadrilaterals) {
            d.a(quad, "quad", null);
            // Each quadrilateral becomes one axis-aligned rect. Left and right come from fields a,
            // c, e, g, and top and bottom from b, d, f, h, matching the corner order setRects
            // writes.
            final RectF rect = new RectF(d.b(quad.a, quad.c, quad.e, quad.g),
                    d.a(new float[]{quad.b, quad.d, quad.f, quad.h}),
                    d.a(new float[]{quad.a, quad.c, quad.e, quad.g}),
                    d.b(quad.b, quad.d, quad.f, quad.h));
            rects.add(rect);
        }

        return rects;
    }

    /**
     * Sets the markup rectangles for this annotation.
     *
     * @param rects A list of markup rectangles, which may neither be null nor contain null elements.
     */
    public void setRects(@NonNull List<RectF> rects) {
        d.a(rects, "rects", "Annotation rectangles may not be null.");

        for (final RectF rect : rects) {
            d.a(rect, "rects", "Annotation rectangles may not contain a null element");
        }

        final n0 nativeAnnotation = getNativeAnnotation();
        d.a(rects, "rects", null);
        // Each rectangle becomes a quadrilateral with its four corners.
        final ArrayList<a8> quads = new ArrayList<>(rects.size());
        for (final RectF rect : rects) {
            d.a(rect, "rect", null);
            // Corner order is top-left, top-right, bottom-left, bottom-right. Example: rect (10,
            // 20, 110, 40) gives the quad (10, 20, 110, 20, 10, 40, 110, 40).
            quads.add(new a8(rect.left, rect.top, rect.right, rect.top, rect.left, rect.bottom, rect.right, rect.bottom));
        }
        // Replaces all existing quadrilaterals. An empty list leaves none.
        nativeAnnotation.setQuadrilaterals(quads);
    }

    public MarkupAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative) {
        super(propertiesWrapper, importedFromNative);
    }

    /**
     * The shape is defined by its rectangles, so it cannot be resized.
     */
    @Override
    public boolean isResizable() {
        return false;
    }
}
