/*
 * Runs each alerts job end to end against the stub server: user() makes a security-insights user
 * in the store, each test adds alerts, signs in and works through the AlertsUi helpers. Results
 * are checked on the screens and in the store: the alerts' read and archived flags, the mails
 * sent, and the log of requests. Store fields set before signing in are what the server returns;
 * flags read later show what the app asked of it. pollsTheCounterIntoTheBadge swaps RxJava's
 * computation scheduler, and plugins() resets it after every test so the next one runs on the
 * normal schedulers.
 */
package alerts;

import static alerts.AlertsUi.*;
import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.alert.details.AlertDetailsFragment;
import app.alert.details.AlertMapFragment;
import app.alerts.details.options.AlertDetailsOptionsDialog;
import app.alerts.filter.menu.AlertFilterFragment;
import app.alerts.list.menu.AlertListMenuFragment;
import app.alerts.search.tabs.AlertSearchHostFragment;
import app.alerts.search.tabs.ArchivedAlertSearchTabFragment;
import app.alerts.search.tabs.NonArchivedAlertSearchTabFragment;
import app.dialog.ConfirmationDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;
import stubserver.Store;

/**
 * The alerts jobs, each from the launcher activity: sign in as a security-insights user, open the
 * main screen's alerts tab and work on the alerts the server holds (made here through its store).
 */
public class AlertsTest extends AppTest {

    /**
     * Class name of the details activity, matched against the intent a row tap starts.
     */
    static final String DETAILS = "com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity";

    private Store store;
    private Store.User user;

    @Before
    public void user() {
        store = StubServer.store();
        user = store.addUser("Ann Lee", "ann@example.com");
        user.ciso = true;
    }

    @After
    public void plugins() {
        // Without this reset a later test's computation work would still go to the TestScheduler,
        // which nothing advances there.
        RxJavaPlugins.reset();
    }

    /**
     * Adds a download alert for the test's user and returns the store's object, so a test can set
     * its fields and later read the server's view of it.
     */
    private Store.Alert alert(String message) {
        return store.addAlert(user, message, "download");
    }

    /**
     * Logged requests that start with prefix, in log order; "GET /rest/alerts?" matches the list
     * requests that carry a query string.
     */
    private List<String> serverCalls(String prefix) {
        List<String> calls = new ArrayList<>();
        for (String call : StubServer.log()) if (call.startsWith(prefix)) calls.add(call);
        return calls;
    }

    @Test
    public void listRefreshesAndLoadsMore() {
        // 24 alerts now and one raised later make 25; number 24 is the newest of these, so it
        // heads the list.
        for (int i = 1; i <= 24; i++) alert("Alert number " + i);
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);
        row(list, "Alert number 24");                       // newest first

        // pull to refresh brings an alert the server raised meanwhile
        alert("Raised while open");
        // pullToRefresh itself fails if no refresh starts, and it returns only once the spinner
        // has stopped.
        pullToRefresh(list);
        list.scrollToPosition(0);                            // the new row comes in above the first one shown
        row(list, "Raised while open");

        // scrolling to the end loads the older alerts
        await("all 25 alerts", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return titles(list).stream().anyMatch(s -> s.endsWith("Alert number 1"));
        });
        // At least one list request must carry end_date, the parameter the older alerts were asked
        // for with.
        assertTrue(serverCalls("GET /rest/alerts?").stream().anyMatch(c -> c.contains("end_date")));
        snap(main, "alerts-01-list");
        // the tab's title reads well on the toolbar
        assertTrue(contrast(main, find(main, v -> v.getParent() instanceof androidx.appcompat.widget.Toolbar && isText(v, "Alerts"))) >= 4.5);
        // the toolbar's search and filter, and the tabs, each seen and told apart
        assertFalse(Arrays.equals(seen(main, toolbarItem(main, "action_search")), seen(main, toolbarItem(main, "action_filter"))));
        // The three tab icons, as seen, must differ pairwise; equal icons for any two fail.
        int[] home = seen(main, tabIcon(main, "home_navigation_bottom_tab")), files = seen(main, tabIcon(main, "files_navigation_bottom_tab")),
                mail = seen(main, tabIcon(main, "mail_navigation_bottom_tab"));
        assertFalse(Arrays.equals(home, files) || Arrays.equals(files, mail) || Arrays.equals(mail, home));
    }

    @Test
    public void filtersAllUnreadAndArchived() {
        Store.Alert read = alert("Read one");
        read.read = true;
        alert("Unread one");
        Store.Alert archived = alert("Archived one");
        archived.archived = true;
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);
        // The default list leaves archived alerts out, so the read and unread ones make two.
        await("all but the archived", () -> titles(list).size() == 2);

        filter(main, R.string.alerts_screen_filter_unread);
        await("only the unread", () -> titles(list).size() == 1 && titles(list).get(0).contains("Unread one"));

        filter(main, R.string.alerts_screen_filter_archived);
        // Only the archived alert, whether read or not.
        await("only the archived", () -> titles(list).size() == 1 && titles(list).get(0).contains("Archived one"));

        filter(main, R.string.alerts_screen_filter_all);
        await("all but the archived again", () -> titles(list).size() == 2);
    }

    /**
     * Opens the filter sheet from the toolbar and taps the entry with the label's text; the caller
     * awaits the list that results.
     */
    private void filter(Activity main, int label) {
        tapToolbarItem(main, "action_filter");
        tapSheetItem(main, AlertFilterFragment.class, text(label));
    }

    /**
     * Taps the view in the row that carries the options text, waiting for both the row and that
     * view, then taps the sheet entry with the label's text. message need only be part of the
     * title, as "Many downloads" is.
     */
    private void rowMenu(Activity main, RecyclerView list, String message, int label) {
        String options = text(R.string.alert_details_options); // the row's word for its menu
        tap(await("the row's " + options, () -> withText(row(list, message), options)));
        tapSheetItem(main, AlertListMenuFragment.class, text(label));
    }

    @Test
    public void marksReadAndUnread() {
        Store.Alert a = alert("Mark me");
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);
        // unreadDotDrawn checks the drawn pixels, so a dot view that exists but draws nothing
        // counts as read.
        assertTrue("the unread dot", unreadDotDrawn(row(list, "Mark me")));

        rowMenu(main, list, "Mark me", R.string.alerts_screen_menu_read);
        await("read on the server", () -> a.read);
        // Both the store flag and the drawn row must change; this second wait allows for the row
        // updating after the server call.
        await("the row shown read", () -> !unreadDotDrawn(row(list, "Mark me")));

        rowMenu(main, list, "Mark me", R.string.alerts_screen_menu_unread);
        await("unread on the server", () -> !a.read);
        await("the row shown unread", () -> unreadDotDrawn(row(list, "Mark me")));
    }

    @Test
    public void marksAnAlertUnreadFromItsDetails() {
        Store.Alert a = alert("Read me later");
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);
        row(list, "Read me later").performClick();
        Activity details = start(nextStarted(DETAILS)).get();
        // Opening the details marks it read, so the unread entry below has something to undo.
        await("read on opening", () -> a.read);

        toolbarItem(details, "alert_send");                 // shown once the alert is loaded
        tapToolbarItem(details, "alert_options");
        tapSheetItem(details, AlertDetailsOptionsDialog.class, text(R.string.alerts_screen_menu_unread));
        await("unread on the server", () -> !a.read);
        long settled = System.currentTimeMillis() + 1500;   // the details reload the alert meanwhile
        await("the reload", () -> System.currentTimeMillis() > settled);
        // Checks that the reload did not mark it read again; the wait above only lets 1.5 seconds
        // of wall time pass.
        assertFalse("still unread on the server", a.read);
        // Back on the main list, that row must now show its dot again.
        details.onBackPressed();
        await("the row shown unread", () -> unreadDotDrawn(row(list, "Read me later")));
    }

    @Test
    public void archivesAndUnarchives() {
        Store.Alert a = alert("Archive me");
        alert("Keep me");
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);

        rowMenu(main, list, "Archive me", R.string.alerts_screen_menu_archive);
        // Archiving asks for confirmation, and nothing reaches the server before the positive
        // button.
        confirm(main, ConfirmationDialog.class);
        await("archived on the server", () -> a.archived);
        // The archived row leaves the default list and only the other alert stays.
        await("the row gone", () -> titles(list).size() == 1 && titles(list).get(0).contains("Keep me"));

        filter(main, R.string.alerts_screen_filter_archived);
        row(list, "Archive me");
        rowMenu(main, list, "Archive me", R.string.alerts_screen_menu_unarchive);
        await("unarchived on the server", () -> !a.archived);
        // Unarchiving under the archived filter takes the row off that list, which leaves it
        // empty.
        await("gone from the archived list", () -> titles(list).isEmpty());
    }

    @Test
    public void sharesAnAlertAsText() {
        Store.Alert a = alert("Many downloads from a new place");
        a.city = "Lyon";
        a.region = "Auvergne-Rhone-Alpes";
        a.country = "France";
        // A file given as path, name and an ISO-8601 time; the shared text renders that time as
        // "Mar 1 2024 at " followed by a time the assertions don't pin down.
        a.files.add(new String[]{"/Reports/q3.pdf", "q3.pdf", "2024-03-01T10:00:00Z"});
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);

        rowMenu(main, list, "Many downloads", R.string.alerts_screen_menu_sharing_with_other_apps);
        Intent chooser = nextChooser();
        // The app shares through a chooser; the intent actually shared is carried in the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Many downloads from a new place"));
        // City, region and country are joined with ", " in that order.
        assertTrue(body, body.contains("Lyon, Auvergne-Rhone-Alpes, France"));
        // The body includes the link the store holds for this alert.
        assertTrue(body, body.contains(a.sharedLink));
        assertTrue(body, body.contains("q3.pdf\nLast accessed Mar 1 2024 at "));
    }

    @Test
    public void sendsAnAlertAsAMail() {
        // A second user to receive the mail; the recipient is later looked up through the store by
        // the user id the mail holds.
        store.addUser("Bob Ray", "bob@example.com");
        alert("Send me securely").files.add(new String[]{"/Reports/q3.pdf", "q3.pdf", "2024-03-01T10:00:00Z"});
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);

        rowMenu(main, list, "Send me securely", R.string.alerts_screen_menu_send_secure);
        Activity compose = start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity")).get();
        // The recipient field is the EditText inside the "to" chip group, awaited until the
        // compose screen has built it.
        android.widget.EditText to = await("the recipient field", () -> (android.widget.EditText) find(view(compose, "chip_group_to"), v -> v instanceof android.widget.EditText));
        to.requestFocus();
        to.setText("bob@example.com");
        snap(compose, "alerts-06-compose");
        tapToolbarItem(compose, "action_send");
        // Only a mail that is not a draft counts, so a draft saved while composing can't pass as
        // sent.
        Store.Mail sent = await("the mail in the server's store", () -> stored(s -> s.mails.values().stream().filter(m -> !m.draft).findFirst().orElse(null)));
        assertEquals("bob@example.com", store.user(sent.recipients.get(0).userId).email);
        // The compose screen fills in a subject of its own; only that it is not empty is checked.
        assertFalse(sent.subject.isEmpty());
        assertTrue(sent.body, sent.body.contains("Send me securely"));
        assertTrue(sent.body, sent.body.contains("Last accessed Mar 1 2024 at "));
        // the alert has no location: the body says so, with no map link to coordinates it doesn't have
        assertTrue(sent.body, sent.body.contains("Unknown location"));
        assertFalse(sent.body, sent.body.contains("ll=null"));
    }

    @Test
    public void showsDetailsWithTheLocation() {
        Store.Alert a = alert("Unusual sign-in");
        a.city = "Oslo";
        a.country = "Norway";
        a.latitude = 59.91;
        a.longitude = 10.75;
        // City, country and coordinates are set but no region, and the location line must then
        // read "Oslo, Norway" with no empty part.
        a.files.add(new String[]{"/Reports/q3.pdf", "q3.pdf", "2024-03-01T10:00:00Z"});
        Activity main = SignIn.signIn(server);
        RecyclerView list = openAlertsTab(main);

        row(list, "Unusual sign-in").performClick();
        Activity details = start(nextStarted(DETAILS)).get();
        AlertDetailsFragment fragment = shown(details, AlertDetailsFragment.class);
        // The location view is filled only once the alert has loaded, so this waits for it to have
        // text.
        TextView location = await("the location", () -> {
            TextView v = fragment.requireView().findViewById(id("location"));
            return v.getText().length() > 0 ? v : null;
        });
        assertEquals("Oslo, Norway", location.getText().toString());
        assertEquals("Unusual sign-in", ((TextView) fragment.requireView().findViewById(id("textView_alert_message"))).getText().toString());
        await("the file", () -> withText(fragment.requireView(), "q3.pdf"));
        await("read on the server", () -> a.read);
        snap(details, "alerts-07-details");
        // The send and options icons, as seen, must differ.
        assertFalse(Arrays.equals(seen(details, toolbarItem(details, "alert_send")), seen(details, toolbarItem(details, "alert_options"))));

        // Tapping the location opens the map, whose toolbar carries the city.
        location.performClick();
        AlertMapFragment map = shown(details, AlertMapFragment.class);
        await("the map titled with the city", () -> "Oslo".contentEquals(
                ((androidx.appcompat.widget.Toolbar) map.requireView().findViewById(id("toolbar"))).getTitle()));
    }

    @Test
    public void searchesNotArchivedAndArchived() {
        alert("Mass download of reports");
        Store.Alert old = alert("Old download of reports");
        old.archived = true;
        alert("Sign-in from new device");
        Activity main = SignIn.signIn(server);
        openAlertsTab(main);

        tapToolbarItem(main, "action_search");
        AlertSearchHostFragment host = shown(main, AlertSearchHostFragment.class);
        SearchView input = host.requireView().findViewById(id("search_input"));
        // The host shows the not archived tab first.
        NonArchivedAlertSearchTabFragment current = shown(main, NonArchivedAlertSearchTabFragment.class);
        input.setQuery("reports", false);
        RecyclerView results = current.requireView().findViewById(id("search_content_list"));
        // Of the two alerts that are not archived only one contains "reports"; the archived one
        // that does belongs to the other tab.
        await("the not archived match", () -> titles(results).size() == 1 && titles(results).get(0).contains("Mass download"));

        com.google.android.material.tabs.TabLayout tabs = host.requireView().findViewById(id("tabs_layout"));
        // Index 1 is the archived tab.
        tabs.getTabAt(1).select();
        ArchivedAlertSearchTabFragment archived = shown(main, ArchivedAlertSearchTabFragment.class);
        RecyclerView archivedResults = archived.requireView().findViewById(id("search_content_list"));
        await("the archived match", () -> titles(archivedResults).size() == 1 && titles(archivedResults).get(0).contains("Old download"));

        // an empty query clears the results rather than listing everything
        input.setQuery("", false);
        // Counting adapter items rather than titles also rules out a loading row.
        await("no results", () -> archivedResults.getAdapter().getItemCount() == 0);
    }

    @Test
    public void pollsTheCounterIntoTheBadge() {
        TestScheduler clock = new TestScheduler();
        // Every RxJava computation scheduler becomes this TestScheduler, so the poll timer moves
        // only when the test drives it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        alert("First");
        alert("Second");
        Store.Alert seen = alert("Seen");
        // Read, so the badge counts only the other two.
        seen.read = true;
        Activity main = SignIn.signIn(server);
        int tab = id("alerts_navigation_bottom_tab");
        await("the badge at 2", () -> {
            // triggerActions runs what is due now without moving the clock; it is called on each
            // try so that work scheduled after sign-in gets run too.
            clock.triggerActions();
            return tabs(main).getBadge(tab) != null && tabs(main).getBadge(tab).getNumber() == 2;
        });

        alert("Third");
        // Moves the scheduler's clock by 60 seconds so the next poll comes due and fetches the
        // count with the third alert.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        await("the badge at 3 after the next poll", () -> {
            clock.triggerActions();
            return tabs(main).getBadge(tab).getNumber() == 3;
        });
    }

    @Test
    public void alertPushOpensItsDetails() throws Exception {
        Store.Alert a = alert("Pushed alert");
        SignIn.signIn(server);
        // the user allows notifications when the app first asks
        view(start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.promo.push.PushPromoActivity")).get(), "buttonOk").performClick();
        // as FCM delivers it: the sender in "from", the server's payload as data entries
        android.os.Bundle fcm = new android.os.Bundle();
        fcm.putString("from", "1234567890");
        fcm.putString("type", "alert");
        fcm.putString("id", a.uuid);
        fcm.putString("title", "Security alert");
        fcm.putString("body", "Pushed alert");
        RemoteMessage push = new RemoteMessage(fcm);
        // setupService creates the service under Robolectric, so onMessageReceived runs on a live
        // instance.
        com.garrito.kiteworks.presentation.android.service.PushService service =
                org.robolectric.Robolectric.setupService(com.garrito.kiteworks.presentation.android.service.PushService.class);
        service.onMessageReceived(push);

        android.app.NotificationManager nm = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Waits for the service to post the notification, then takes the first one posted.
        android.app.Notification shown = await("the notification", () ->
                shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0));
        // Sending the tapped notification's pending intent records the activity it starts, which
        // nextStarted then takes.
        shown.contentIntent.send();
        Intent tapped = nextStarted();
        Activity opened = start(tapped).get();
        Activity details = opened;
        // The tap may pass through other activities first; each is started in turn until the
        // details activity comes up.
        while (!details.getClass().getName().endsWith("DetailsAlertActivity")) {
            details = start(nextStarted()).get();
        }
        AlertDetailsFragment fragment = shown(details, AlertDetailsFragment.class);
        // The details must show the alert named by the push's id, read from the store.
        await("the pushed alert's message", () -> "Pushed alert".contentEquals(
                ((TextView) fragment.requireView().findViewById(id("textView_alert_message"))).getText()));
    }
}
