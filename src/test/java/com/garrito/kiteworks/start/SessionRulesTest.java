package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubserver.Store;
import stubserver.StubServer;

/** The rules that end a session: a remote wipe ordered by the server, a cancelled fingerprint check. */
public class SessionRulesTest extends AppTest {

    @Test
    public void aRemoteWipeRemovesTheAccountAndConfirmsTheWipe() {
        Activity main = SignIn.signIn(server);
        Store store = StubServer.store();
        store.orderWipe(store.devices.keySet().iterator().next());

        leaveAndReturn(main, 0); // the session check meets the wipe order
        Activity login = follow(SignIn.LOGIN);
        await("the wipe confirmed", () -> store.devices.isEmpty());
        assertTrue(StubServer.log().stream().anyMatch(c -> c.startsWith("DELETE /rest/devices/me")));
        snap(login, "rules-01-wiped");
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
