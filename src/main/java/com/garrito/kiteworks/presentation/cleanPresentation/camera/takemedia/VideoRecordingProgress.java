/*
 * Draws a circular recording-progress control: a red square centred in the view, a grey ring as
 * the track, and a white arc over the ring that grows clockwise from the top as progress rises.
 * Each constructor calls initPaints. It fixes the default size, stroke and shadow in pixels, and
 * builds the three paints that onDraw reuses. Callers push a percentage through setProgress, which
 * stores it and invalidates the view so onDraw repaints.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;

import app.ui.common.layout.LayoutUtils;

public class VideoRecordingProgress extends View {

    public Paint redPaint;
    public Paint whitePaint;
    public Paint greyPaint;
    public int progress;

    public int size;
    public int strokeWidth;
    public int shadowRadius;

    public VideoRecordingProgress(Context context) {
        super(context);
        initPaints();
    }

    public VideoRecordingProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VideoRecordingProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Must run before the first measure or draw, because onMeasure reads size and onDraw reads
     * strokeWidth, shadowRadius and the paints. The shadow layers have zero offset, so the dark
     * shadow shows as an even halo.
     */
    public final void initPaints() {
        size = LayoutUtils.dpToPx(56);
        strokeWidth = LayoutUtils.dpToPx(4);
        shadowRadius = LayoutUtils.dpToPx(1);

        redPaint = new Paint();
        redPaint.setColor(getResources().getColor(R.color.red_dark));
        redPaint.setAntiAlias(true);
        redPaint.setShadowLayer(shadowRadius, 0f, 0f, getResources().getColor(R.color.black_transparent));

        whitePaint = new Paint();
        whitePaint.setColor(getResources().getColor(R.color.white));
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(strokeWidth);
        whitePaint.setAntiAlias(true);
        whitePaint.setShadowLayer(shadowRadius, 0f, 0f, getResources().getColor(R.color.black_transparent));

        greyPaint = new Paint();
        greyPaint.setColor(getResources().getColor(R.color.grey_brown));
        greyPaint.setStyle(Paint.Style.STROKE);
        greyPaint.setStrokeWidth(strokeWidth);
        greyPaint.setAntiAlias(true);
        greyPaint.setShadowLayer(shadowRadius, 0f, 0f, getResources().getColor(R.color.black_transparent));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Uses the shorter side. For a 150 by 150 view the square is (int)(150 * 0.4286) = 64 px
        // wide with a 43 px margin, so it spans 43 to 107 on both axes.
        int size = Math.min(getWidth(), getHeight());
        int redSquareSize = (int) (size * 0.4286);
        int redSquareMarginHorizontal = (size - redSquareSize) / 2;
        float redSquareX1 = redSquareMarginHorizontal;
        float redSquareY1 = redSquareMarginHorizontal;
        float redSquareX2 = redSquareSize + redSquareMarginHorizontal;
        float redSquareY2 = redSquareSize + redSquareMarginHorizontal;
        canvas.drawRect(redSquareX1, redSquareY1, redSquareX2, redSquareY2, redPaint);

        // progress is a percentage, 3.6 degrees per percent
        int progressSweepValue = (int) (progress * 3.6);
        // A stroke is centred on its path, so half of the stroke plus shadow is inset on each
        // side. Without the inset, the outer half of the ring would be clipped.
        int progressInset = (strokeWidth + shadowRadius) / 2;
        canvas.drawOval(progressInset, progressInset, getWidth() - progressInset, getHeight() - progressInset, greyPaint);
        // Zero progress skips the arc and leaves only the grey track. Otherwise the arc starts at
        // -90 degrees (twelve o'clock); progress 25 sweeps (int)(25 * 3.6) = 90 degrees, a quarter
        // ring.
        if (progress != 0) {
            canvas.drawArc(progressInset, progressInset, getWidth() - progressInset, getHeight() - progressInset, -90, progressSweepValue, false, whitePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 56 dp default unless the parent imposes an exact size or a smaller
        // upper bound.
        int measuredWidth = View.resolveSize(size, widthMeasureSpec);
        int measuredHeight = View.resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
