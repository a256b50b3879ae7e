package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;
import androidx.appcompat.widget.SearchView;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** Search from a folder: in that folder, then everywhere. */
public class SearchTest extends AppTest {

    @Test
    public void searchInFolderThenEverywhere() {
        Browse b = new Browse();
        b.store.createFile(b.ann, b.ann.myDirId, "plan-old.txt", "x".getBytes());
        Activity main = SignIn.signIn(server);
        openProjects(main);
        awaitText(main, "plan.txt");
        menuAction(main, "action_search");
        SearchView search = (SearchView) await("the search field", () -> find(main, v -> v instanceof SearchView && v.isShown()));
        search.setQuery("plan", true);
        awaitText(main, "plan.txt");
        await("only this folder", () -> find(main, v -> isText(v, "plan-old.txt")) == null);
        tapText(main, string("search_global_tab_title"));
        awaitText(main, "plan-old.txt");
    }

    @Test
    public void searchInThePickerAndAnEmptyQueryClearsTheResults() {
        Browse b = new Browse();
        Activity main = SignIn.signIn(server);
        tap(com.garrito.kiteworks.start.AppDriver.view(main, "files_navigation_bottom_tab"));
        tapText(main, "stub");
        tapText(main, "My Folder");
        rowAction(main, "report.txt", "bottomSheetMenu_fileMove");
        Activity picker = com.garrito.kiteworks.start.AppDriver.start(com.garrito.kiteworks.start.AppDriver.nextStarted(PickerTest.PICKER)).get();
        tapText(picker, "Files");
        menuAction(picker, "action_search");
        SearchView search = (SearchView) await("the search field", () -> find(picker, v -> v instanceof SearchView && v.isShown()));
        search.setQuery("Proj", true);
        awaitText(picker, "Projects");
        long sent = searches();
        search.setQuery("", false);
        awaitGone(picker, "Projects");
        org.junit.Assert.assertEquals(sent, searches());
    }

    static long searches() {
        return stubserver.StubServer.log().stream().filter(l -> l.contains("/rest/search")).count();
    }
}
