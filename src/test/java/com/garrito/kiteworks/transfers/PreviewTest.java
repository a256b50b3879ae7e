package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.fragment;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** Opening a file from a folder: the preview screen picks the fragment for its type and shows the content. */
public class PreviewTest extends AppTest {

    @Test
    public void previewText() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Media m = new Media();
        m.file("notes.txt", "first line\nsecond line".getBytes());
        Activity main = SignIn.signIn(server);
        openMyFolder(main, "notes.txt");
        tapText(main, "notes.txt");
        Activity preview = follow(PREVIEW);
        WebView web = await("the text preview", () -> {
            androidx.fragment.app.Fragment f = fragment(preview, "app.preview.fragment.TextPreviewFragment2");
            return f != null && f.getView() != null ? (WebView) f.requireView().findViewById(app.crypto.ResourceIds.text_content) : null;
        });
        String shown = await("the text loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL()).data;
        assertTrue(shown, shown.contains("second line"));
    }
}
