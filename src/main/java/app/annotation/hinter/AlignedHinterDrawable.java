package app.annotation.hinter;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ci;

import app.annotation.Annotation;

/**
 * A hinter anchored at a fixed spot of the annotation's bounding box.
 */
public abstract class AlignedHinterDrawable extends AnnotationHinterDrawable {

    public enum Horizontal { LEFT, CENTER, RIGHT }

    public enum Vertical { TOP, CENTER, BOTTOM }

    @NonNull
    public final Horizontal horizontal;
    @NonNull
    public final Vertical vertical;
    @NonNull
    public final RectF annotationBox = new RectF();

    public AlignedHinterDrawable(@NonNull Drawable icon, @NonNull Annotation annotation, @NonNull NoteHinterStyle style,
                                 @NonNull Horizontal horizontal, @NonNull Vertical vertical) {
        super(icon, annotation, style);
        this.horizontal = horizontal;
        this.vertical = vertical;
        updatePosition();
    }

    @Override
    public void updatePosition() {
        annotation.getBoundingBox(annotationBox);
        // Page coordinates: top is the larger y value.
        float x = horizontal == Horizontal.LEFT ? annotationBox.left
                : horizontal == Horizontal.RIGHT ? annotationBox.right : annotationBox.centerX();
        float y = vertical == Vertical.TOP ? Math.max(annotationBox.top, annotationBox.bottom)
                : vertical == Vertical.BOTTOM ? Math.min(annotationBox.top, annotationBox.bottom) : annotationBox.centerY();
        anchor.set(x, y);
        super.updatePosition();
    }

    @Override
    public void transform(@NonNull Matrix matrix) {
        ci.a(anchor, position, matrix);
        rectF.set(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight);
        rectF.round(roundedRect);
    }
}
