package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.garrito.kiteworks.transfers.Media;

import org.junit.Test;

import java.io.OutputStream;

import stubserver.Store;
import stubserver.StubServer;

/** Open in another app, with save-back: what the other app writes to the file goes up as its new content. */
public class OpenInTest extends AppTest {

    static final String OPEN_IN = "com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity";
    static final String DOWNLOAD = "com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity";

    @Test
    public void whatTheOtherAppSavesIsUploaded() throws Exception {
        // an editor for text files is installed
        ComponentName editor = new ComponentName("com.example.editor", "com.example.editor.Edit");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(editor);
        IntentFilter texts = new IntentFilter(Intent.ACTION_VIEW);
        texts.addDataType("text/plain");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(editor, texts);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity preview = new Media().previewUploaded(server, "notes.txt", "draft".getBytes());
        Media.previewFragment(preview, "TextPreviewFragment2");
        shadowOf(preview).clickMenuItem(id("preview_action_file_more"));
        ConnectedSourceTest.tap(await("open in", () -> AccountsTest.findText(preview, "Open in")));
        Intent request = nextStarted(DOWNLOAD);
        Activity download = start(request).get();
        await("the download", download::isFinishing);
        shadowOf(preview).receiveResult(request, shadowOf(download).getResultCode(), shadowOf(download).getResultIntent());

        Activity openIn = start(nextStarted(OPEN_IN)).get();
        Intent view = nextStarted(editor.getClassName());
        Uri file = view.getData();
        try (OutputStream out = app().getContentResolver().openOutputStream(file, "w")) {
            out.write("final".getBytes());
        }
        Store.Node notes = StubServer.store().nodes.values().stream().filter(n -> "notes.txt".equals(n.name) && !n.deleted).findFirst().get();
        await("the saved file uploaded", () -> "final".equals(new String(notes.content)));
        controller(openIn).pause().resume(); // back from the editor
        assertEquals(true, openIn.isFinishing());
    }
}
