package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static com.garrito.kiteworks.start.AppDriver.view;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** A file opened on this device is listed in the home tab's recent files until removed from there. */
public class RecentTest extends AppTest {

    @Test
    public void openedFileIsRecentUntilRemoved() {
        Browse b = new Browse();
        b.store.createFile(b.ann, b.projects.id, "photo.png", new byte[]{1, 2, 3});
        wifi();
        Activity main = SignIn.signIn(server);
        openProjects(main);
        tapText(main, "photo.png");
        nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity");
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerRecent"));
        rowAction(main, "photo.png", "bottomSheetMenu_removeFromRecent");
        awaitText(main, string("homeContent_recentEmptyItemTitle"));
    }
}
