package app.overlay;

import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Places an overlay view over a page: pageRect is its rectangle in PDF page coordinates.
 */
public class OverlayLayoutParams extends ViewGroup.LayoutParams {

    public enum Type {
        /**
         * The view is laid out to the page rectangle's size at the current zoom.
         */
        LAYOUT
    }

    @NonNull
    public final RectF pageRect;
    @NonNull
    public final Type type;

    public OverlayLayoutParams(@NonNull RectF pageRect, @NonNull Type type) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.pageRect = pageRect;
        this.type = type;
    }
}
