package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garrito.kiteworks.start.AppTest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** Opening a file: the preview screen picks the fragment for its type and shows the content. */
public class PreviewTest extends AppTest {

    @Test
    public void previewText() throws Exception {
        Activity preview = new Media().previewUploaded(server, "notes.txt", "first line\nsecond line".getBytes());
        WebView web = previewFragment(preview, "TextPreviewFragment2").requireView().findViewById(app.crypto.ResourceIds.text_content);
        String shown = await("the text loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL()).data;
        assertTrue(shown, shown.contains("second&#160;line"));
    }

    @Test
    public void previewImage() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Activity preview = new Media().previewUploaded(server, "photo.png", png.toByteArray());
        ImageView image = previewFragment(preview, "ImagePreviewFragment").requireView().findViewById(com.garrito.kiteworks.R.id.image_content);
        Bitmap shown = await("the image shown", () -> image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null);
        assertEquals(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
