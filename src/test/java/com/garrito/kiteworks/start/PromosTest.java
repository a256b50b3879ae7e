/*
 * Drives the two promos the main screen starts after sign-in, and checks that accepting each one
 * turns on the matching setting. Each test starts the promo the main screen launched and taps OK,
 * then reads the switch in settings, which it reaches through the accounts screen. The fingerprint
 * test first fakes a sensor with one enrolled finger.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The answers to the promos the main screen opens (MainScreenTest shows them): they set push and fingerprint sign-in. */
public class PromosTest extends AppTest {

    /**
     * Package prefix of the promo activities, joined with a subpackage and class name;
     * PushServiceTest and SessionRulesTest reuse it.
     */
    static final String PROMO = "com.garrito.kiteworks.presentation.cleanPresentation.promo.";

    @Test
    public void turningOnPushInThePromoTurnsOnPushNotifications() {
        Activity main = SignIn.signIn(server);
        // The main screen only launches the promo's intent; starting it here brings up the
        // activity whose button is clicked.
        Activity promo = start(nextStarted(PROMO + "push.PushPromoActivity")).get();
        snap(promo, "promo-01-push");
        assertNotNull(findText(promo, "Turn on push notifications"));
        view(promo, "buttonOk").performClick();
        // The push promo is already finishing right after the click, so no wait is needed; the
        // fingerprint promo below is awaited instead.
        assertTrue(promo.isFinishing());

        Activity settings = SettingsTest.openSettings(AccountsTest.openAccounts(main));
        tapText(settings, "Notification settings");
        // The push switch is looked for only after the notification settings are tapped open, and
        // await polls until it appears.
        CompoundButton push = (CompoundButton) await("the push settings", () -> findText(settings, "Receive push notifications"));
        assertTrue(push.isChecked());
        snap(settings, "promo-02-push-settings");
    }

    @Test
    public void turningOnFingerprintInThePromoTurnsOnFingerprintSignIn() {
        // A fake sensor with one enrolled finger, plus the fingerprint system feature, lets the
        // device use fingerprint sign-in, so the promo can be accepted.
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Activity main = SignIn.signIn(server);
        Activity promo = start(nextStarted(PROMO + "fingertprint.FingerprintsPromoActivity")).get();
        snap(promo, "promo-03-fingerprint");
        assertNotNull(findText(promo, "Sign in with your fingerprint"));
        view(promo, "buttonOk").performClick();
        await("the promo to close", promo::isFinishing);

        Activity settings = SettingsTest.openSettings(AccountsTest.openAccounts(main));
        assertTrue(((CompoundButton) findText(settings, "Sign in with fingerprint")).isChecked());
    }
}
