package app.annotation.hinter;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Annotation;
import app.annotation.presenter.MatrixDrawable;

/**
 * Draws the note hinter icon next to an annotation. The anchor is a point in page coordinates;
 * layout() maps it through the page matrix to the position the icon is drawn at.
 */
public abstract class AnnotationHinterDrawable extends MatrixDrawable {

    @NonNull
    public final Drawable icon;
    @NonNull
    public final Annotation annotation;
    @NonNull
    public PointF anchor = new PointF();
    @NonNull
    public final PointF position = new PointF();
    @NonNull
    public final RectF rectF = new RectF();
    @NonNull
    public final Rect roundedRect = new Rect();
    @NonNull
    public final Rect bounds = new Rect();
    public final int width;
    public final int height;
    public final float halfWidth;
    public final float halfHeight;
    public final int leftOffset;
    public final int topOffset;

    public AnnotationHinterDrawable(@NonNull Drawable icon, @NonNull Annotation annotation, @NonNull NoteHinterStyle style) {
        this.icon = icon.mutate();
        this.annotation = annotation;
        this.width = style.useIntrinsicSize ? icon.getIntrinsicWidth() : style.width;
        this.height = style.useIntrinsicSize ? icon.getIntrinsicHeight() : style.height;
        this.halfWidth = width / 2f;
        this.halfHeight = height / 2f;
        this.leftOffset = width / 2;
        this.topOffset = -height / 2;
        if (!style.useIntrinsicSize) {
            this.icon.setTint(style.color);
        }
        this.icon.setAlpha(style.alpha);
    }

    /**
     * Places the icon for the given page matrix.
     */
    public void layout(@NonNull Matrix matrix) {
        setMatrix(matrix);
        transform(matrix);
    }

    public void transform(@NonNull Matrix matrix) {
    }

    /**
     * Reads the anchor again from the annotation.
     */
    public void refreshAnchor() {
        updatePosition();
    }

    public void updatePosition() {
        invalidateSelf();
    }

    /**
     * Stops following the annotation.
     */
    public void release() {
        detach();
    }

    public void detach() {
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        icon.setBounds(roundedRect.isEmpty() ? bounds : roundedRect);
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
