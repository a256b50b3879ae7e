/*
 * Robolectric tests of the main screen that sign in against the stub server through SignIn and
 * then drive the app with the static AppDriver helpers: they tap bottom tabs, open the app from
 * outside through its startup entry activities, and check which activity the app starts next.
 * Several tests first put users, mails, folders or files into StubServer.store(), so the screens
 * have data to show. The helpers shown, openFromOutside, accounts and string wrap steps that recur
 * across tests. Waiting goes through await, which idles the main looper until a condition gives a
 * value that is neither null nor false. The @After hook undoes the TestScheduler that one test
 * installs.
 */
package com.garrito.kiteworks.main;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The main screen: its tabs, the navigation modes the start screen passes (deep link, share-in, account
 * switch, alert link), badges, promos, the back hint and the upload snackbar.
 */
public class MainScreenTest extends AppTest {

    /**
     * Runs after every test, because the badge test routes the computation scheduler to a
     * TestScheduler; without the reset, later tests' computation work would run only when a clock
     * no one drives is triggered.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Polls until a fragment under the tag exists and is visible, and returns it; await fails with
     * an AssertionError after 30 seconds if that never happens.
     */
    static Fragment shown(Activity main, String tag) {
        return await(tag + " to show", () -> {
            Fragment f = fragment(main, tag);
            // Gives null rather than false for a missing or hidden fragment, so await keeps
            // polling and the caller gets a Fragment.
            return f != null && f.isVisible() ? f : null;
        });
    }

    @Test
    public void afterSignInTheMainScreenOpensItsDefaultTabAndSwitchesTabs() {
        StubServer.store().addUser("User", "user@example.com").ciso = true; // a security officer also has alerts
        Activity main = SignIn.signIn(server);
        BottomNavigationView tabs = view(main, "main_screen_navigation_layout");
        // home is the default tab; with no recent files on the device it hands over to files
        shown(main, "FilesHostFragment");
        // The hand-over also moves the tab selection, so files is the selected item even though
        // home opened first.
        assertEquals(id("files_navigation_bottom_tab"), tabs.getSelectedItemId());
        view(main, "home_navigation_bottom_tab").performClick();
        Fragment home = shown(main, "HomeHostFragment");
        snap(main, "main-01-home");
        // each tab's title reads well on its toolbar
        assertTrue(contrast(main, find(main, v -> v.getId() == id("toolbar_title") && isText(v, "Home"))) >= 4.5);
        view(main, "mail_navigation_bottom_tab").performClick();
        shown(main, "MailsHostFragment");
        snap(main, "main-02-mail");
        assertTrue(contrast(main, find(main, v -> v.getId() == id("toolbar_title") && isText(v, "Mail"))) >= 4.5);
        view(main, "alerts_navigation_bottom_tab").performClick();
        shown(main, "AlertsHostFragment");
        view(main, "home_navigation_bottom_tab").performClick();
        // Going back to home gives the very same fragment instance, so the tab host keeps its
        // fragments across tab switches rather than recreating them.
        assertSame(home, shown(main, "HomeHostFragment"));
        assertEquals(id("home_navigation_bottom_tab"), tabs.getSelectedItemId());
    }

    /** The app opened from outside through one of its entry screens, after the sign-in. */
    static Activity openFromOutside(String entry, Intent intent) {
        // Points the intent at the named startup entry activity and starts it, then waits for the
        // app to start the main activity and starts that; callers sign in first so the entry
        // screen can go on to the main screen.
        start(intent.setClassName(app(), "com.garrito.kiteworks.presentation.cleanPresentation.startup." + entry));
        return start(nextStarted(SignIn.MAIN)).get();
    }

    @Test
    public void aDeepLinkToAMailOpensItInTheMailTab() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        store.sendMail(store.addUser("Ann", "ann@example.com"), Collections.singletonList("user@example.com"), "Quarterly", "numbers");
        SignIn.signIn(server);

        // The link carries the server as host and the ref of the first push the store recorded for
        // the user, which the mail sent above produced.
        Activity main = openFromOutside("StartUpExternalDeepLinkToMainActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + server + "/l?host=" + server + "&ref=" + store.pushesFor(user).get(0).ref)));
        shown(main, "MailsHostFragment");
        await("the linked mail", () -> texts(main).contains("Quarterly"));
        // The deep link also moves the bottom navigation to the mail tab.
        assertEquals(id("mail_navigation_bottom_tab"), ((BottomNavigationView) view(main, "main_screen_navigation_layout")).getSelectedItemId());
        snap(main, "main-03-deep-link");
    }

    @Test
    public void anAlertLinkForAUserWithoutAlertsOpensTheAccountChooser() {
        SignIn.signIn(server);
        // The link has type alert, but this user has no ciso flag and so no alerts tab; the app
        // answers by starting the accounts activity with the server in its "server" extra.
        openFromOutside("StartUpExternalDeepLinkToMainActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + server + "/l?host=" + server + "&type=alert&id=a-17")));
        Intent chooser = nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity");
        assertEquals(server, chooser.getStringExtra("server"));
    }

    @Test
    public void filesSharedInOpenANewMailWithThem() {
        SignIn.signIn(server);
        // The content URI is never resolved; the test only checks that it is passed on unchanged.
        Uri shared = Uri.parse("content://com.example.docs/report.pdf");
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf");
        send.setClipData(ClipData.newRawUri("report", shared));

        Activity main = openFromOutside("StartUpExternalToComposeMailActivity", send);
        Intent compose = nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity");
        // The shared URI reaches the compose screen as a one-item list under key_external_uris,
        // and the main activity finishes instead of staying behind it.
        assertEquals(Collections.singletonList(shared), compose.getParcelableArrayListExtra("key_external_uris"));
        assertTrue(main.isFinishing());
    }

    /**
     * Used both to start the promo and, later, to check that it is not started again.
     */
    static final String PUSH_PROMO = "com.garrito.kiteworks.presentation.cleanPresentation.promo.push.PushPromoActivity";

    @Test
    public void badgesShowTheCountersAndThePushPromoShowsUntilAnswered() {
        // The TestScheduler replaces the computation scheduler, so timed work runs only when the
        // test triggers it or advances the virtual clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Store store = StubServer.store();
        store.addUser("User", "user@example.com");
        Store.User ann = store.addUser("Ann", "ann@example.com");
        store.sendMail(ann, Collections.singletonList("user@example.com"), "One", "1");
        store.sendMail(ann, Collections.singletonList("user@example.com"), "Two", "2");
        Activity main = SignIn.signIn(server);
        BottomNavigationView tabs = view(main, "main_screen_navigation_layout");
        // triggerActions runs whatever is due at the current virtual time; the badge should reach
        // 2, one per mail sent before sign-in.
        await("the mail badge at 2", () -> {
            clock.triggerActions();
            return tabs.getBadge(id("mail_navigation_bottom_tab")) != null
                    && tabs.getBadge(id("mail_navigation_bottom_tab")).getNumber() == 2;
        });

        // push is on for the account and not yet answered on this device: the promo asks
        Activity promo = start(nextStarted(PUSH_PROMO)).get();
        // Answering the promo finishes it; that answer is what keeps it from showing on the next
        // start.
        view(promo, "buttonOk").performClick();
        assertTrue(promo.isFinishing());

        // the next start asks no more, and the launcher badge now counts the unread mail
        launch();
        Activity again = follow(SignIn.MAIN);
        store.sendMail(ann, Collections.singletonList("user@example.com"), "Three", "3");
        // Advancing a minute of virtual time makes timed work due within that minute run, so the
        // app can see the third mail.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        await("the launcher badge at 3", () -> {
            clock.triggerActions();
            List<Intent> sent = shadowOf(app()).getBroadcastIntents();
            Intent last = null;
            // Only the last badge broadcast counts, since earlier ones carry older counts; the -1
            // default keeps a broadcast without the extra from matching 3.
            for (Intent i : sent) if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) last = i;
            return last != null && last.getIntExtra("badge_count", -1) == 3;
        });
        // Drains every activity started since, failing if any of them is the push promo; the loop
        // ends when Robolectric returns null.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse(PUSH_PROMO.equals(next.getComponent().getClassName()));
        }
        // The in-app mail badge follows the launcher badge to 3.
        assertEquals(3, ((BottomNavigationView) view(again, "main_screen_navigation_layout"))
                .getBadge(id("mail_navigation_bottom_tab")).getNumber());
    }

    @Test
    public void onADeviceWithAFingerprintReaderTheFingerprintPromoShows() {
        // Both the system feature and the detected hardware are set before sign-in, so they are in
        // place whenever the app decides whether to show the fingerprint promo.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(app().getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        SignIn.signIn(server);
        Activity promo = start(nextStarted(
                "com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint.FingerprintsPromoActivity")).get();
        snap(promo, "main-04-fingerprint-promo");
    }


    /** The accounts screen, opened from the account avatar of the home tab. */
    static Activity accounts(Activity main) {
        // Opens the home tab, waits for its toolbar avatar and taps it, then starts the accounts
        // activity the app asks for.
        view(main, "home_navigation_bottom_tab").performClick();
        await("the account avatar", () -> (View) view(main, "toolbar_avatar")).performClick();
        return start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity")).get();
    }

    @Test
    public void switchingBackToAnAccountReopensItsLastFolder() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        Store.Node reports = store.createFolder(user, user.baseDirId, "Reports");
        store.createFile(user, reports.id, "q3.txt", "numbers".getBytes());
        Activity main = SignIn.signIn(server);
        tapText(main, "stub"); // the server's own source, named by the server
        // Opening Reports makes it the folder the app should reopen when this account comes back.
        tapText(main, "Reports");
        await("the folder", () -> texts(main).contains("q3.txt"));

        // a second account signs in from the accounts screen; then the user switches back
        store.setSignInUser(store.addUser("Second", "second@example.com"));
        // Fires the add-account menu item directly on the accounts activity's shadow.
        shadowOf(accounts(main)).clickMenuItem(id("item_add_new"));
        Activity login = start(nextStarted(SignIn.LOGIN)).get();
        await("the server address screen", () -> fragment(login, SignIn.SERVER_URL));
        SignIn.typeServer(login, server);
        SignIn.completeWebSignIn(SignIn.awaitWebSignIn(login));
        // From the second account's main screen, opens accounts and taps the first account's email
        // to switch back to it.
        tapText(accounts(follow(SignIn.MAIN)), "user@example.com");

        Activity back = follow(SignIn.MAIN);
        shown(back, "FilesHostFragment");
        await("the folder of the first account", () -> texts(back).contains("q3.txt"));
        snap(back, "main-05-switched-back");
    }

    /**
     * Looks up a string resource by name; getIdentifier gives 0 for an unknown name, and getString
     * then throws.
     */
    static String string(String name) {
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    @Test
    public void backAsksOnceMoreBeforeLeavingTheMainScreen() {
        Activity main = SignIn.signIn(server);
        shown(main, "FilesHostFragment");
        view(main, "home_navigation_bottom_tab").performClick();
        shown(main, "HomeHostFragment");
        main.onBackPressed();
        // The first back press on the home tab only shows the hint toast and leaves the activity
        // running.
        assertEquals(string("double_back_to_exit"), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second press right after the hint finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFinishedUploadShowsASnackbarThatGoesToItsFolder() throws Exception {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        store.createFolder(user, user.myDirId, "Reports");
        SignIn.signIn(server);
        File shared = new File(app().getExternalCacheDir(), "holiday.jpg");
        // Three bytes are enough; the test checks only that a file of this name arrives in My
        // Folder.
        Files.write(shared.toPath(), new byte[]{1, 2, 3});
        Intent send = new Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        send.setClipData(ClipData.newRawUri("", Uri.fromFile(shared)));
        // The upload entry screen is started with the share intent, and the upload summary
        // activity it asks for is started next.
        start(send.setClassName(app(), "com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalToUploadSummaryActivity"));
        Activity summary = start(nextStarted(
                "com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity")).get();
        tapText(summary, "My Folder");
        // Chooses My Folder as the destination, then taps the upload action as a finger would.
        tapToolbarItem(summary, "action_upload");

        Activity main = start(nextStarted(SignIn.MAIN)).get();
        // Waits until the store holds the file under the account's My Folder, which means the
        // upload reached the server.
        await("the upload", () -> store.childNamed(user.myDirId, "holiday.jpg"));
        // The snackbar's action view is returned only once its message names both the file and the
        // destination folder.
        View goToFolder = await("the snackbar", () -> texts(main).contains("holiday.jpg was uploaded to My Folder")
                ? (View) view(main, "snackbar_action") : null);
        // the files tab shows My Folder; the user goes on into Reports before tapping the snackbar's action
        tapText(main, "Reports");
        tap(goToFolder);
        shown(main, "FilesHostFragment");
        // Reports is empty, so seeing holiday.jpg shows that the snackbar action went back to My
        // Folder.
        await("the folder with the upload", () -> texts(main).contains("holiday.jpg"));
    }
}
