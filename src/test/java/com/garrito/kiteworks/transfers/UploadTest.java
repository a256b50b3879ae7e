/*
 * Signs in, opens the user's folder and uploads through its add button twice: once from the
 * device's files and once from the gallery. pick() answers each system picker with files written
 * to the external cache, and the test polls the stub server's store until the uploads appear
 * there.
 */
package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Uploads into a folder from its add button: a file from the device's files picker, and photos from the gallery. */
public class UploadTest extends AppTest {

    @Test
    public void uploadFromFilesAndGallery() throws Exception {
        Media m = new Media();
        m.file("readme.txt", new byte[]{1});
        Activity main = SignIn.signIn(server);
        openMyFolder(main, "readme.txt");

        pick(main, "fab_menu_choose_from_device", "*/*", "plan.docx");
        await("the file uploaded", () -> m.store.childNamed(m.ann.myDirId, "plan.docx"));
        // pick() writes each file with its own name as content, so plan.docx has to arrive holding
        // exactly the bytes of "plan.docx".
        assertArrayEquals("plan.docx".getBytes(), m.store.childNamed(m.ann.myDirId, "plan.docx").content);

        pick(main, "fab_menu_choose_from_gallery", "image/*", "a.jpg", "b.jpg");
        // Two names become one ClipData with two items, so a single gallery answer has to upload
        // both photos.
        await("both photos uploaded", () -> m.store.childNamed(m.ann.myDirId, "a.jpg") != null && m.store.childNamed(m.ann.myDirId, "b.jpg") != null);
    }

    /** The add button's entry, then the system picker (answered here) hands the files back. */
    static void pick(Activity main, String entry, String type, String... names) throws Exception {
        // await retries until a floating button is found that is actually shown; hidden instances
        // are passed over.
        tap(await("the add button", () -> find(main, v -> v instanceof FloatingActionButton && v.isShown())));
        tapText(main, string(entry));
        Activity add = follow(CP.replace("cleanPresentation.", "uicore.activities.folder.actions.add.AddMediaActionActivity"));
        // Robolectric records the picker the add activity starts for a result instead of launching
        // it, so the test reads that intent and answers it itself.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(type, picker.getType());
        ClipData clip = null;
        for (String name : names) {
            File f = new File(app().getExternalCacheDir(), name);
            Files.write(f.toPath(), name.getBytes());
            // The first file creates the ClipData with an empty label and later files are added as
            // items. Called with no names, clip stays null and the result carries no clip data.
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, result);
    }
}
