package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tapText;
import static com.garrito.kiteworks.start.AppDriver.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrito.kiteworks.start.AppTest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

/** Opening a file from a folder: the preview screen picks the fragment for its type and shows the content. */
public class PreviewTest extends AppTest {

    @Test
    public void previewText() throws Exception {
        Activity preview = new Media().preview(server, "notes.txt", "first line\nsecond line\nif a<b & c>d then".getBytes());
        WebView web = previewFragment(preview, "PlainTextPreviewFragment").requireView().findViewById(app.crypto.ResourceIds.text_content);
        String shown = await("the text loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL()).data;
        assertTrue(shown, shown.contains("second&#160;line"));
        // the page's text reads as written, its < & > included
        String read = android.text.Html.fromHtml(shown, 0).toString().replace('\u00a0', ' ');
        assertTrue(read, read.contains("if a<b & c>d then"));
    }

    @Test
    public void previewImage() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Activity preview = new Media().preview(server, "photo.png", png.toByteArray());
        ImageView image = previewFragment(preview, "ImagePreviewFragment").requireView().findViewById(com.garrito.kiteworks.R.id.image_content);
        Bitmap shown = await("the image shown", () -> image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null);
        assertEquals(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** A video streams from the server through the player (audio takes the same fragment and path);
     *  one the player can't read (4096 zero bytes) is reported, and the progress goes. */
    @Test
    public void previewVideoStreams() throws Exception {
        Media m = new Media();
        Activity video = m.preview(server, "clip.mp4", new byte[4096]);
        View content = previewFragment(video, "VideoPreviewFragment").requireView();
        String id = m.store.childNamed(m.ann.myDirId, "clip.mp4").id;
        await("the video streamed", () -> StubServer.log().stream().anyMatch(c -> c.startsWith("GET /rest/files/" + id + "/content")));
        TextView message = await("the error message", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // time passes while the player works
            return view(video, "snackbar_text");
        });
        assertTrue("the message says something", message.getText().length() > 0);
        assertEquals("the progress (spinner, Scanning) hidden", View.GONE, content.findViewById(app.crypto.ResourceIds.ll_progress_container).getVisibility());
    }

    /** A type the viewer doesn't take (an archive) is refused with a message; no preview opens. */
    @Test
    public void unsupportedTypeIsRefused() throws Exception {
        new Media().file("backup.zip", new byte[64]);
        Activity main = com.garrito.kiteworks.start.SignIn.signIn(server);
        openMyFolder(main, "backup.zip");
        tapUntil(main, "backup.zip", () -> find(main, v -> isText(v, string("unsupported_mime_type"))));
        assertNull(startedPreview());
    }

    /** A file of a type the server's policy excludes (.exe) may not be opened at all. */
    @Test
    public void blockedExtensionIsRefused() {
        Media m = new Media();
        m.store.excludedExtensions.add(".exe");
        m.file("setup.exe", new byte[64]);
        Activity main = com.garrito.kiteworks.start.SignIn.signIn(server);
        openMyFolder(main, "setup.exe");
        tapUntil(main, "setup.exe", () -> find(main, v -> isText(v, string("error_file_permissions_open_message"))));
        assertNull(startedPreview());
    }

    /** "Open in" from the preview's menu: the file is downloaded first, then handed to the open-in screen. */
    @Test
    public void openInDownloadsFirst() throws Exception {
        Activity preview = new Media().preview(server, "notes.txt", "to share".getBytes());
        previewFragment(preview, "PlainTextPreviewFragment");
        shadowOf(preview).clickMenuItem(com.garrito.kiteworks.start.AppDriver.id("preview_action_file_more"));
        tapText(preview, string("bottomSheetMenu_fileOpenIn"));
        android.content.Intent request = com.garrito.kiteworks.start.AppDriver.nextStarted(CP + "download.DownloadContentToShareActivity");
        Activity download = com.garrito.kiteworks.start.AppDriver.start(request).get();
        await("the download", download::isFinishing);
        Object error = shadowOf(download).getResultIntent().getSerializableExtra("result_exception");
        assertEquals(String.valueOf(error), Activity.RESULT_OK, shadowOf(download).getResultCode());
        shadowOf(preview).receiveResult(request, shadowOf(download).getResultCode(), shadowOf(download).getResultIntent());
        com.garrito.kiteworks.start.AppDriver.nextStarted(CP + "openinapp.OpenInActivity");
    }
}
