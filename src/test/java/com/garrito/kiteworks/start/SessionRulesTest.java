package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The rules that end a session: a cancelled fingerprint check signs out (the account stays listed). */
public class SessionRulesTest extends AppTest {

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
