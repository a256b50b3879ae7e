/*
 * Makes plan.txt available offline from its row menu, then checks the result three ways: Ann's
 * sync map in the store, the offline tab's row with its size and date, and the download's status
 * in Transfers. Removing it from offline must then drop the store's sync entry again. Wi-Fi is set
 * first so the download is not held.
 */
package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.view;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.follow;
import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;
import com.garrito.kiteworks.transfers.TransfersTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Make a file available offline from its folder, find it in the offline tab with its size and date and its download finished in Transfers, and take it back. */
public class OfflineTest extends AppTest {

    @Test
    public void makeAvailableOfflineAndBack() {
        Browse b = new Browse();
        wifi();
        Activity main = SignIn.signIn(server);
        openProjects(main);
        rowAction(main, "plan.txt", "bottomSheetMenu_makeAvailableOffline");
        // The store is checked first, since the request has reached the server once plan's id is
        // in Ann's sync map; only after that is the processing label waited away.
        await("the file synced", () -> b.store.syncOf(b.ann).containsKey(b.plan.id));
        awaitGone(main, string("processing"));
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerOffline"));
        View row = awaitText(main, "plan.txt");
        while (row.findViewById(id("tv_column_title_size")) == null) row = (View) row.getParent();
        // plan.txt holds "steps", five bytes, hence "5 B". The loop above climbs from the name up
        // to the row that has the size column.
        assertEquals("5 B", ((TextView) row.findViewById(id("tv_column_title_size"))).getText().toString());
        // English month names keep the expected text independent of the device locale. The check
        // holds only while the test runs on the same day as the sync.
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date());
        String updated = ((TextView) row.findViewById(id("workspace_metadata_description"))).getText().toString();
        assertTrue(updated, updated.contains("Updated " + today));
        // Transfers, from the home toolbar: the download's row finishes (its scan result asked for and got)
        tapToolbarItem(main, "action_transfers");
        Activity transfers = follow("com.garrito.kiteworks.presentation.cleanPresentation.transfers.TransfersActivity");
        await("plan.txt's row: Download complete", () -> "Download complete".equals(TransfersTest.status(transfers, "plan.txt")));
        transfers.onBackPressed();
        // Back on the main screen, removing the file from offline must clear the store's entry.
        rowAction(main, "plan.txt", "bottomSheetMenu_removeFromOffline");
        await("the file no longer synced", () -> !b.store.syncOf(b.ann).containsKey(b.plan.id));
    }
}
