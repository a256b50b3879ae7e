/*
 * Bob shares memo.txt with Ann as a downloader. Ann removes her own access from the home tab's
 * shared list and confirms, and the test then checks both the store's members and the row
 * disappearing.
 */
package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.view;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** A file another user shared is listed in the home tab's "shared with me" until the user removes their access. */
public class SharedTest extends AppTest {

    @Test
    public void removeAccessToASharedFile() {
        Browse b = new Browse();
        b.ann.fileSharing = true;
        Store.Node memo = b.store.createFile(b.bob, b.bob.myDirId, "memo.txt", "hi".getBytes());
        b.store.addMember(memo, b.ann, Store.DOWNLOADER);
        Activity main = SignIn.signIn(server);
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerShared"));
        rowAction(main, "memo.txt", "bottomSheetMenu_remove_access");
        // Remove confirms the dialog; the store is checked before the list, since the row goes
        // only after access is gone.
        tapText(main, "Remove");
        await("access removed", () -> !b.store.node(memo.id).members.containsKey(b.ann.id));
        awaitGone(main, "memo.txt");
    }
}
