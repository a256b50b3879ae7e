package app.annotation.hinter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.annotation.Annotation;

/**
 * Overlay for displaying something at the 'right-center' of an annotation.
 */
public class RightCenterDrawableOverlay extends AlignedHinterDrawable {

    /**
     * Alignment is fixed to right and vertical center; only the drawable, annotation and style
     * vary per instance.
     */
    public RightCenterDrawableOverlay(@NonNull final Drawable badgeDrawable, @NonNull final Annotation annotation, @NonNull NoteHinterStyle style) {
        super(badgeDrawable, annotation, style, Horizontal.RIGHT, Vertical.CENTER);
    }
}
