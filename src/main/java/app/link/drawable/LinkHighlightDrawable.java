/*
 * Draws a translucent rounded rectangle around a link annotation's box and pulses it once: the
 * outline swells and shrinks, then fades out. setMatrix must run before draw, since it computes
 * drawRect, cornerRadius and the drawable bounds from the style values that applyStyle copies in.
 * The first draw starts the pulse, whose update callbacks write currentInset and paint alpha and
 * then request a redraw. Because both paints are static, their color, stroke width and alpha are
 * shared by every instance.
 */
package app.link.drawable;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import app.annotation.LinkAnnotation;
import app.annotation.presenter.MatrixDrawable;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.m7;

/**
 * A MatrixDrawable that shows a pulsing outline around a link to be highlighted.
 */
public class LinkHighlightDrawable extends MatrixDrawable {

	/**
     * Paint used to stroke the paths.
     */
    public static final Paint strokePaint;
    
    /**
     * Paint used to fill the paths.
     */
    public static final Paint fillPaint = new Paint();

    /**
     * Transfer mode to use to use to paint the highlight.
     */
    public static final Xfermode darkenMode = new PorterDuffXfermode( PorterDuff.Mode.DARKEN );

    // Used to draw to avoid allocations when instantiating a RectF
    public static final RectF tempRect = new RectF();

    static {
        // DARKEN keeps the darker of source and destination for each channel, and an alpha of 120
        // out of 255 keeps the shape see-through.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(darkenMode);
        fillPaint.setAlpha(120);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(darkenMode);
        strokePaint.setAlpha(120);
    }

    // the actual link being highlighted
    @NonNull
    public final LinkAnnotation annotation;

    /**
     * Link box in view coordinates, rebuilt on each setMatrix call and read by draw.
     */
    @NonNull
    public final RectF drawRect;

    public float cornerRadius;

    /**
     * Extra outward growth on each side during the pulse; it is zero when no pulse is running.
     */
    public float currentInset;

    /**
     * Starts true so the first draw starts the pulse exactly once.
     */
    public boolean animationPending;

    //region Style settings
    public float heightRatio;
    /**
     * Copied from the style settings by applyStyle; setMatrix reads inset, minSize, maxSize and
     * heightRatio, and the pulse reads maxStroke.
     */
    public int inset;
    public int maxSize;
    public int maxStroke;
    public int minSize;
    //endregion

    public LinkHighlightDrawable( @NonNull LinkAnnotation annotation ) {
        d.a(annotation, "linkAnnotation");
        this.annotation = annotation;
        drawRect = new RectF();
        animationPending = true;
    }

    private void onInsetUpdate(ValueAnimator animation) {
        currentInset = (float) animation.getAnimatedValue();
        invalidateSelf();
    }

    private void onFadeUpdate(ValueAnimator animator) {
        int alpha = (int) animator.getAnimatedValue();
        // These are the static paints, so the fade changes every instance's alpha.
        strokePaint.setAlpha( alpha );
        fillPaint.setAlpha( alpha );
        invalidateSelf();
    }

    /**
     * Left empty; alpha is set only by applyStyle and the fade.
     */
    @Override
    public void setAlpha( int alpha ) {
        /* Not supported */
    }

    @Override
    public void setColorFilter( ColorFilter colorFilter ) {
        /* Not supported */
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setMatrix( @NonNull Matrix matrix) {
        d.a(matrix, "matrix", null);

        super.setMatrix( matrix );

        // Seeds the radius with minSize so the max below never goes under it.
        cornerRadius = minSize;

        RectF tempRect = new RectF();
        RectF drawRect = this.drawRect;

        tempRect.set( annotation.getBoundingBox() );
        // Negative dx widens the box by inset on the left and right, while positive dy moves the
        // top and bottom inward by inset.
        tempRect.inset(-inset, inset);

        drawRect.set(tempRect);
        // Maps the page-space box into view coordinates.
        matrix.mapRect(drawRect);

        // Now we set the actual radius, based on the height of the rectangle.
        float cornerRadius = this.cornerRadius;
        float heightRatio = this.heightRatio;
        float height = drawRect.height();

        // With height 40 and heightRatio 0.25 the result is 10; maxSize 8 caps it at 8, and
        // minSize 4 leaves it at 8.
        cornerRadius = Math.max(cornerRadius, Math.max(minSize, Math.min(height * heightRatio, maxSize)));
        this.cornerRadius = cornerRadius;

        // Truncates left/top and ceils right/bottom so the integer bounds cover the rect; for
        // example, 10.7 to 50.2 becomes 10 to 51.
        int left = (int) drawRect.left;
        int top = (int) drawRect.top;
        int right = (int) Math.ceil(drawRect.right);
        int bottom = (int) Math.ceil(drawRect.bottom);
        getBounds().set( left, top, right, bottom );
    }

    @NonNull
    public LinkAnnotation getAnnotation() {
        return annotation;
    }

    @Override
    public void draw( @NonNull Canvas canvas) {
        if (this.animationPending) {
            // Cleared before starting so later redraws don't restart the pulse.
            this.animationPending = false;
            startPulseAnimation();
        }

        RectF clipRect = tempRect;

        clipRect.set( drawRect );
        // A negative inset grows the rect by currentInset on every side.
        if (this.currentInset != 0.0f)
            clipRect.inset(-currentInset, -currentInset);

        float cornerRadius = this.cornerRadius;

        // Now we draw the actual highlight and an outline of it with the chosen draw mode.
        canvas.drawRoundRect( clipRect, cornerRadius, cornerRadius, fillPaint);
        // The stroke is drawn after the fill so the outline sits on top.
        canvas.drawRoundRect( clipRect, cornerRadius, cornerRadius, strokePaint);
    }

    public void applyStyle( @NonNull m7 styleSettings) {
        fillPaint.setColor( styleSettings.a );
        strokePaint.setColor( styleSettings.b );
        strokePaint.setStrokeWidth( styleSettings.c );

        this.inset = styleSettings.d_4;
        this.maxStroke = styleSettings.e;
        this.heightRatio = styleSettings.f;
        this.minSize = styleSettings.g;
        this.maxSize = styleSettings.h_4;

        int highlightAlpha = 120;
        // Resets the shared alpha that an earlier fade may have taken down to zero.
        strokePaint.setAlpha( highlightAlpha );
        fillPaint.setAlpha( highlightAlpha );

        invalidateSelf();
    }

    public final void startPulseAnimation() {
        // Grows 0 to maxStroke in 150 ms, then one REVERSE repeat shrinks it back, for 300 ms in
        // total.
        ValueAnimator borderAnimation = ObjectAnimator.ofFloat( 0, this.maxStroke );
        borderAnimation.addUpdateListener(animation -> onInsetUpdate(animation));
        borderAnimation.setDuration(150);
        borderAnimation.setInterpolator(new DecelerateInterpolator());
        borderAnimation.setRepeatMode(ValueAnimator.REVERSE);
        borderAnimation.setRepeatCount(1);

        // Fades from the current fill alpha, 120 after applyStyle, down to 0.
        ValueAnimator fadeAnimation = ObjectAnimator.ofInt( fillPaint.getAlpha(), 0 );
        fadeAnimation.addUpdateListener(animation -> onFadeUpdate(animation));
        fadeAnimation.setDuration(1500);
        fadeAnimation.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // The fade starts only after the border pulse ends.
        animatorSet.playSequentially( borderAnimation, fadeAnimation);
        animatorSet.start();
        invalidateSelf();
    }
}
