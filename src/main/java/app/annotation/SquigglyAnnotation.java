package app.annotation;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;

import java.util.List;

/**
 * A text markup annotation drawn as a squiggly underline. This can be created with the
 * {@link #SquigglyAnnotation(int, List)} constructor.
 */
public class SquigglyAnnotation extends TextMarkupAnnotation {

    /**
     * No rects are set here; this constructor only passes the native object to the superclass.
     */
    public SquigglyAnnotation(@NonNull j0 nativeObject, boolean attachedToPage) {
        super(nativeObject, attachedToPage);
    }

    /**
     * The superclass takes only the page index; the rects are applied afterwards through setRects.
     */
    public SquigglyAnnotation(@IntRange(from = 0) int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex);
        setRects(rects);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.SQUIGGLY;
    }
}
