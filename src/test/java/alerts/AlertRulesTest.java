/*
 * Checks the alerts screens' rules and error paths against the stub server. Each test seeds the
 * store with alerts for the user made in user(), signs in and reaches the alerts tab through the
 * shared helpers, then asserts on the rows, sheet entries and toolbar items shown, and on the
 * store's alert fields. Store fields set before signing in shape what the server returns; flags
 * read afterwards show what the app asked the server to do. The last test clears the user's
 * security-insights flag and so checks the tab and polling from the other side.
 */
package alerts;

import static alerts.AlertsUi.*;
import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Before;
import org.junit.Test;

import app.alert.details.AlertDetailsFragment;
import app.alerts.list.menu.AlertListMenuFragment;
import stubserver.StubServer;
import stubserver.Store;

/**
 * The rules the alerts jobs rest on, and their error paths: what the row menu offers, what the
 * unread filter keeps, a server that no longer has the alert, a search's next page, the details
 * screen's options, an older server, an alert without a location, a user who is no
 * security-insights user.
 */
public class AlertRulesTest extends AppTest {

    /**
     * Taken from StubServer before each test; the users and alerts added to it are what the app
     * gets from the server.
     */
    private Store store;
    private Store.User user;

    @Before
    public void user() {
        store = StubServer.store();
        user = store.addUser("Ann Lee", "ann@example.com");
        // ciso makes the user a security-insights user; the last test clears it to show that
        // without it there is no alerts tab and no polling.
        user.ciso = true;
    }

    /**
     * Finds the row menu's entry with the label's text, or null when the sheet has none. shown
     * waits for the sheet to be resumed with a view, but withText does not wait, so callers await
     * one entry first.
     */
    private View sheetItem(Activity main, int label) {
        AlertListMenuFragment sheet = shown(main, AlertListMenuFragment.class);
        return withText(sheet.requireView(), text(label));
    }

    @Test
    public void theRowMenuOffersOnlyWhatTheAlertAndTheAccountAllow() {
        // The account may no longer share alerts with other apps, so the sheet must leave out that
        // entry.
        user.insightsSharing = false;
        store.addAlert(user, "Unread one", "download");
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);

        row(list, "Unread one").findViewById(id("share_button")).performClick();
        // Awaiting an entry that must be there means the null checks below run on a built sheet
        // and don't pass just because it hasn't drawn yet.
        await("the sheet", () -> sheetItem(main, R.string.alerts_screen_menu_read));
        assertNotNull(sheetItem(main, R.string.alerts_screen_menu_archive));
        assertNotNull(sheetItem(main, R.string.alerts_screen_menu_send_secure));
        assertNull(sheetItem(main, R.string.alerts_screen_menu_unread));
        assertNull(sheetItem(main, R.string.alerts_screen_menu_unarchive));
        // the account may not hand alerts to other apps
        assertNull(sheetItem(main, R.string.alerts_screen_menu_sharing_with_other_apps));
    }

    @Test
    public void markingAnAlertReadInTheUnreadListDropsItsRow() {
        Store.Alert a = store.addAlert(user, "Read me", "download");
        store.addAlert(user, "Still unread", "download");
        // Already read, so the unread filter keeps two of the three alerts.
        store.addAlert(user, "Read before", "download").read = true;
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);
        await("all three", () -> titles(list).size() == 3);
        tapToolbarItem(main, "action_filter");
        tapSheetItem(main, app.alerts.filter.menu.AlertFilterFragment.class, text(R.string.alerts_screen_filter_unread));
        await("the unread list", () -> titles(list).size() == 2);

        row(list, "Read me").findViewById(id("share_button")).performClick();
        tapSheetItem(main, AlertListMenuFragment.class, text(R.string.alerts_screen_menu_read));
        await("read on the server", () -> a.read);
        // No refresh is asked for: marking the alert read while the unread filter is on must drop
        // its row by itself.
        await("only the unread one left", () -> titles(list).size() == 1 && titles(list).get(0).contains("Still unread"));
    }

    @Test
    public void anAlertTheServerNoLongerHasEndsInTheErrorState() {
        Store.Alert gone = store.addAlert(user, "Withdrawn", "download");
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);
        // Removed only after the list loaded, so the row still shows but the server no longer has
        // the alert when the read request comes.
        store.alerts.remove(gone.uuid);

        row(list, "Withdrawn").findViewById(id("share_button")).performClick();
        tapSheetItem(main, AlertListMenuFragment.class, text(R.string.alerts_screen_menu_read));
        // The failed request replaces the list with the general error, and no alert rows remain.
        await("the general error in the list", () -> withText(list, text(R.string.error_general_error_title)));
        assertTrue(titles(list).isEmpty());
    }

    @Test
    public void aSearchLoadsTheOlderMatchesWhenItsEndShows() {
        // Enough matches that reaching the oldest one depends on scrolling to the end; Match 25 is
        // the newest and shows first.
        for (int i = 1; i <= 25; i++) store.addAlert(user, "Match " + i, "download");
        Activity main = SignIn.signIn(server);
        openAlertsTab(main);
        tapToolbarItem(main, "action_search");
        // false sets the query without submitting it, so the results come from the query change
        // alone.
        shown(main, app.alerts.search.tabs.AlertSearchHostFragment.class).requireView()
                .<androidx.appcompat.widget.SearchView>findViewById(id("search_input")).setQuery("Match", false);
        RecyclerView results = shown(main, app.alerts.search.tabs.NonArchivedAlertSearchTabFragment.class)
                .requireView().findViewById(id("search_content_list"));
        row(results, "Match 25");

        await("the oldest match", () -> {
            // Scrolls again on each try, because each page that arrives lengthens the adapter and
            // moves its end further down.
            results.scrollToPosition(results.getAdapter().getItemCount() - 1);
            return titles(results).stream().anyMatch(t -> t.endsWith("Match 1"));
        });
        // Counts adapter items of the alert row type rather than drawn children, so a loading row
        // is left out and a page added twice would give more than 25.
        int alerts = 0;
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) if (results.getAdapter().getItemViewType(i) == ALERT_ROW) alerts++;
        assertEquals("each match once", 25, alerts);
    }

    @Test
    public void theDetailsOptionsArchiveTheAlert() {
        Store.Alert a = store.addAlert(user, "Look closer", "download");
        Activity main = SignIn.signIn(server);
        row(openAlertsTab(main), "Look closer").performClick();
        Activity details = start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity")).get();
        shown(details, AlertDetailsFragment.class);
        // Opening the details marks the alert read on the server.
        await("read on opening", () -> a.read);

        toolbarItem(details, "alert_send");                 // shown once the alert is loaded
        tapToolbarItem(details, "alert_options");
        tapSheetItem(details, app.alerts.details.options.AlertDetailsOptionsDialog.class, text(R.string.alerts_screen_menu_archive));
        // Archiving asks first; the alert is archived on the server only after the dialog's
        // positive button.
        confirm(details, app.dialog.ConfirmationDialog.class);
        await("archived on the server", () -> a.archived);
    }

    @Test
    public void onAnOlderServerTheListHasNoFilterSearchOrReadStatus() {
        // An API version the app treats as older: the list drops its filter and search items, and
        // the row menu its read and archive entries.
        store.apiVersion = "17";
        store.addAlert(user, "From an older server", "download");
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);
        // Waiting for the row means the toolbar menu is built before its items are checked.
        row(list, "From an older server");
        assertNull(shadowOf(main).getOptionsMenu().findItem(id("action_filter")));
        assertNull(shadowOf(main).getOptionsMenu().findItem(id("action_search")));

        row(list, "From an older server").findViewById(id("share_button")).performClick();
        // Send secure is still offered, so this await also proves the sheet is built before the
        // null checks.
        await("the sheet", () -> sheetItem(main, R.string.alerts_screen_menu_send_secure));
        assertNull(sheetItem(main, R.string.alerts_screen_menu_read));
        assertNull(sheetItem(main, R.string.alerts_screen_menu_archive));
    }

    @Test
    public void anAlertWithoutALocationSaysTheLocationIsUnknown() {
        // This alert gets no city, region, country or coordinates.
        store.addAlert(user, "Nowhere", "download");
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);

        row(list, "Nowhere").performClick();
        Activity details = start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity")).get();
        AlertDetailsFragment fragment = shown(details, AlertDetailsFragment.class);
        await("the unknown-location note", () -> texts(details).contains(text(R.string.alerts_screen_unknown_location)));
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse("the location line", fragment.requireView().findViewById(id("location")).isShown());
        assertFalse("the map", fragment.requireView().findViewById(id("map")).isShown());
        assertTrue(texts(details).contains("Nowhere"));
        snap(details, "alerts-08-no-location");
    }

    @Test
    public void aUserWhoIsNoSecurityInsightsUserHasNoAlertsTabAndNoPolling() {
        user.ciso = false;
        store.addAlert(user, "Not for this user", "download");
        Activity main = SignIn.signIn(server);
        // Waits until the bottom navigation has its menu, so a missing alerts tab is not just a
        // menu not built yet.
        await("the main screen's tabs", () -> tabs(main).getMenu().size() > 0);
        android.view.MenuItem alertsTab = tabs(main).getMenu().findItem(id("alerts_navigation_bottom_tab"));
        // The tab may be left out of the menu or kept but hidden; either passes.
        assertTrue(alertsTab == null || !alertsTab.isVisible());
        // Each request logged so far must be outside the alerts endpoints, and a failure names the
        // offending call.
        for (String call : StubServer.log()) assertFalse(call, call.startsWith("GET /rest/alerts"));
    }
}
