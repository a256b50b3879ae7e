package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.SignIn;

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
        binary.expire = System.currentTimeMillis() / 1000 + 86400;
        Activity main = SignIn.signIn(server);
        openMail(main, "Binary");
        openRow(main, "Binary");
        tapText(main, "data.bin");
        awaitText(main, string("unsupported_mime_type"));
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
        type(compose, "chip_group_to", "not-an-address");
        type(compose, "subject", "Typo");
        AppDriver.tapToolbarItem(compose, "action_send");
        awaitText(compose, string("incorrectEmail"));

        Activity second = compose(main);
        type(second, "chip_group_bcc", "bob@example.com");
        type(second, "subject", "Hidden");
        AppDriver.tapToolbarItem(second, "action_send");
        awaitText(second, string("error_add_recipient"));
        assertTrue(stored(s -> s.mails.values().stream().noneMatch(x -> !x.draft && m.ann.id.equals(x.senderId))));
    }

    @Test
    public void folderLinkWithoutAccessIsRefused() {
        Mails m = new Mails();
        Store.Node secret = m.store.createFolder(m.bob, m.bob.baseDirId, "Secret");
        Store.Mail mail = m.fromBob("About Secret");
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
        m.ann.mailOnly = true;
        m.fromBob("For the mail-only user");
        Activity main = SignIn.signIn(server);
        awaitText(main, "For the mail-only user"); // the main screen opens on the mail, with no bottom tabs
        awaitText(main, "Trash");
        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.contains("Inbox") && !shown.contains("Sent") && !shown.contains("Drafts"));
        assertTrue(find(main, v -> v instanceof com.google.android.material.floatingactionbutton.FloatingActionButton && v.isShown()) == null);
    }
}
