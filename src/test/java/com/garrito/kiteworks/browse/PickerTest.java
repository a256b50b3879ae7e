/*
 * Starts a move of report.txt from My Folder, takes the picker activity that the move launches,
 * and picks Projects through the picker's favorites tab. The action button sends the move, and the
 * test waits until the store shows Projects as report.txt's parent.
 */
package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static com.garrito.kiteworks.start.AppDriver.start;
import static com.garrito.kiteworks.start.AppDriver.view;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** The folder picker (here for a move): its favorites tab lists the favorite folders to pick from. */
public class PickerTest extends AppTest {

    /**
     * The class the move action launches; SearchTest reuses it to start the same picker.
     */
    static final String PICKER = "com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity";

    @Test
    public void pickAFavoriteFolder() {
        Browse b = new Browse();
        b.store.favoritesOf(b.ann).add(b.projects.id);
        Activity main = SignIn.signIn(server);
        tap(view(main, "files_navigation_bottom_tab"));
        tapText(main, "stub");
        tapText(main, "My Folder");
        rowAction(main, "report.txt", "bottomSheetMenu_fileMove");
        // nextStarted takes the intent the move asked for, and start runs it, so picker is a live
        // activity to drive.
        Activity picker = start(nextStarted(PICKER)).get();
        // the picker's title reads well on its toolbar
        org.junit.Assert.assertTrue(com.garrito.kiteworks.start.AppDriver.contrast(picker, awaitText(picker, "Select folder")) >= 4.5);
        tapText(picker, string("homeContent_tab_headerFavorites"));
        tapText(picker, "Projects");
        awaitText(picker, "plan.txt");
        // Pressed while Projects is open, so Projects is the target the move must reach.
        view(picker, "workspace_picker_action_button").performClick();
        await("the file moved to Projects", () -> b.projects.id.equals(b.store.node(b.report.id).parentId));
    }
}
