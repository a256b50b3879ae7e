package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** A file shared in before any sign-in: the start signs in first, then shows the upload summary with the file. */
public class ShareInSignInTest extends AppTest {

    @Test
    public void aFileSharedInSignedOutIsOfferedForUploadAfterSignIn() throws Exception {
        SignIn.openSignIn(); // the app was opened once, and left at its sign-in
        File shared = new File(app().getExternalCacheDir(), "holiday.jpg");
        Files.write(shared.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.fromFile(shared);
        Intent send = new Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, uri)
                .setComponent(new ComponentName(app(), "com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalToUploadSummaryActivity"));
        send.setClipData(ClipData.newRawUri("", uri));
        start(send);

        Activity login = start(nextStarted(SignIn.LOGIN)).get();
        SignIn.typeServer(login, server);
        SignIn.completeWebSignIn(SignIn.awaitWebSignIn(login));
        Activity summary = follow("com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity");
        await("the shared file listed", () -> findText(summary, "holiday.jpg"));
        snap(summary, "share-in-01-summary");
    }
}
