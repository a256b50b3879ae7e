package app.annotation;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;

import java.util.List;

/**
 * A text markup annotation that strikes out text. This can be created with the
 * {@link #StrikeOutAnnotation(int, List)} constructor.
 */
public class StrikeOutAnnotation extends TextMarkupAnnotation {

    /**
     * No rects are set here; this constructor only passes the native object to the superclass.
     */
    public StrikeOutAnnotation(@NonNull j0 nativeObject, boolean attachedToPage) {
        super(nativeObject, attachedToPage);
    }

    /**
     * The superclass takes only the page index; the rects are applied afterwards through setRects.
     */
    public StrikeOutAnnotation(@IntRange(from = 0) int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex);
        setRects(rects);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.STRIKEOUT;
    }
}
