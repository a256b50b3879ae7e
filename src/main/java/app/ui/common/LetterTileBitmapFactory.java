package app.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.garrito.kiteworks.R;

import app.ui.common.layout.LayoutUtils;

/**
 * One Canvas, TextPaint, bounds Rect and letter buffer are shared by every call, so calls on one
 * instance must not overlap.
 */
public class LetterTileBitmapFactory {
    /** The TextPaint used to draw the letter onto the tile */
    private final TextPaint textPaint = new TextPaint();
    private final int fontSize;

    /** The bounding box used to calculate the dimensions of the text */
    private final Rect textBounds = new Rect();
    /** The canvas used to draw the letter onto the bitmap */
    private final Canvas canvas = new Canvas();
    /** A buffer used to hold the letter each time a letter tile is drawn */
    private final char[] letterBuffer = new char[1];

    /** The bitmap to use as a fallback when a letter cannot be drawn */
    private final Bitmap defaultBitmap;

    private final int bitmapWidth;
    private final int bitmapHeight;

    public LetterTileBitmapFactory(Context context) {
        final Resources resources = context.getResources();
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        // -1 is opaque white as an ARGB int. createLetterBitmap overwrites it with the letter
        // colour on each call.
        textPaint.setColor(-1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        resources.obtainTypedArray(R.array.letter_tile_colors).recycle();
        fontSize = resources.getDimensionPixelSize(R.dimen.chip_filterable_itemUser_letter_avatar_font_size);

        // Create the default bitmap, if possible
        final Drawable defaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_person_white_24dp);
        // Drawn in place of a letter whenever the first character is not a letter or digit.
        defaultBitmap = drawableToBitmap(defaultDrawable);

        // Width and height come from the same dimension, so tiles are square and cropToCircle
        // keeps their full size.
        bitmapWidth = resources.getDimensionPixelSize(R.dimen.chip_filterable_itemUser_letter_avatar_size);
        bitmapHeight = resources.getDimensionPixelSize(R.dimen.chip_filterable_itemUser_letter_avatar_size);
    }

    /**
     * Converts a {@link Drawable} to a {@link Bitmap}.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap rather than a copy.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        final Bitmap bitmap;
        // Drawables without an intrinsic size report a value of 0 or below. They get a 1x1 bitmap
        // so createBitmap receives valid dimensions.
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true if the specified character is a letter or digit.
     */
    public static boolean isAlphanumeric(char i) {
        return Character.isLetterOrDigit(i);
    }

    /**
     * The output is a square with the shorter edge as its side. Example: 100x80 gives an 80x80
     * output with r = 40. The source is not scaled, so the excess on the right or bottom is cut
     * off.
     */
    public final Bitmap cropToCircle(Bitmap bitmap, @ColorInt int color) {
        Bitmap output;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float r;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            r = bitmap.getHeight() / 2;
        } else {
            r = bitmap.getWidth() / 2;
        }

        paint.setAntiAlias(true);
        // Starts fully transparent, so pixels outside the circle stay transparent after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(r, r, r, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn. The circle's colour
        // serves only as a mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Draw a bitmap for the specified letter.
     * Can return the default avatar if the specified letter is not a letter or digit.
     */
    public Bitmap createLetterBitmap(String letter) {
        // Gray background with a dark gray letter.
        return createLetterBitmap(letter, Color.GRAY, 0xFF424242);
    }

    public Bitmap createLetterBitmap(String displayName,
                                     @ColorInt int backgroundColor,
                                     @ColorInt int letterColor) {
        if (displayName == null || displayName.length() == 0) {
            // Draw an empty letter bitmap if the name is empty to keep a consistent
            // padding amount for all the display images
            displayName = ".";
        }

        final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        final char firstChar = displayName.charAt(0);

        // Draw on Canvas
        final Canvas c = canvas;
        c.setBitmap(bitmap);
        c.drawColor(backgroundColor);

        // A "." placeholder is not alphanumeric, so empty names get the default avatar.
        if (isAlphanumeric(firstChar)) {
            letterBuffer[0] = Character.toUpperCase(firstChar);

            textPaint.setTextSize(fontSize);
            textPaint.setColor(letterColor);

            textPaint.getTextBounds(letterBuffer, 0, 1, textBounds);
            // With CENTER alignment, x is the middle. The baseline drops by half the glyph height.
            // Example: tile 40 and glyph height 20 give y = 20 + 10 = 30.
            c.drawText(
                    letterBuffer,
                    0,
                    1,
                    bitmapWidth / 2,
                    bitmapHeight / 2 + (textBounds.bottom - textBounds.top) / 2,
                    textPaint);
        } else {
            // Use the default avatar for this letter
            c.drawBitmap(defaultBitmap, LayoutUtils.dpToPx(4), LayoutUtils.dpToPx(4), null);
        }

        return cropToCircle(bitmap, backgroundColor);
    }
}
