/*
 * Drives the app through its screens under Robolectric. The test seeds a folder holding one file,
 * signs in, opens the source and the folder, and waits until the file is shown. It then adds a
 * second file on the server, turns the network off, goes back and reopens the folder. Only the
 * first file may be shown, and the count of children requests for the folder in the server log
 * must not change.
 */
package app.events.folder;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The folder repository's cache rule, seen in the files tab: a folder opened online is listed
 * again from the device's cache when the device is offline, without what the server got since.
 */
public class FolderCacheTest extends AppTest {


    @Test
    public void offlineAFolderOpenedBeforeIsListedFromTheCache() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        Store.Node reports = store.createFolder(user, user.baseDirId, "Reports");
        store.createFile(user, reports.id, "q3.txt", "numbers".getBytes());
        Activity main = SignIn.signIn(server);
        tapText(main, "stub");
        tapText(main, "Reports");
        await("the folder", () -> texts(main).contains("q3.txt"));

        store.createFile(user, reports.id, "q4.txt", "more".getBytes());
        // Clearing the active network info is what makes the device offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Counts the children requests so far, so any request made while offline would raise the
        // count checked at the end.
        long asked = askedFor(reports);
        main.onBackPressed();
        tapText(main, "Reports");
        await("the cached folder", () -> texts(main).contains("q3.txt"));
        assertFalse(texts(main).contains("q4.txt"));
        assertEquals(asked, askedFor(reports));
    }

    private static long askedFor(Store.Node folder) {
        return StubServer.log().stream().filter(call -> call.startsWith("GET /rest/folders/" + folder.id + "/children")).count();
    }
}
