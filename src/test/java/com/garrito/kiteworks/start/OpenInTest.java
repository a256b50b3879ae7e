/*
 * Tests the Open in action on a file in My Folder. The openIn helper walks to the file, chooses
 * Open in, runs the download activity, returns its result to the main screen and gives back the
 * open-in request. The save-back test installs a fake text editor, writes through the URI handed
 * to it, fires the file watcher's close-after-write event and waits for the server file to change.
 * The other tests cover the case where no installed app opens the type, and a handed-out URI read
 * while no one is signed in.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;

import java.io.OutputStream;

import stubserver.Store;
import stubserver.StubServer;

/** Open in another app, with save-back: what the other app writes to the file goes up as its new content. */
public class OpenInTest extends AppTest {

    /**
     * Class names matched against started intents by nextStarted.
     */
    static final String OPEN_IN = "com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity";
    static final String DOWNLOAD = "com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity";

    /**
     * Reads a private field declared on the object's own class; an inherited field throws
     * NoSuchFieldException, and a wrong T fails only where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    @Test
    public void whatTheOtherAppSavesIsUploaded() throws Exception {
        // an editor for text files is installed
        ComponentName editor = new ComponentName("com.example.editor", "com.example.editor.Edit");
        // Registering the component with a filter for viewing text/plain gives the app one
        // installed editor for .txt files.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(editor);
        IntentFilter texts = new IntentFilter(Intent.ACTION_VIEW);
        texts.addDataType("text/plain");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(editor, texts);
        // Granted before the download runs, in every test that downloads.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        Store.Node notes = store.createFile(user, user.myDirId, "notes.txt", "draft".getBytes());
        Activity main = SignIn.signIn(server);
        Activity openIn = start(openIn(main, "notes.txt")).get();
        // The editor's view intent; its data URI is the copy the app handed out, and writes to it
        // are what get saved back.
        Intent view = nextStarted(editor.getClassName());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri file = view.getData();
        try (OutputStream out = app().getContentResolver().openOutputStream(file, "w")) {
            out.write("final".getBytes());
        }
        // the kernel's close-after-write event on the watched file (Robolectric's FileObserver reports no CLOSE_WRITE)
        app.openin.OpenInViewModel watcher = field(openIn, "viewModel");
        // Waits until the watcher exists, then delivers the event with a null path, standing for
        // the write the editor finished.
        await("the file watched", () -> watcher.fileObserver).onEvent(android.os.FileObserver.CLOSE_WRITE, null);
        await("the saved file uploaded", () -> "final".equals(new String(notes.content)));
        // Pausing then resuming acts like returning from the editor, and after the upload that
        // return closes the open-in screen.
        controller(openIn).pause().resume(); // back from the editor
        assertEquals(true, openIn.isFinishing());
    }

    @Test
    public void aFileNoInstalledAppOpensIsSaidSo() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        store.createFile(user, user.myDirId, "notes.txt", "draft".getBytes());
        Activity main = SignIn.signIn(server);
        Intent request = openIn(main, "notes.txt");
        Activity openIn = start(request).get();
        await("the open-in screen to close", openIn::isFinishing);
        // The result code and intent are both passed back; the main screen uses them to show the
        // no-app message.
        shadowOf(main).receiveResult(request, shadowOf(openIn).getResultCode(), shadowOf(openIn).getResultIntent());
        await("the message", () -> findText(main, "No app can open txt files."));
        snap(main, "openin-01-no-app");
    }

    /** The editor reopens a file it was handed, the app started with no one signed in: it is told the file is not there. */
    @Test
    public void aHandedOutFileAskedForWithNoOneSignedInIsNotFound() {
        SignIn.openSignIn();
        // A URI of the kind handed to an editor earlier, under the file provider's temp_files
        // path.
        Uri file = Uri.parse("content://com.garrito.kiteworks.document.fileprovider/temp_files/notes.txt");
        // With no one signed in, opening the file throws and a query returns null, rather than
        // exposing any data.
        assertThrows(java.io.FileNotFoundException.class, () -> app().getContentResolver().openInputStream(file));
        assertNull(app().getContentResolver().query(file, null, null, null, null));
    }

    /** Open in on the file in My Folder: the download runs and hands its result back; returns the open-in screen's request. */
    static Intent openIn(Activity main, String name) {
        // Files tab, then the source, then My Folder: the path the file menu needs before the
        // action can be picked.
        view(main, "files_navigation_bottom_tab").performClick();
        tapText(main, "stub");
        tapText(main, "My Folder");
        RateAppTest.folderMenu(main, name, "Open in");
        Intent request = nextStarted(DOWNLOAD);
        Activity download = start(request).get();
        await("the download", download::isFinishing);
        // Returns the download's result to the main screen, which then starts the open-in screen
        // that the next line picks up.
        shadowOf(main).receiveResult(request, shadowOf(download).getResultCode(), shadowOf(download).getResultIntent());
        return nextStarted(OPEN_IN);
    }
}
