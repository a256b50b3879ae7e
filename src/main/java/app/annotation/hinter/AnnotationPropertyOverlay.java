/*
 * Keeps a drawable placed beside an annotation and moves it when the annotation changes. The
 * constructor registers for property changes and computes an anchor from the bounding box.
 * transform then derives position from the anchor and the matrix, shifts it right, and rebuilds
 * the drawn rectangle around it. detach unregisters the listener.
 */
package app.annotation.hinter;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Annotation;

import com.pspdfkit.internal.ci;
import com.pspdfkit.internal.fh;

public class AnnotationPropertyOverlay extends AnnotationHinterDrawable implements fh {

    public final int horizontalOffset;

    // The annotation's bounding box in page coordinates (the inherited bounds is the drawn rect).
    public final RectF bounds = new RectF();

    public AnnotationPropertyOverlay(@NonNull final Drawable drawable, @NonNull final Annotation annotation, @NonNull NoteHinterStyle style) {
        super(drawable, annotation, style);
        // Taken once from the style's text-markup padding and added to position.x on every
        // transform.
        horizontalOffset = style.textMarkupLeftPadding;
        annotation.getChangeNotifier().addOnAnnotationPropertyChangeListener(this);
        // Runs last, so the anchor exists before the first transform.
        updatePosition();
    }

    @Override
    public void transform(@NonNull Matrix matrix) {
        super.transform(matrix);
        ci.a(anchor, position, matrix);
        // The shift is applied after the matrix step, so it is not scaled by the matrix.
        position.x += horizontalOffset;

        // Recompute rectangle.
        rectF.top = position.y - halfHeight;
        // The rectangle is centred on position: with position (100, 50), halfWidth 8 and
        // halfHeight 6 it spans 92 to 108 across and 44 to 56 down.
        rectF.bottom = position.y + halfHeight;
        rectF.left = position.x - halfWidth;
        rectF.right = position.x + halfWidth;
        rectF.round(roundedRect);
    }

    @Override
    public void detach() {
        super.detach();
        annotation.getChangeNotifier().removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public void updatePosition() {
        // With top 200 and bottom 100 the anchor y is 200 - 100 * 0.5 = 150.
        annotation.getBoundingBox(bounds);

        // Anchor at the vertical middle of the right edge.
        anchor.set(bounds.right, bounds.top - (bounds.top - bounds.bottom) * 0.5f);

        super.updatePosition();
    }

    @Override
    public void onAnnotationPropertyChange(@NonNull Annotation annotation, int objectType, @Nullable Object oldValue, @Nullable Object newValue) {
        // Re-anchor the overlay when this annotation property changes.
        if (objectType == 9) {
            // Only property type 9 re-anchors the overlay; any other change is ignored.
            updatePosition();
        }
    }
}
