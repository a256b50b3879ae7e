package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;
import stubserver.StubServer;

/** What another app shares in: the upload summary, a destination, and the upload in chunks. */
public class ShareInTest extends AppTest {

    @Test
    public void sharedFileIsUploadedInChunksToTheChosenFolder() throws Exception {
        Media m = new Media();
        m.store.apiVersion = "13"; // a server before API 14 takes uploads in chunks
        SignIn.signIn(server);
        byte[] content = new byte[1_200_000];
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31);
        Activity summary = shareIn("holiday.jpg", content);
        await("the shared file listed", () -> find(summary, v -> isText(v, "holiday.jpg")));
        uploadTo(summary, "My Folder");
        Store.Node uploaded = await("the upload", () -> m.store.childNamed(m.ann.myDirId, "holiday.jpg"));
        assertArrayEquals(content, uploaded.content);
        await("three chunks", () -> StubServer.log().stream().filter(c -> c.startsWith("POST /rest/uploads/")).count() == 3);
    }

    /** A shared file of an excluded type is left out: the summary says so and nothing is uploaded. */
    @Test
    public void excludedTypeIsNotUploaded() throws Exception {
        Media m = new Media();
        m.store.excludedExtensions.add(".exe");
        SignIn.signIn(server);
        Activity summary = shareIn("setup.exe", new byte[16]);
        await("the shared file listed", () -> find(summary, v -> isText(v, "setup.exe")));
        uploadTo(summary, "My Folder");
        await("the exclusion message", () -> find(summary, v -> isText(v, string("externalUpload_upload_files_excluded_message"))));
        assertNull(m.store.childNamed(m.ann.myDirId, "setup.exe"));
    }
}
