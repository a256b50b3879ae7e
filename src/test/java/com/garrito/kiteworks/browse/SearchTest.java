/*
 * Checks search in two places: from a folder, whose search screen has a tab for that folder and
 * one for everywhere, and in the move picker. The folder test first types and backs out at once,
 * then searches "plan" and expects plan-old.txt only in the global tab. The picker test checks
 * that clearing the query empties the results with no new request, counting /rest/search lines in
 * the stub server's log through searches.
 */
package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import app.tabs.TabPagerAdapter;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import java.time.Duration;

/** Search from a folder: in that folder, then everywhere. */
public class SearchTest extends AppTest {

    @Test
    public void searchInFolderThenEverywhere() {
        Browse b = new Browse();
        // plan-old.txt sits in My Folder, outside Projects, so a search for "plan" made inside
        // Projects must miss it while the global search finds it.
        b.store.createFile(b.ann, b.ann.myDirId, "plan-old.txt", "x".getBytes());
        Activity main = SignIn.signIn(server);
        openProjects(main);
        awaitText(main, "plan.txt");
        tapToolbarItem(main, "action_search");
        // Typed, then Back at once: past the pause in typing (a throw on the main looper surfaces
        // as it is idled) the folder shows and the search screen is gone.
        typeInFocus(main, "kiln");
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // list(main) matches only a shown folder list, so plan.txt found in it means the folder is
        // in front again.
        assertNotNull("the folder shows", AppDriver.find(list(main), v -> isText(v, "plan.txt")));
        assertNull("the search screen left", find(main, v -> v instanceof SearchView && v.isShown()));
        tapToolbarItem(main, "action_search");
        EditText field = typeInFocus(main, "plan");
        assertTrue("what is typed reads well on the toolbar", AppDriver.contrast(main, field) >= 4.5);
        View screen = field;
        while (screen.getId() != AppDriver.id("coordinatorLayout")) screen = (View) screen.getParent();
        // The loop climbed from the field up to coordinatorLayout, the search screen's root. That
        // root's background must be fully opaque or the folder would show through.
        assertEquals("the search screen hides the folder", PixelFormat.OPAQUE, screen.getBackground().getOpacity());
        ViewPager tabs = screen.findViewById(AppDriver.id("viewPager"));
        // The page returned is the folder tab once plan.txt shows there, and plan-old.txt must be
        // absent from that same page.
        assertNull(AppDriver.find(awaitInShownTab(tabs, "plan.txt"), v -> isText(v, "plan-old.txt")));
        tapText(main, string("search_global_tab_title"));
        awaitInShownTab(tabs, "plan-old.txt");
    }

    /** Types into the shown field that has the window's focus, as the keyboard does: the one tap on Search readies it. */
    static EditText typeInFocus(Activity screen, String text) {
        // Polls until the window's focus is on a shown EditText; setText then puts the whole query
        // in at once.
        EditText field = (EditText) await("a field ready for typing", () -> {
            View focused = screen.getWindow().getCurrentFocus();
            return focused instanceof EditText && focused.isShown() ? focused : null;
        });
        field.setText(text);
        return field;
    }

    /** The search tab shown, once it lists the text. */
    static View awaitInShownTab(ViewPager tabs, String text) {
        return await(text + " in the shown tab", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); // a frame passes: the search starts after a pause in typing
            // The page is the view of the adapter's item for the current tab index, so only the
            // tab in front is searched. Returning null keeps the await polling.
            View page = ((TabPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).getView();
            return AppDriver.find(page, v -> isText(v, text)) != null ? page : null;
        });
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
        // Submitting "Proj" sends a search, and the count is read only after its result shows, so
        // the empty query below is measured against it.
        search.setQuery("Proj", true);
        awaitText(picker, "Projects");
        long sent = searches();
        search.setQuery("", false);
        awaitGone(picker, "Projects");
        // An empty query that is not submitted must clear the results without adding a
        // /rest/search line.
        org.junit.Assert.assertEquals(sent, searches());
    }

    static long searches() {
        return stubserver.StubServer.log().stream().filter(l -> l.contains("/rest/search")).count();
    }
}
