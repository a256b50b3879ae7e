/*
 * Tests composing and sending mail through the app's compose screen against a stub server. Each
 * test makes a fresh Mails fixture, signs in, and opens compose as a new mail, a saved draft, a
 * reply or a forward. It then drives the fields, recipient chips, menus and dialogs. Success is
 * read back from the stub Store as the non-draft mail with the expected subject, its recipients,
 * attachments and option flags, or from the server's request log. Answers from other activities,
 * such as the system file picker and the permission dialog, are injected through Robolectric
 * shadows. PhoneContacts serves one fixed contact under the contacts authority.
 */
package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;
import static com.garrito.kiteworks.start.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** Compose and send, drafts, replies and the compose options. */
public class ComposeTest extends MailTest {

    @Test
    public void composeAndSendWithAnAttachment() {
        Mails m = new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        // what goes where: the fields' labels and the hints in the empty fields; the close and attach buttons show a sign, not a plain block
        assertTrue(AppDriver.texts(compose).toString(), AppDriver.texts(compose).containsAll(java.util.List.of("To", "Cc", "Bcc")));
        for (String[] hint : new String[][] {{"chip_group_to", "Name or e-mail address"}, {"chip_group_cc", "Name or e-mail address"},
                {"chip_group_bcc", "Name or e-mail address"}, {"subject", "Subject"}, {"message", "Message"}}) {
            android.widget.EditText input = field(compose, hint[0]);
            // A field that is not empty or not shown yields null, so the assertion fails under
            // that field's id.
            assertEquals(hint[0], hint[1], input.getText().length() == 0 && input.isShown() ? String.valueOf(input.getHint()) : null);
        }
        android.view.View close = find(AppDriver.view(compose, "toolbar"), v -> v instanceof android.widget.ImageButton);
        // filled measures how much of the view is drawn. Staying under 2/3 (about 0.667) marks an
        // icon shape rather than a solid block.
        assertTrue("close", AppDriver.filled(compose, close, 24) < 2 / 3.0);
        assertTrue("attach", AppDriver.filled(compose, AppDriver.view(compose, "attachment_button"), 24) < 2 / 3.0);
        type(compose, "chip_group_to", "bob@example.com");
        type(compose, "subject", "Figures");
        // the recipient's chip shows no close mark: nothing would happen on a tap
        com.google.android.material.chip.Chip bob = await(compose, "bob's chip", () -> (com.google.android.material.chip.Chip)
                find(compose, v -> v instanceof com.google.android.material.chip.Chip && isText(v, "bob@example.com")));
        // The chip for the typed recipient must not show a close icon.
        assertFalse(bob.isCloseIconVisible());
        type(compose, "message", "See the report");
        attachFromMyFolder(compose, "report.txt");
        AppDriver.tapToolbarItem(compose, "action_send");
        // Only a non-draft mail with this subject counts, so any draft saved on the way is
        // skipped.
        Store.Mail sent = await(compose, "the mail sent", () -> stored(s -> s.mails.values().stream()
                .filter(x -> !x.draft && "Figures".equals(x.subject)).findFirst().orElse(null)));
        // The recipient is looked up by user id and compared by name in lower case.
        assertEquals("bob", m.store.user(sent.recipients.get(0).userId).name.toLowerCase());
        assertEquals("report.txt", sent.attachments.get(0).name);
    }

    @Test
    public void sendWithoutRecipientIsRefused() {
        Mails m = new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        type(compose, "subject", "Nobody");
        AppDriver.tapToolbarItem(compose, "action_send");
        awaitText(compose, string("error_add_recipient"));
        // The refusal must also hold in the store: no mail with that subject, draft or not, may
        // exist.
        assertTrue(stored(s -> s.mails.values().stream().noneMatch(x -> "Nobody".equals(x.subject))));
    }

    @Test
    public void attachADeviceFileAndSend() throws Exception {
        Mails m = new Mails();
        java.io.File file = new java.io.File(AppDriver.app().getCacheDir(), "photo.txt");
        // A real file in the app's cache, so the file URI handed back below points at readable
        // bytes.
        java.nio.file.Files.write(file.toPath(), "from the phone".getBytes());
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        type(compose, "chip_group_to", "bob@example.com");
        type(compose, "subject", "From my phone");
        AppDriver.view(compose, "attachment_button").performClick();
        tapText(compose, string("compose_add_from_device_files"));
        // The device-files entry must launch a system ACTION_GET_CONTENT pick. It is answered with
        // RESULT_OK and the cached file's URI.
        android.content.Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        awaitText(compose, "photo.txt");
        androidx.appcompat.widget.Toolbar bar = AppDriver.view(compose, "toolbar");
        // Send must wait for the upload. Each poll requires both the uploaded node in the store
        // and an enabled send item in the toolbar menu.
        await(compose, "the upload done (Send enabled)", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // lets the toolbar redraw its menu
            boolean uploaded = stored(s -> s.nodes.values().stream().anyMatch(n -> "photo.txt".equals(n.name)));
            android.view.MenuItem send = bar.getMenu().findItem(AppDriver.id("action_send"));
            return uploaded && send != null && send.isEnabled() ? true : null;
        });
        AppDriver.tapToolbarItem(compose, "action_send");
        Store.Mail sent = await(compose, "the mail sent", () -> stored(s -> s.mails.values().stream()
                .filter(x -> !x.draft && "From my phone".equals(x.subject)).findFirst().orElse(null)));
        assertEquals("photo.txt", sent.attachments.get(0).name);
        // Comparing the stored bytes as text proves the upload carried the file's content
        // unchanged.
        assertEquals("from the phone", new String(sent.attachments.get(0).content));
    }

    @Test
    public void recipientSuggestionsFromTheDirectory() {
        new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        // Two letters are enough to make the input fill its suggestion adapter.
        type(compose, "chip_group_to", "bo");
        android.widget.AutoCompleteTextView input = (android.widget.AutoCompleteTextView) find(AppDriver.view(compose, "chip_group_to"), v -> v instanceof android.widget.AutoCompleteTextView);
        android.widget.ListAdapter list = input.getAdapter();
        await(compose, "the directory search row", () -> list.getCount() > 0 ? true : null);
        // The last row of the adapter is clicked as the directory search row. The input's parent
        // is passed as the parent view that getView needs.
        list.getView(list.getCount() - 1, null, (android.view.ViewGroup) input.getParent()).performClick();
        await(compose, "bob from the directory", () -> {
            // Each poll moves the main looper on by 600 ms, so delayed work started by the click
            // can run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            for (int i = 0; i < list.getCount(); i++) if (String.valueOf(list.getItem(i)).contains("bob@example.com")) return true;
            return null;
        });
        // The request log must show a call to the user directory search.
        assertTrue(stubserver.StubServer.log().stream().anyMatch(c -> c.contains("users/ldapSearch")));
    }

    @Test
    public void saveDraftThenOpenAndDeleteIt() {
        Mails m = new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        type(compose, "chip_group_to", "bob@example.com");
        type(compose, "subject", "Half done");
        // Backing out of a mail that has content brings up the save-draft choice.
        compose.onBackPressed();
        tapText(compose, string("dialog_mail_save_draft"));
        Store.Mail draft = await(compose, "the draft saved", () -> stored(s -> s.mails.values().stream()
                .filter(x -> x.draft && "Half done".equals(x.subject)).findFirst().orElse(null)));

        // The main screen is still alive behind compose, so its drafts folder can be opened there.
        tapText(main, string("toolbar_title_drafts"));
        tapText(main, "Half done");
        Activity reopened = started(COMPOSE);
        // The draft is reopened in a fresh compose screen, which must show its saved subject.
        await(reopened, "the draft's subject", () -> "Half done".equals(((android.widget.EditText) AppDriver.view(reopened, "subject")).getText().toString()) ? true : null);
        AppDriver.tapToolbarItem(reopened, "action_delete");
        AppDriver.confirmDialog();
        // Passes once the store no longer holds the draft's id.
        await(reopened, "the draft deleted", () -> m.store.mail(draft.id) == null ? true : null);
    }

    @Test
    public void replyReplyAllAndForward() {
        Mails m = new Mails();
        // The mail goes to the signed-in user and a third user, so reply-all has a second
        // recipient besides the sender. Its expiry is pushed thirty days ahead, matching the other
        // tests.
        Store.User carol = m.store.addUser("Carol", "carol@example.com");
        Store.Node plan = m.store.createFile(m.bob, m.bob.myDirId, "plan.txt", "steps".getBytes());
        m.store.sendMail(m.bob, java.util.List.of(m.ann.email, carol.email), "Plan", "<p>body of Plan</p>", plan.id)
                .expire = System.currentTimeMillis() / 1000 + 30 * 86400;
        Activity main = SignIn.signIn(server);
        openMail(main, "Plan");
        openRow(main, "Plan");

        menu(main, "action_replay");
        Activity reply = started(COMPOSE);
        awaitText(reply, "RE: Plan");
        awaitText(reply, string("compose_load_full_message")); // the quoted mail, to load into the body
        assertTrue(AppDriver.texts(reply).contains("Bob"));
        // A plain reply addresses only the sender, so no overflow chip like "+1" appears.
        assertTrue(!AppDriver.texts(reply).contains("+1"));
        tapToolbarItem(reply, "action_send");
        await(reply, "the reply sent", () -> stored(s -> s.mails.values().stream()
                .filter(x -> !x.draft && "RE: Plan".equals(x.subject) && x.recipients.get(0).userId.equals(m.bob.id)).findFirst().orElse(null)));

        menu(main, "action_replayAll");
        Activity replyAll = started(COMPOSE);
        awaitText(replyAll, "RE: Plan");
        assertTrue(AppDriver.texts(replyAll).containsAll(java.util.List.of("Bob", "+1"))); // Carol, collapsed

        more(main, "mailDetails_actionForward");
        Activity forward = started(COMPOSE);
        awaitText(forward, "FW: Plan");
        // A forward carries the original body and attachment but none of its recipients.
        assertTrue(AppDriver.texts(forward).contains("body of Plan"));
        assertTrue(!AppDriver.texts(forward).contains("Bob"));
        awaitText(forward, "plan.txt");
        type(forward, "chip_group_to", "carol@example.com");
        // Typing an address can raise the contacts permission request, which is refused before
        // sending.
        denyContacts(forward);
        tapToolbarItem(forward, "action_send");
        Store.Mail sent = await(forward, "the forward sent", () -> stored(s -> s.mails.values().stream()
                .filter(x -> !x.draft && "FW: Plan".equals(x.subject)).findFirst().orElse(null)));
        // The forwarded mail keeps the original attachment.
        assertEquals("plan.txt", sent.attachments.get(0).name);
    }

    @Test
    public void securityOptionsGoWithTheMail() {
        Mails m = new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        type(compose, "chip_group_to", "bob@example.com");
        type(compose, "subject", "Locked down");
        AppDriver.view(compose, "delivery_options").performClick();
        // Each of the four switches must start enabled and off; touch turns it on. Together they
        // map to the four flags checked after sending.
        for (String label : new String[] {"include_fingerprint", "notify_me", "secure_body", "send_copy"}) {
            android.widget.CompoundButton sw = await(compose, label, () -> (android.widget.CompoundButton) find(compose, v -> isText(v, string("compose_settings_" + label))));
            assertTrue(label, sw.isEnabled() && !sw.isChecked());
            touch(sw);
        }
        // the expiry: a date ten days ahead in the date picker
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Ten days ahead of now. updateDate takes the same zero-based month that Calendar.MONTH
        // gives, so no shift is needed.
        day.add(java.util.Calendar.DAY_OF_MONTH, 10);
        tap(AppDriver.view(compose, "expire_date"));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        // The positive button confirms the date picked in the dialog.
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // the access level, from the levels the server allows
        tap(AppDriver.view(compose, "selected_acl_text"));
        tapText(compose, string("compose_settings_menu_item_anyone_auth"));
        // The chosen level's label must show before the mail is sent.
        awaitText(compose, string("compose_settings_menu_item_anyone_auth"));
        compose.onBackPressed();
        tapToolbarItem(compose, "action_send");
        Store.Mail sent = await(compose, "the mail sent", () -> stored(s -> s.mails.values().stream()
                .filter(x -> !x.draft && "Locked down".equals(x.subject)).findFirst().orElse(null)));
        // All four switched options must reach the stored mail.
        assertTrue(sent.secureBody && sent.selfCopy && sent.includeFingerprint && sent.selfReturnReceipt);
        assertEquals("anyone_auth", sent.acl);
        // expire is in seconds, so it is multiplied by 1000 before the comparison. Only a date is
        // picked, so a one-day margin (86,400,000 ms) allows for the time of day.
        assertTrue("expires " + sent.expire, Math.abs(sent.expire * 1000 - day.getTimeInMillis()) < 86_400_000L);
    }

    /** The access levels stay open when the device turns, and a level picked then is taken. */
    @Test
    public void accessLevelsStayOpenWhenTheDeviceTurns() {
        new Mails();
        Activity before = compose(SignIn.signIn(server));
        AppDriver.view(before, "delivery_options").performClick();
        // The access-level list is opened before the rotation.
        tap(await(before, "the access level", () -> AppDriver.view(before, "selected_acl_text")));
        // recreate rebuilds the activity as a configuration change would. The level is then tapped
        // in the new instance, which must still offer the list.
        Activity compose = AppDriver.controller(before).recreate().get();
        tapText(compose, string("compose_settings_menu_item_anyone_auth"));
        await(compose, "the level taken", () -> string("compose_settings_menu_item_anyone_auth")
                .equals(((android.widget.TextView) AppDriver.view(compose, "selected_acl_text")).getText().toString()));
    }

    @Test
    public void phoneContactsAreSuggested() throws Exception {
        new Mails();
        // Registers PhoneContacts under the contacts authority, so the app's contact queries reach
        // it.
        org.robolectric.Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        // Typing into the recipient field is what triggers the contacts permission request.
        type(compose, "chip_group_to", "do");
        // the system's permission dialog: the user allows it; a permission the app's manifest does not declare is refused unasked
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = await(compose, "the contacts permission asked",
                () -> shadowOf(compose).getLastRequestedPermission());
        String[] declared = AppDriver.app().getPackageManager().getPackageInfo(AppDriver.app().getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Granted only if the manifest declares every permission asked for; otherwise the answer
        // is a denial.
        boolean granted = declared != null && java.util.Arrays.asList(declared).containsAll(java.util.Arrays.asList(asked.requestedPermissions));
        if (granted) shadowOf(AppDriver.app()).grantPermissions(asked.requestedPermissions);
        // The answer is delivered straight to the compose activity with a single grant result.
        compose.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {granted ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED});
        // Typing again after the answer makes the field look up suggestions anew.
        type(compose, "chip_group_to", "dor");
        android.widget.AutoCompleteTextView input = (android.widget.AutoCompleteTextView) find(AppDriver.view(compose, "chip_group_to"), v -> v instanceof android.widget.AutoCompleteTextView);
        await(compose, "Dora from the phone's contacts", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            android.widget.ListAdapter list = input.getAdapter();
            // The adapter can still be null while suggestions load, so the loop checks for it
            // before counting.
            for (int i = 0; list != null && i < list.getCount(); i++) if (String.valueOf(list.getItem(i)).contains("dora@example.com")) return true;
            return null;
        });
    }

    /** The phone's contacts (the device's provider): Dora, with her address. */
    public static class PhoneContacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries whose path starts with /data/emails get one data1 row holding the address.
            // Any other query gets one contact row with _id 7, a display name and no photo.
            boolean emails = uri.getPath().startsWith("/data/emails");
            android.database.MatrixCursor c = new android.database.MatrixCursor(emails ? new String[] {"data1"} : new String[] {"_id", "display_name", "photo_thumb_uri"});
            c.addRow(emails ? new Object[] {"dora@example.com"} : new Object[] {"7", "Dora", null});
            return c;
        }
        /**
         * The provider is read-only: writes change nothing and report zero rows or null.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }
}
