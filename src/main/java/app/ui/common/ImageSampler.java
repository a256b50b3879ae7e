package app.ui.common;

import android.graphics.BitmapFactory;
import android.graphics.Point;

/**
 * Picks the BitmapFactory sample size for an encoded image so that the decoded bitmap is no larger
 * than it needs to be to fill a screen of the given size.
 */
public final class ImageSampler {

    private ImageSampler() {
    }

    /**
     * The largest power of two that keeps both sides of the sampled image at least as large as
     * the screen's; 1 when the image is already smaller or its size can't be read.
     */
    public static int calculateSampleSize(Point screenSize, byte[] encodedImage) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(encodedImage, 0, encodedImage.length, bounds);

        int sampleSize = 1;
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || screenSize.x <= 0 || screenSize.y <= 0) {
            return sampleSize;
        }
        while (bounds.outWidth / (sampleSize * 2) >= screenSize.x
                && bounds.outHeight / (sampleSize * 2) >= screenSize.y) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
