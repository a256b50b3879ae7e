/*
 * Seeds Projects as Ann's favorite and plan.txt as synced, signs in, and checks that the home
 * tab's favorites and offline tabs list each one.
 */
package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.view;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** The home tab: favorite folders and offline files (the recent tab is covered by RecentTest). */
public class HomeTabsTest extends AppTest {

    @Test
    public void homeTabsListFavoriteFoldersAndOfflineFiles() {
        Browse b = new Browse();
        b.store.favoritesOf(b.ann).add(b.projects.id);
        // The sync entry keyed by plan's id, stamped now, is what the offline tab lists the file
        // from.
        b.store.syncOf(b.ann).put(b.plan.id, Store.now());
        wifi();
        Activity main = SignIn.signIn(server);
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerFavorites"));
        awaitText(main, "Projects");
        tapText(main, string("homeContent_tab_headerOffline"));
        awaitText(main, "plan.txt");
    }
}
