/*
 * Base class for shape annotations. Bounding-box changes only pass through d.a checks, and getSize
 * keeps each side at least the annotation minimum.
 */
package app.annotation;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.d5;
import com.pspdfkit.internal.j0;
import com.pspdfkit.utils.Size;

public abstract class ShapeAnnotation extends Annotation {

    public ShapeAnnotation(int pageIndex) {
        super(pageIndex);
    }

    public ShapeAnnotation(@NonNull j0 nativeObject, boolean attachedToPage) {
        super(nativeObject, attachedToPage);
    }

    @Override
    public void onBoundingBoxChange(@NonNull RectF rectF, @NonNull RectF rectF1) {
        d.a(rectF, "newBoundingBox", null);
        d.a(rectF1, "oldBoundingBox", null);
    }

    @Override
    @NonNull
    public Size getSize() {
        float margin = d5.a(this);
        // Each side is twice the value from d5.a but never below the matching side of
        // Annotation.minimumSize; for example, 3 against a minimum width of 10 gives a width of
        // 10.
        return new Size(Math.max(Annotation.minimumSize.width, margin * 2.0f), Math.max(Annotation.minimumSize.height, margin * 2.0f));
    }
}
