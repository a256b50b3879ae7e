package app.annotation;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.j0;

/**
 * Represents a circle annotation in the document.
 */
public class CircleAnnotation extends ShapeAnnotation {

    /**
     * Creates a new circle annotation on the given pageIndex with the provided rectangle. The annotation is not added
     * to the document yet.
     *
     * @param pageIndex The index of the page that the annotation belongs to starting from 0.
     * @param rect      The bounding box of this annotation.
     */
    public CircleAnnotation(@IntRange(from = 0) int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        d.a(rect, "rect");
        // The bounding box is stored under property key 9.
        properties.a(9, rect);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return AnnotationType.CIRCLE;
    }

    @Override
    public Annotation copy() {
        // Wraps the properties in a new j0, as the Ink and Line copies do. The copy is marked as
        // imported and prepared before it is returned.
        final Annotation copy = new CircleAnnotation(new j0(properties), true);
        copy.getNativeAnnotation().prepareForCopy();
        return copy;
    }

    public CircleAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative) {
        super(propertiesWrapper, importedFromNative);
    }
}
