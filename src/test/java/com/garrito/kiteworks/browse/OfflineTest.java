package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.view;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** Make a file available offline from its folder, find it in the offline tab, and take it back. */
public class OfflineTest extends AppTest {

    @Test
    public void makeAvailableOfflineAndBack() {
        Browse b = new Browse();
        wifi();
        Activity main = SignIn.signIn(server);
        openProjects(main);
        rowAction(main, "plan.txt", "bottomSheetMenu_makeAvailableOffline");
        await("the file synced", () -> b.store.syncOf(b.ann).containsKey(b.plan.id));
        awaitGone(main, string("processing"));
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerOffline"));
        rowAction(main, "plan.txt", "bottomSheetMenu_removeFromOffline");
        await("the file no longer synced", () -> !b.store.syncOf(b.ann).containsKey(b.plan.id));
    }
}
