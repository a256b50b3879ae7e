/*
 * Static helpers that share no state: null removal edits a collection in place, and both avatar
 * methods draw a letter bitmap with LetterTileBitmapFactory and crop it to a circle.
 */
package app.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Collection;

/**
 * Small list and avatar helpers: dropping null entries, letter avatars and rounded images.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static void removeNullElements(Collection<?> items) {
        if (items != null) {
            // Removes in place, so the collection must support removal; a null collection is
            // ignored.
            items.removeIf(item -> item == null);
        }
    }

    public static Bitmap createAvatarBitmap(Context context, String name) {
        LetterTileBitmapFactory factory = new LetterTileBitmapFactory(context);
        return factory.cropToCircle(factory.createLetterBitmap(name), 0xFF000000);
    }

    public static Bitmap createAvatar(Context context, String name) {
        return createAvatarBitmap(context, name);
    }

    /**
     * Draws an anti-aliased rounded rectangle on a transparent same-size bitmap, then the source
     * with SRC_IN, so only pixels inside that shape survive; a 100x100 image with radius 50 comes
     * out as a circle.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
