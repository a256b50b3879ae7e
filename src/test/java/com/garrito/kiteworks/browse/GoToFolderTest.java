package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.view;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** From a file listed in the home tab (offline files), "Go to folder" opens its folder in the files tab. */
public class GoToFolderTest extends AppTest {

    @Test
    public void goToTheFilesFolder() {
        Browse b = new Browse();
        b.store.createFile(b.ann, b.projects.id, "budget.txt", "1".getBytes());
        b.store.syncOf(b.ann).put(b.plan.id, Store.now());
        wifi();
        Activity main = SignIn.signIn(server);
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerOffline"));
        rowAction(main, "plan.txt", "bottomSheetMenu_go_to_folder");
        awaitText(main, "budget.txt");
    }
}
