package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.snap;
import static com.garrito.kiteworks.start.AppDriver.view;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** The home tab: recent files, favorite folders, offline files and files shared with the user. */
public class HomeTabsTest extends AppTest {

    @Test
    public void homeTabsListRecentFavoriteOfflineAndSharedItems() {
        Browse b = new Browse();
                b.store.favoritesOf(b.ann).add(b.projects.id);
        b.store.syncOf(b.ann).put(b.plan.id, Store.now());
        Store.Node memo = b.store.createFile(b.bob, b.bob.myDirId, "memo.txt", "hi".getBytes());
        b.store.addMember(memo, b.ann, Store.DOWNLOADER);
        Activity main = SignIn.signIn(server);
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerFavorites"));
        awaitText(main, "Projects");
        tapText(main, string("homeContent_tab_headerOffline"));
        awaitText(main, "plan.txt");
        tapText(main, string("homeContent_tab_headerShared"));
        awaitText(main, "memo.txt");
        snap(main, "home-shared");
    }
}
