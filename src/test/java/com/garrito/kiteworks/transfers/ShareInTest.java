package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

/** What another app shares in: the upload summary, a destination, and the upload in chunks. */
public class ShareInTest extends AppTest {

    @Test
    public void sharedFileIsUploadedToTheChosenFolder() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Media m = new Media();
        SignIn.signIn(server);
        byte[] content = new byte[3 * 1024 * 1024 + 17];
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31);
        File shared = new File(app().getExternalCacheDir(), "holiday.jpg");
        Files.write(shared.toPath(), content);

        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))
                .setComponent(new ComponentName(app(), SignIn.START.replace("StartUpActivity", "StartUpExternalToUploadSummaryActivity")));
        AppDriver.start(send);
        Activity summary = follow("com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity");
        await("the shared file listed", () -> find(summary, v -> isText(v, "holiday.jpg")));
        tapText(summary, "My Folder");
        shadowOf(summary).clickMenuItem(id("action_upload"));
        Store.Node uploaded = await("the upload", () -> m.store.childNamed(m.ann.myDirId, "holiday.jpg"));
        assertArrayEquals(content, uploaded.content);
    }
}
