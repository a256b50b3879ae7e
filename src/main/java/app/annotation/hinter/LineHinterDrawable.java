/*
 * Marks a line annotation with its hinter icon by passing CENTER alignment on both axes to the
 * aligned base class.
 */
package app.annotation.hinter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.annotation.Annotation;

public class LineHinterDrawable extends AlignedHinterDrawable {

    public LineHinterDrawable(@NonNull Drawable icon, @NonNull Annotation annotation, @NonNull NoteHinterStyle style) {
        super(icon, annotation, style, Horizontal.CENTER, Vertical.CENTER);
    }
}
