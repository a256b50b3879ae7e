/*
 * Sets the device up for fingerprint unlock, signs in and accepts the fingerprint promo, then
 * swipes the app away and relaunches it. The test passes when the relaunch, after the main screen,
 * starts the fingerprint screen. The hardware, the one enrolled print and the system feature are
 * all set before signIn, because the test next expects the fingerprint promo screen.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.garrito.kiteworks.presentation.android.service.RemoveAppFromRecentServiceWatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The task-removed service: once the app is swiped away from the recents, its next start asks for the fingerprint at once. */
public class TaskRemovedTest extends AppTest {

    @Test
    public void afterTheAppIsSwipedAwayTheNextStartAsksForTheFingerprint() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10)); // the device has been up a while
        // The fingerprint settings live on the Robolectric shadow of the app's own
        // FingerprintManager, so the app reads them through its normal system service.
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        SignIn.signIn(server);
        // The promo is the activity started right after the main screen; its buttonOk is tapped
        // before the app is left.
        view(start(nextStarted(PromosTest.PROMO + "fingertprint.FingerprintsPromoActivity")).get(), "buttonOk").performClick();

        leave();
        // The service is built and onTaskRemoved is called directly, as the system does when the
        // task is swiped from the recents.
        Robolectric.buildService(RemoveAppFromRecentServiceWatcher.class).create().get().onTaskRemoved(new Intent());
        launch();
        // The relaunch must pass through the main screen before the fingerprint screen is started.
        follow(SignIn.MAIN);
        snap(start(nextStarted(SettingsTest.FINGERPRINT)).get(), "task-removed-01-fingerprint");
    }
}
