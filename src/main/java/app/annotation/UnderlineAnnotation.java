package app.annotation;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;

import java.util.List;

/**
 * Represents an underline annotation in the document.
 */
public class UnderlineAnnotation extends TextMarkupAnnotation {

    /**
     * Creates a new underline annotation on the given page index with the provided rectangles. The annotation is not
     * added to the document yet.
     *
     * @param pageIndex      The index of the page that the annotation belongs to starting from 0.
     * @param textRectangles A list of {@link RectF} objects representing the bounding box of every line of text being underlined.
     */
    public UnderlineAnnotation(@IntRange(from = 0) int pageIndex, @NonNull List<RectF> textRectangles) {
        // The rectangles are written to the native annotation, so the base constructor must run
        // before setRects.
        super(pageIndex);
        setRects(textRectangles);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return AnnotationType.UNDERLINE;
    }

    /**
     * Wraps existing properties instead of creating a new annotation.
     */
    public UnderlineAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative) {
        super(propertiesWrapper, importedFromNative);
    }

}
