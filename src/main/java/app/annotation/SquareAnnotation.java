package app.annotation;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.j0;

/**
 * An {@link Annotation} that represents a square or a rectangle, depending on the
 * {@link RectF} that's passed into it.
 */
public class SquareAnnotation extends ShapeAnnotation {

    public SquareAnnotation(@NonNull j0 nativeObject, boolean attachedToPage) {
        super(nativeObject, attachedToPage);
    }

    /**
     * Creates a new {@link SquareAnnotation} on the passed in page.
     *
     * @param pageNumber The page number where the square annotation will be added.
     * @param rect       The bounding rectangle for this annotation.
     */
    public SquareAnnotation(@IntRange(from = 0) int pageNumber, @NonNull RectF rect) {
        // The page number is passed to the superclass as the page index.
        super(pageNumber);
        d.a(rect, "rect");
        // Key 9 holds the bounding rectangle given to this constructor.
        properties.a(9, rect);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.SQUARE;
    }

    @Override
    public Annotation copy() {
        // The copy is built from a new j0 made from this annotation's properties and passes true
        // for attachedToPage.
        j0 props_annotation = new j0(getNativeAnnotation().getProperties());
        Annotation squareAnnotation = new SquareAnnotation(props_annotation, true);
        // Called on the copy's properties, never on this annotation's.
        squareAnnotation.getNativeAnnotation().prepareForCopy();
        return squareAnnotation;
    }
}
