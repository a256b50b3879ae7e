package app.annotation.hinter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.annotation.Annotation;

/**
 * Overlay for displaying a drawable at the 'right-center' of an annotation.
 */
public class RightCenterBadgeOverlay extends AlignedHinterDrawable {

    /**
     * Same fixed right and vertical-center alignment as RightCenterDrawableOverlay, passed
     * straight to the aligned base class.
     */
    public RightCenterBadgeOverlay(@NonNull final Drawable badgeDrawable, @NonNull final Annotation annotation, @NonNull NoteHinterStyle style) {
        super(badgeDrawable, annotation, style, Horizontal.RIGHT, Vertical.CENTER);
    }
}
