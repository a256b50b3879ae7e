package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;
import android.view.View;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;
import stubserver.StubServer;

/** The transfers queue, opened from the home toolbar: an upload's row, its menu, removing it. */
public class TransfersTest extends AppTest {

    @Test
    public void finishedUploadIsListedThenRemoved() throws Exception {
        Media m = new Media();
        SignIn.signIn(server);
        uploadTo(shareIn("holiday.jpg", "sun".getBytes()), "My Folder");
        Activity main = follow(SignIn.MAIN);
        await("the upload", () -> m.store.childNamed(m.ann.myDirId, "holiday.jpg"));
        Activity transfers = openTransfers(main);
        await("the row", () -> row(transfers, "holiday.jpg"));
        // Once finished, its sheet offers removal and no more options.
        assertEquals("remove", await("the finished row's sheet", () -> {
            openSheet(transfers, "holiday.jpg");
            boolean finished = find(transfers, v -> isText(v, string("bottomSheetMenu_remove_from_transfer"))) != null;
            boolean more = find(transfers, v -> isText(v, string("bottomSheetMenu_more_options"))) != null;
            transfers.onBackPressed();
            return !finished ? null : more ? "remove and more options" : "remove";
        }));
        // While the upload's last status events still arrive the sheet may be rebuilt under the tap: tap again then.
        await("the row removed", () -> {
            if (row(transfers, "holiday.jpg") == null) return true;
            tryAction(transfers, "holiday.jpg", "bottomSheetMenu_remove_from_transfer");
            return null;
        });
    }

    /** An upload held by a slow network: the badge counts it; cancel it, retry it, it completes; go to its folder. */
    @Test
    public void cancelRetryCountAndGoToFolder() throws Exception {
        Media m = new Media();
        m.store.apiVersion = "13"; // chunked uploads: the cancel takes effect between chunks
        m.store.holdChunks = true;
        SignIn.signIn(server);
        byte[] content = new byte[1_200_000];
        uploadTo(shareIn("movie.mov", content), "My Folder");
        Activity main = follow(SignIn.MAIN);
        main.findViewById(id("home_navigation_bottom_tab")).performClick();
        await("the badge counting one transfer", () -> badge(main) != null && shows(main, badge(main)));

        Activity transfers = openTransfers(main);
        transferAction(transfers, "movie.mov", "bottomSheetMenu_cancel_file_transfer");
        release(m.store);
        // The user leaves the app and comes back: its sync runs at once, and the cancelled upload stays cancelled.
        int calls = StubServer.log().size();
        AppDriver.leaveAndReturn(transfers, 0);
        AppDriver.controller(main).start();
        await("the app's sync", () -> StubServer.log().stream().skip(calls).anyMatch(c -> c.startsWith("GET /rest/mobileSyncItems")));
        long settled = System.currentTimeMillis() + 3000;
        await("a moment", () -> System.currentTimeMillis() > settled);
        assertNull("the cancelled upload reached the server", m.store.childNamed(m.ann.myDirId, "movie.mov"));
        assertEquals("Upload cancelled", await("the row's words", () -> {
            String words = status(transfers, "movie.mov");
            return words != null && words.endsWith("cancelled") ? words : null;
        }));
        transferAction(transfers, "movie.mov", "bottomSheetMenu_retry_transfer");
        Store.Node uploaded = await("the upload after the retry", () -> m.store.childNamed(m.ann.myDirId, "movie.mov"));
        assertArrayEquals(content, uploaded.content);
        await("the badge cleared", () -> !shows(main, badge(main)));

        transferAction(transfers, "movie.mov", "bottomSheetMenu_go_to_folder");
        await("back with the folder", transfers::isFinishing);
        assertEquals(m.ann.myDirId, ((app.model.FolderItem) shadowOf(transfers).getResultIntent().getParcelableExtra("folder")).getId());
    }

    /** The row's more button, then the entry of its sheet (retried until the entry shows: the row's state decides them). */
    static void transferAction(Activity transfers, String row, String entry) {
        await(entry, () -> tryAction(transfers, row, entry));
    }

    public static View row(Activity transfers, String row) {
        return find(transfers, v -> v.getId() == id("tv_file_name") && isText(v, row));
    }

    /** The words under the row's name (its state). */
    public static String status(Activity transfers, String row) {
        View r = row(transfers, row);
        if (r == null) return null;
        while (r.findViewById(id("tv_status_description")) == null) r = (View) r.getParent();
        return ((android.widget.TextView) r.findViewById(id("tv_status_description"))).getText().toString();
    }

    /** Taps the row's more button, which opens its sheet; false when the row isn't there. */
    static boolean openSheet(Activity transfers, String row) {
        View r = row(transfers, row);
        if (r == null) return false;
        while (r.findViewById(id("action_more")) == null) r = (View) r.getParent();
        tap(r.findViewById(id("action_more")));
        return true;
    }

    static boolean tryAction(Activity transfers, String row, String entry) {
        if (!openSheet(transfers, row)) return false;
        View item = find(transfers, v -> isText(v, string(entry)));
        if (item == null) {
            transfers.onBackPressed(); // closes the sheet
            return false;
        }
        tap(item);
        return true;
    }

    /** Whether the badge shows on the toolbar (what the user sees on the toolbar icon): more of it than its digit. */
    static boolean shows(Activity main, android.graphics.drawable.Drawable badge) {
        android.graphics.Bitmap screen = com.garrito.kiteworks.start.AppDriver.drawn(main);
        int[] at = new int[2];
        com.garrito.kiteworks.start.AppDriver.view(main, "toolbarForTab_id").getLocationInWindow(at);
        int bar = screen.getPixel(at[0] + 2, at[1] + 2);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bar);
        badge.setBounds(0, 0, 96, 96);
        badge.draw(new android.graphics.Canvas(bitmap));
        int standing = 0;
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) {
            int p = bitmap.getPixel(x, y);
            if (Math.abs(((p >> 16) & 255) - ((bar >> 16) & 255)) + Math.abs(((p >> 8) & 255) - ((bar >> 8) & 255)) + Math.abs((p & 255) - (bar & 255)) > 96) standing++;
        }
        return standing > 300;
    }

    static void release(Store store) {
        synchronized (store) {
            store.holdChunks = false;
            store.notifyAll();
        }
    }

    static android.graphics.drawable.Drawable badge(Activity main) {
        androidx.appcompat.widget.Toolbar toolbar = com.garrito.kiteworks.start.AppDriver.view(main, "toolbarForTab_id");
        android.view.MenuItem item = toolbar == null ? null : toolbar.getMenu().findItem(id("action_transfers"));
        if (item == null || !(item.getIcon() instanceof android.graphics.drawable.LayerDrawable)) return null;
        return ((android.graphics.drawable.LayerDrawable) item.getIcon()).findDrawableByLayerId(id("ic_transfers_count"));
    }
}
