/*
 * Robolectric tests of the checks the mail screens make before acting: attachments that are
 * expired or of an unsupported type, sending with an invalid address or only Bcc recipients, a
 * folder link the user may not open, and the reduced screens of a mail-only user. Each test seeds
 * the stub Store through a fresh Mails, signs in, and drives the screens with the Mails helpers.
 * Outcomes are read either from shown texts, resolved through string by resource name, or from the
 * store. fill and backspace serve the compose test: one reads a chip's drawn colour, the other
 * sends the keyboard's delete key.
 */
package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.SignIn;
import com.google.android.material.chip.Chip;

import org.junit.Test;

import java.util.List;

import stubserver.Store;

/** The rules the mail jobs rest on: which attachments open, which mails may be sent, folder links without access. */
public class MailRulesTest extends MailTest {

    @Test
    public void expiredOrUnsupportedAttachmentsDoNotOpen() {
        Mails m = new Mails();
        Store.Node photo = m.store.createFile(m.bob, m.bob.myDirId, "photo.png", AttachmentTest.png());
        Store.Node data = m.store.createFile(m.bob, m.bob.myDirId, "data.bin", new byte[] {1, 2});
        m.store.sendMail(m.bob, List.of(m.ann.email), "Old photo", "<p>body of Old photo</p>", photo.id); // expire 0: expired
        Store.Mail binary = m.store.sendMail(m.bob, List.of(m.ann.email), "Binary", "<p>body of Binary</p>", data.id);
        // expire counts seconds since the epoch, so this sets it one day (86400 s) ahead; the
        // binary mail stays valid, and the only reason it fails to open is its file type.
        binary.expire = System.currentTimeMillis() / 1000 + 86400;
        Activity main = SignIn.signIn(server);
        openMail(main, "Binary");
        openRow(main, "Binary");
        tapText(main, "data.bin");
        awaitText(main, string("unsupported_mime_type"));
        // Back to the list so that the other row can be opened.
        main.onBackPressed();
        openRow(main, "Old photo");
        tapText(main, "photo.png");
        awaitText(main, string("mailDetails_warning_fileExpired"));
    }

    @Test
    public void invalidAddressOrBccOnlyIsNotSent() {
        Mails m = new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        type(compose, "chip_group_to", "bob@example.com");
        // IME_ACTION_DONE turns the first address into a chip before the second one is typed.
        field(compose, "chip_group_to").onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        type(compose, "chip_group_to", "not-an-address");
        type(compose, "subject", "Typo");
        denyContacts(compose);
        AppDriver.tapToolbarItem(compose, "action_send");
        awaitText(compose, string("incorrectEmail"));
        // which address is wrong shows on the screen: its chip red, the valid one's not, its text readable
        android.view.View bad = await(compose, "the chip", () -> find(compose, v -> v instanceof Chip && isText(v, "not-an-address")));
        int badFill = fill(compose, bad), goodFill = fill(compose, find(compose, v -> v instanceof Chip && isText(v, "bob@example.com")));
        // Worked check: a red fill such as 0xFFE53935 has red 229 and a max(green, blue) of 57, a
        // margin of 172, well over 64. A grey fill has nearly equal channels, which keeps the
        // valid chip's margin under 16.
        assertTrue(Integer.toHexString(badFill), Color.red(badFill) - Math.max(Color.green(badFill), Color.blue(badFill)) > 64);
        assertTrue(Integer.toHexString(goodFill), Color.red(goodFill) - Math.max(Color.green(goodFill), Color.blue(goodFill)) < 16);
        // 4.5:1 is the WCAG AA minimum contrast for normal-size text.
        assertTrue(AppDriver.contrast(compose, bad) >= 4.5);
        // the first backspace in the empty field picks the last chip, drawn otherwise; the second removes it
        field(compose, "chip_group_to").requestFocus();
        backspace(compose);
        int picked = fill(compose, bad);
        // The picked look is measured by how far green and blue moved from the unpicked fill; a
        // summed shift over 96 means a visibly different drawing, whatever the red channel does.
        assertTrue(Integer.toHexString(picked), Math.abs(Color.green(picked) - Color.green(badFill)) + Math.abs(Color.blue(picked) - Color.blue(badFill)) > 96);
        backspace(compose);
        await(compose, "the chip removed", () -> find(compose, v -> isText(v, "not-an-address")) == null);
        AppDriver.tapToolbarItem(compose, "action_send");
        // A non-draft mail with subject Typo in the store shows that the send went through once
        // the bad chip was removed.
        Store.Mail sent = await(compose, "the mail sent", () -> stored(s -> s.mails.values().stream().filter(x -> !x.draft && "Typo".equals(x.subject)).findFirst().orElse(null)));
        // Only m.bob's id is among the recipients, so the removed invalid address never reached
        // the store.
        assertEquals(List.of(m.bob.id), sent.recipients.stream().map(r -> r.userId).collect(java.util.stream.Collectors.toList()));

        Activity second = compose(main);
        type(second, "chip_group_bcc", "bob@example.com");
        type(second, "subject", "Hidden");
        AppDriver.tapToolbarItem(second, "action_send");
        awaitText(second, string("error_add_recipient"));
        // Checked right after the error text shows: no non-draft Hidden mail may exist, though a
        // draft may.
        assertTrue(stored(s -> s.mails.values().stream().noneMatch(x -> !x.draft && "Hidden".equals(x.subject))));
    }

    /** The chip's fill as drawn, beside its text at its left end. */
    static int fill(Activity screen, android.view.View chip) {
        // The index is y times width plus x. With y = height / 2 and x = height / 4, a 32 by 120
        // chip reads pixel (8, 16) at index 16 * 120 + 8 = 1928, on the fill left of its text.
        return AppDriver.seen(screen, chip)[chip.getHeight() / 2 * chip.getWidth() + chip.getHeight() / 4];
    }

    /** The keyboard's backspace, sent to the focused view as a keyboard sends it. */
    static void backspace(Activity screen) {
        // The key goes through the focused view's InputConnection, the way a soft keyboard sends
        // it, not through view key dispatch; only a key down is sent.
        screen.getWindow().getDecorView().findFocus().onCreateInputConnection(new android.view.inputmethod.EditorInfo())
                .sendKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        // Idling lets the chip group handle the key before the caller reads the chip's fill.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void folderLinkWithoutAccessIsRefused() {
        Mails m = new Mails();
        Store.Node secret = m.store.createFolder(m.bob, m.bob.baseDirId, "Secret");
        Store.Mail mail = m.fromBob("About Secret");
        // The mail's variables carry the folder id and name that the details page shows as a
        // tappable "Secret" link; the folder is created in m.bob's base directory, not m.ann's.
        mail.variables.put("FOLDER_ID", secret.id);
        mail.variables.put("FOLDER_NAME", "Secret");
        Activity main = SignIn.signIn(server);
        openMail(main, "About Secret");
        openRow(main, "About Secret");
        tapText(main, "Secret");
        awaitText(main, string("mailDetails_folderNoPermission_Message"));
    }

    @Test
    public void aMailOnlyUserHasInboxAndTrashAndNoCompose() {
        Mails m = new Mails();
        // mailOnly is set on the stored user before sign-in, so the app gets it with m.ann's
        // account data.
        m.ann.mailOnly = true;
        m.fromBob("For the mail-only user");
        Activity main = SignIn.signIn(server);
        awaitText(main, "For the mail-only user"); // the main screen opens on the mail, with no bottom tabs
        awaitText(main, "Trash");
        List<String> shown = AppDriver.texts(main);
        // Texts are read once Trash shows: Inbox present with Sent and Drafts absent marks the
        // two-box layout.
        assertTrue(shown.contains("Inbox") && !shown.contains("Sent") && !shown.contains("Drafts"));
        // No compose button means no shown FloatingActionButton anywhere on the screen.
        assertTrue(find(main, v -> v instanceof com.google.android.material.floatingactionbutton.FloatingActionButton && v.isShown()) == null);
    }
}
