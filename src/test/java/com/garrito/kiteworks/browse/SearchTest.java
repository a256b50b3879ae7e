package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;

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
}
