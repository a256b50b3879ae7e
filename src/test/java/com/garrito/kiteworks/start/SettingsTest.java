/*
 * Opens the account settings from the accounts screen and checks that changes made there take
 * effect. The Wi-Fi only choice survives reopening, and a picked image is stored resized and shown
 * as the avatar on three screens. Fingerprint sign-in is asked for after a long absence, and the
 * push switch adds and removes the device token on the stub server. Other tests share
 * openSettings, while shows and pushSwitch read what the screens draw.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.StubServer;

/** Settings (the gear of the active account on the accounts screen): Wi-Fi only, avatar, fingerprint, push. */
public class SettingsTest extends AppTest {

    static final String SETTINGS = "com.garrito.kiteworks.presentation.cleanPresentation.settings.activity.SettingsActivity";

    /**
     * The prompt activity started when fingerprint sign-in is on and the user returns after a long
     * absence; SessionRulesTest uses it too.
     */
    static final String FINGERPRINT = "com.garrito.kiteworks.presentation.cleanPresentation.fingerprint.FingerprintAuthActivity";

    static Activity openSettings(Activity accounts) {
        view(accounts, "iv_item_menu_action").performClick();
        Activity settings = start(nextStarted(SETTINGS)).get();
        // Returns only once the account's address shows, so callers act on a loaded settings
        // screen.
        await("the account in settings", () -> "user@example.com".contentEquals(((TextView) view(settings, "settings_user_mail")).getText()));
        return settings;
    }

    @Test
    public void theWiFiOnlyChoiceIsKept() {
        Activity accounts = AccountsTest.openAccounts(SignIn.signIn(server));
        Activity settings = openSettings(accounts);
        // 4.5 is the WCAG minimum contrast ratio for normal text; the title is found as the
        // Toolbar child reading Settings.
        assertTrue("the title reads well on the toolbar", contrast(settings, find(settings, v -> v.getParent() instanceof androidx.appcompat.widget.Toolbar && isText(v, "Settings"))) >= 4.5);
        CompoundButton wifiOnly = (CompoundButton) findText(settings, "Download over Wi-Fi only");
        boolean before = wifiOnly.isChecked();
        wifiOnly.performClick();
        snap(settings, "settings-01-wifi");
        // Closing and reopening settings makes the switch state come from what was stored, not
        // from the screen left open.
        settings.finish();

        CompoundButton again = view(openSettings(accounts), "switch_settings_downloading_only_wi_fi");
        // The reopened switch is awaited until it differs from the starting state, which shows the
        // flipped choice was kept.
        assertEquals(!before, await("the stored choice", () -> again.isChecked() != before ? Boolean.TRUE : null) && !before);
    }

    @Test
    public void aPickedImageBecomesTheAvatar() throws Exception {
        Store.User user = StubServer.store().addUser("User", "user@example.com");
        Activity main = SignIn.signIn(server);
        Activity accounts = AccountsTest.openAccounts(main);
        Activity settings = openSettings(accounts);
        tapText(settings, "Change picture");
        // Tapping Change picture launches a get-content request for a result, and the test answers
        // it in place of a user.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File image = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 300 by 200 image filled with PICKED, so both the stored size and the drawn colour
            // can be checked.
            Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            picked.eraseColor(PICKED);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        await("the new picture in settings", () -> shows(view(settings, "settings_avatar_image")));
        snap(settings, "settings-03-avatar");
        // The 200 pixel tall picture is stored 128 pixels tall, so the app scaled it before
        // storing it on the server.
        assertEquals(128, BitmapFactory.decodeByteArray(user.avatar, 0, user.avatar.length).getHeight()); // stored resized
        settings.finish();
        // Pausing and resuming the accounts screen mimics coming back to it after settings close.
        controller(accounts).pause().resume(); // back on the accounts screen
        await("the new picture in the accounts list", () -> shows(view(accounts, "iv_profile_avatar")));
        accounts.finish();
        controller(main).pause().resume();
        await("the new picture in the toolbar", () -> shows(view(main, "toolbar_avatar")));
    }

    /**
     * Opaque colour with red 0x20, green 0x40 and blue 0xC0, which shows() compares against.
     */
    static final int PICKED = 0xFF2040C0;

    /** The image view draws the picked colour at its centre. */
    static boolean shows(ImageView v) {
        Drawable d = v.getDrawable();
        if (d == null) return false;
        // The drawable's bounds are saved and restored around the test drawing, so the view keeps
        // drawing it at its own size.
        Rect bounds = d.copyBounds();
        Bitmap drawn = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 64, 64);
        d.draw(new Canvas(drawn));
        d.setBounds(bounds);
        int c = drawn.getPixel(32, 32);
        // The centre pixel's summed channel difference must stay under 24. A pixel of (40, 64,
        // 192) differs by 8 and passes, while one of (32, 64, 220) differs by 28 and fails.
        return Math.abs(Color.red(c) - Color.red(PICKED)) + Math.abs(Color.green(c) - Color.green(PICKED)) + Math.abs(Color.blue(c) - Color.blue(PICKED)) < 24;
    }

    @Test
    public void withFingerprintOnTheAppAsksForItAfterThreeIdleMinutes() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // The hardware and system feature are present but no finger is enrolled yet, so the first
        // switch-on is refused.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Activity main = SignIn.signIn(server);
        Activity accounts = AccountsTest.openAccounts(main);
        Activity settings = openSettings(accounts);
        CompoundButton fingerprint = (CompoundButton) findText(settings, "Sign in with fingerprint");
        touch(fingerprint); // no finger enrolled yet: refused, the switch goes back off
        await("the refused switch off", () -> !fingerprint.isChecked());
        // Enrolling one finger is what lets the second touch turn the switch on.
        fingerprints.setDefaultFingerprints(1);
        touch(fingerprint);
        await("the switch on", fingerprint::isChecked);
        settings.finish();
        CompoundButton shown = view(openSettings(accounts), "switch_settings_fingerprint");
        await("the fingerprint to be on", () -> shown.isChecked());

        // Being away 200 000 ms, over three minutes, is what brings up the fingerprint prompt.
        leaveAndReturn(main, 200_000);
        Activity ask = start(nextStarted(FINGERPRINT)).get();
        snap(ask, "settings-02-fingerprint-asked");
        assertTrue(texts(ask).contains("Touch the fingerprint sensor"));
        fingerprints.authenticationSucceeds();
        await("the prompt to close", ask::isFinishing);
    }

    @Test
    public void turningPushOnSendsTheDevicesTokenAndOffRemovesIt() {
        Store.User user = StubServer.store().addUser("User", "user@example.com");
        Activity settings = openSettings(AccountsTest.openAccounts(SignIn.signIn(server)));
        CompoundButton push = pushSwitch(settings);
        assertEquals("Open system notification settings", ((TextView) view(settings, "button_open_settings")).getText().toString());
        // Only calls made after this point are searched for the counters reload.
        int from = StubServer.log().size();
        touch(push);
        await("the device's token stored", () -> user.pushTokens.contains(InstanceIdShadow.TOKEN));
        // the app's answer to the change reloads the mail counter and ends the progress; the push settings stay
        await("the app's answer", () -> StubServer.log().subList(from, StubServer.log().size()).stream().anyMatch(c -> c.contains("/mail/actions/counters")));
        await("the progress ended", () -> findText(settings, "Processing…") == null);
        assertTrue("the push settings shown", push.isShown());
        // Touching the now-on switch again turns push off and removes the same token.
        touch(push);
        await("the token removed", () -> !user.pushTokens.contains(InstanceIdShadow.TOKEN));
        await("the progress ended", () -> findText(settings, "Processing…") == null);
        assertTrue("the push settings shown", push.isShown());
    }

    /** The shown push switch; the push settings are opened from the settings when they are not shown. */
    static CompoundButton pushSwitch(Activity settings) {
        // A switch with this id that is not on screen doesn't count, so the push section is opened
        // when only a hidden one exists.
        java.util.function.Predicate<View> shownSwitch = v -> v.getId() == id("switch_settings_push_notification") && v.isShown();
        if (find(settings, shownSwitch) == null) tap(view(settings, "layout_push_settings"));
        // await returns the switch found once the push settings have opened.
        return await("the push settings", () -> (CompoundButton) find(settings, shownSwitch));
    }
}
