package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The rules that end a session: a remote wipe ordered by the server (the account is removed and the
 * wipe confirmed), a cancelled fingerprint check signs out (the account stays listed).
 */
public class SessionRulesTest extends AppTest {

    /**
     * The wipe is met by a single call: on the feedback form (no calls of its own, the main screen's
     * loads done, a user without alerts) sending the message is the only call, so one wipe error
     * reaches the session, as SessionManager.handleUnauthorized requires.
     */
    @Test
    public void aRemoteWipeRemovesTheAccountAndConfirmsTheWipe() {
        Activity accounts = AccountsTest.openAccounts(SignIn.signIn(server));
        view(accounts, "tv_settings_send_feedback").performClick();
        Activity feedback = start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback.FeedbackActivity")).get();
        ((android.widget.EditText) view(feedback, "messageEditText")).setText("The app works");
        ((android.widget.CompoundButton) view(feedback, "includeLogsSwitch")).setChecked(false);
        // the main screen's own loads after sign-in (19 calls), then nothing more for a second
        await("the main screen's loads", () -> StubServer.log().size() >= 19);
        int[] last = {-1};
        await("the app to be idle", () -> {
            int size = StubServer.log().size();
            if (size == last[0]) return true;
            last[0] = size;
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            sleep(1000);
            return false;
        });
        Store store = StubServer.store();
        int before = StubServer.log().size();
        store.orderWipe(store.devices.values().iterator().next().installTagId);

        tapToolbarItem(feedback, "action_send");
        Activity login = follow(SignIn.LOGIN); // no account left: back to sign-in, not to the accounts
        await("the wipe confirmed", () -> store.devices.isEmpty());
        List<String> calls = StubServer.log().subList(before, StubServer.log().size());
        // the one call met the wipe; the app refreshed the account (its device call is refused too)
        // and confirmed the wipe with the wipe token
        assertEquals("POST /rest/mail/actions/sendFile?returnEntity=true -> 403", calls.get(0));
        assertEquals(1, calls.stream().filter(c -> c.endsWith("-> 403") && !c.contains(" /rest/devices/")).count());
        assertEquals(1, calls.stream().filter(c -> c.equals("DELETE /rest/devices/me -> 204")).count());
        snap(login, "rules-01-wiped");
        launch(); // the app from its launcher again: the screen it opens tells whether an account is stored
        assertEquals(SignIn.LOGIN, nextStarted().getComponent().getClassName());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** With askPin on and no fingerprint sign-in, a session left for over three minutes ends (the user leaves twice). */
    @Test
    public void withAskPinASessionLeftIdleEnds() {
        StubServer.store().addUser("User", "user@example.com").askPin = 1;
        Activity main = SignIn.signIn(server);
        leaveAndReturn(main, 60_000);
        leaveAndReturn(main, 200_000);
        Activity accounts = follow(AccountsTest.ACCOUNTS);
        await("the signed-out account", () -> texts(accounts).contains("user@example.com"));
        snap(accounts, "rules-02-idle-locked");
    }

    @Test
    public void cancellingTheFingerprintCheckSignsOut() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Activity main = SignIn.signIn(server);
        view(start(nextStarted(PromosTest.PROMO + "fingertprint.FingerprintsPromoActivity")).get(), "buttonOk").performClick();

        leaveAndReturn(main, 200_000);
        Activity ask = start(nextStarted(SettingsTest.FINGERPRINT)).get();
        view(ask, "cancel").performClick();
        Activity accounts = follow(AccountsTest.ACCOUNTS);
        await("the signed-out account", () -> texts(accounts).contains("user@example.com"));
    }
}
