package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;

import org.junit.Test;

/** A file opened on this device is listed in the home tab's recent files until removed from there. */
public class RecentTest extends AppTest {

    @Test
    public void openedFileIsRecentUntilRemoved() {
        Activity main = new Browse().openPhotoThenRecent(server);
        rowAction(main, "photo.png", "bottomSheetMenu_removeFromRecent");
        awaitText(main, string("homeContent_recentEmptyItemTitle"));
    }
}
