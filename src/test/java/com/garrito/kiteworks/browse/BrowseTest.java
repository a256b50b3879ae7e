/*
 * Drives the files tab against the stub server that Browse seeds, always writing the seed before
 * sign-in and then tapping and waiting for texts. The first test goes from the root into a
 * connected source and back, then through My Folder into Projects, checking an icon and two
 * toolbar titles. The second fills Projects with thirty more files to page, sort, refresh and
 * multi-select them.
 */
package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.contrast;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.seen;
import static com.garrito.kiteworks.start.AppDriver.snap;
import static com.garrito.kiteworks.start.AppDriver.view;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** The files tab: the root (the user's own workspaces and the connected sources) and a folder. */
public class BrowseTest extends AppTest {

    @Test
    public void rootListsSourcesAndOpensWorkspacesAndFolders() {
        Browse b = new Browse();
        Store.Node docs = b.store.addSource("Docs", "https://docs.example.com");
        b.store.createFile(b.ann, docs.id, "spec.txt", "s".getBytes());
        Activity main = SignIn.signIn(server);
        tap(view(main, "files_navigation_bottom_tab"));
        // the user's own source shows its icon on the row
        View row = awaitText(main, "stub");
        while (AppDriver.find(row, v -> v instanceof ImageView) == null) row = (View) row.getParent();
        // row has been climbed from the stub text up to the first ancestor holding an ImageView,
        // which is the icon that seen checks.
        seen(main, AppDriver.find(row, v -> v instanceof ImageView));
        // the tab's title reads well on the toolbar
        assertTrue(contrast(main, find(main, v -> v.getParent() instanceof androidx.appcompat.widget.Toolbar && isText(v, "Files"))) >= 4.5);
        // Opening Docs must list its one file; Back then returns to the root so the user's own
        // source can be opened.
        tapText(main, "Docs");
        awaitText(main, "spec.txt");
        main.onBackPressed();
        tapText(main, "stub");
        tapText(main, "My Folder");
        awaitText(main, "report.txt");
        // the folder's title reads well on the toolbar
        View title = find(main, v -> v.getId() == id("toolbar_title") && isText(v, "My Folder"));
        // The title is matched by its toolbar_title id as well as its text, so the check runs on
        // the toolbar and not on any other My Folder text.
        assertTrue(contrast(main, title) >= 4.5);
        tapText(main, "Projects");
        awaitText(main, "plan.txt");
    }

    @Test
    public void folderLoadsMoreSortsRefreshesAndSelects() {
        Browse b = new Browse();
        // %02d pads the numbers, so name order matches number order (n02 sorts before n10). Thirty
        // files are enough that the last ones arrive only with the next page.
        for (int i = 1; i <= 30; i++) b.store.createFile(b.ann, b.projects.id, String.format("n%02d.txt", i), new byte[]{1});
        Activity main = SignIn.signIn(server);
        openProjects(main);
        awaitText(main, "n01.txt");
        androidx.recyclerview.widget.RecyclerView list = list(main);
        // Each poll scrolls to the last row loaded so far, until n30.txt shows.
        await("the next page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(main, v -> isText(v, "n30.txt"));
        });
        // Descending by name: plan.txt leads, because p sorts after n, and n01.txt, the lowest
        // name, falls off the top.
        menuAction(main, "action_sort_by");
        tapText(main, string("bottomSheetMenu_orderByName"));
        await("names descending", () -> {
            list.scrollToPosition(0);
            return find(main, v -> isText(v, "plan.txt")) != null && find(main, v -> isText(v, "n01.txt")) == null;
        });

        // zz.txt exists only on the server until refresh runs; in descending order it then sorts
        // above plan.txt.
        b.store.createFile(b.ann, b.projects.id, "zz.txt", new byte[]{1});
        refresh(main);
        await("the new file at the top", () -> {
            list.scrollToPosition(0);
            return find(main, v -> isText(v, "zz.txt"));
        });
        // The long press starts selection with zz.txt, and a plain tap adds plan.txt, giving 2.
        longTap(main, "zz.txt");
        tapText(main, "plan.txt");
        awaitText(main, "2 selected");
    }
}
