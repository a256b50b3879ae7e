/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Placeholder shown for a page thumbnail until it is rendered: a page-colored rounded rectangle
 * with a border (the highlight paint's when selected).
 */
public class gl extends Drawable {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border;
    private final int width;
    private final int height;
    private final float cornerRadius;

    public gl(int color, int width, int height, Paint borderPaint, Paint highlightPaint, int cornerRadius,
              boolean selected, boolean rightPage, boolean leftPage) {
        fill.setColor(color);
        this.border = selected ? highlightPaint : borderPaint;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fill);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
