/*
 * Drives the mail detail screen against a stub server to exercise what can be done with an
 * attachment. Each test seeds the server's Store with users, files and mail, then signs in and
 * works either the attachment row's action sheet or the preview's menu. Each test then checks the
 * Store or the stub server's request log. openBobsPhoto sets up the shared case, a received mail
 * carrying a small PNG, and waits until that mail counts as read. openPhotoPreview and
 * sendPhotoToBob build on it. Compose, picker and download screens are finished first, and their
 * results are then handed back to the calling activity by hand with receiveResult.
 */
package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** The actions on a mail's attachment: preview, open in, save to a folder, withdraw, send, go to its folder. */
public class AttachmentTest extends MailTest {

    /**
     * Fully qualified class name of the preview screen, given to started to fetch the activity the
     * app launched.
     */
    static final String PREVIEW = "com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity";

    /** Bob's mail to Ann with his photo.png attached, opened by Ann from her inbox. */
    private Store.Mail openBobsPhoto(Mails m, Activity[] main) {
        // The file goes into the sender's own folder and is attached by its node id. The main
        // activity comes back through main[0], since the method already returns the mail.
        Store.Node photo = m.store.createFile(m.bob, m.bob.myDirId, "photo.png", png());
        Store.Mail mail = m.store.sendMail(m.bob, List.of(m.ann.email), "Holiday", "<p>body of Holiday</p>", photo.id);
        // 30 * 86400 = 2,592,000 seconds, so the expiry is thirty days from now in epoch seconds;
        // the millisecond clock is divided by 1000 to match.
        mail.expire = System.currentTimeMillis() / 1000 + 30 * 86400; // the app counts a package without expiry as expired
        main[0] = SignIn.signIn(server);
        openMail(main[0], "Holiday");
        openRow(main[0], "Holiday");
        // Seeing the attachment's name confirms the detail view has loaded before the read check
        // starts.
        awaitText(main[0], "photo.png");
        // opening marks it read (385); its result takes the screen's one pending-action slot, so act after it
        com.google.android.material.bottomnavigation.BottomNavigationView nav =
                (com.google.android.material.bottomnavigation.BottomNavigationView) find(main[0], v -> v instanceof com.google.android.material.bottomnavigation.BottomNavigationView);
        // Resource id of the mail tab, looked up by name at run time.
        int tab = AppDriver.id("mail_navigation_bottom_tab");
        // The condition holds once the store marks the mail read for the recipient and the tab's
        // badge is absent, hidden or at zero. Any of those three counts as cleared.
        await(main[0], "the mail marked read (badge gone)", () -> mail.state(m.ann.id).read
                && (nav.getBadge(tab) == null || !nav.getBadge(tab).isVisible() || nav.getBadge(tab).getNumber() == 0) ? true : null);
        return mail;
    }

    /** Bob's photo.png opened from his mail into its preview, once the image view is there. */
    private Activity openPhotoPreview(Mails m) {
        // One-slot array that openBobsPhoto fills with the signed-in main activity.
        Activity[] main = new Activity[1];
        openBobsPhoto(m, main);
        // Tapping the file name itself, not the row's action button, is what leads to the preview.
        tapText(main[0], "photo.png");
        Activity preview = started(PREVIEW);
        // The preview is returned only once its image view exists, so callers can reach its
        // toolbar and image.
        await(preview, "the image shown", () -> AppDriver.view(preview, "image_content"));
        return preview;
    }

    /** On the compose screen holding photo.png: addressed to Bob and sent. */
    private static void sendPhotoToBob(Activity compose) {
        // Waiting for the attachment's name makes sure compose is filled in before a recipient is
        // typed.
        awaitText(compose, "photo.png");
        type(compose, "chip_group_to", "bob@example.com");
        // Typing a recipient can raise the contacts permission request, which is refused here.
        denyContacts(compose);
        tapToolbarItem(compose, "action_send");
    }

    /**
     * Encodes a 4×4 ARGB bitmap as PNG, giving real image bytes that the preview can decode. PNG
     * is lossless, so the quality value of 100 has no effect.
     */
    static byte[] png() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The attachment row's action button, then the sheet's entry. */
    static void attachmentAction(Activity screen, String name, String entry) {
        // Finds the file_name view that shows the given name, waiting until it appears.
        View row = await(screen, name, () -> find(screen, v -> v.getId() == AppDriver.id("file_name") && isText(v, name)));
        while (row.findViewById(AppDriver.id("attachment_action")) == null) row = (View) row.getParent();
        android.widget.ImageView action = row.findViewById(AppDriver.id("attachment_action"));
        // The button must be visible and carry an image, not merely exist in the layout.
        assertTrue("the action button drawn", action.isShown() && action.getDrawable() != null);
        AppDriver.tap(action);
        // entry is a string resource name; string turns it into the label shown in the sheet.
        tapText(screen, string(entry));
    }

    @Test
    public void previewAnAttachment() {
        Activity preview = openPhotoPreview(new Mails());
        android.widget.ImageView image = AppDriver.view(preview, "image_content");
        await(preview, "the picture drawn", () -> image.getDrawable() != null ? true : null);
        // The request log must show a call to an attachment's content, so the picture was fetched
        // from the server.
        assertTrue(StubServer.log().stream().anyMatch(c -> c.contains("/attachments/") && c.contains("/content")));
    }

    @Test
    public void sendAnAttachmentOn() {
        Mails m = new Mails();
        Activity[] main = new Activity[1];
        openBobsPhoto(m, main);
        attachmentAction(main[0], "photo.png", "mailDetails_send");
        Activity compose = started(COMPOSE);
        sendPhotoToBob(compose);
        // Passes once the store holds a non-draft mail from the original recipient with exactly
        // one attachment, named photo.png.
        await(compose, "the mail sent with the photo", () -> stored(s -> s.mails.values().stream()
                .filter(x -> !x.draft && x.senderId.equals(m.ann.id) && x.attachments.size() == 1 && "photo.png".equals(x.attachments.get(0).name))
                .findFirst().orElse(null)));
    }

    /** Send from the attachment's preview: back on the preview, it says the mail was sent. */
    @Test
    public void sendAnAttachmentFromItsPreview() {
        Activity preview = openPhotoPreview(new Mails());
        tapToolbarItem(preview, "preview_attachment_more");
        tapText(preview, string("mailDetails_send"));
        // Takes the intent the preview launched and starts compose from it, so the same intent can
        // carry the result back.
        android.content.Intent request = AppDriver.nextStarted(COMPOSE);
        Activity compose = AppDriver.start(request).get();
        sendPhotoToBob(compose);
        // Once compose is finishing, its result code and data are set.
        await(compose, "the compose screen done", compose::isFinishing);
        // Delivers compose's result to the preview as the system would; this is what makes the
        // preview show its success message.
        shadowOf(preview).receiveResult(request, shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        awaitText(preview, string("sendMail_success"));
    }

    @Test
    public void saveAnAttachmentToAFolder() {
        Mails m = new Mails();
        Activity[] main = new Activity[1];
        openBobsPhoto(m, main);
        attachmentAction(main[0], "photo.png", "mailDetails_save_to_folder");
        Activity picker = started(PICKER);
        tapText(picker, "My Folder");
        // A known file in My Folder shows the listing has loaded before the choice is confirmed.
        awaitText(picker, "report.txt");
        AppDriver.view(picker, "workspace_picker_action_button").performClick();
        await(picker, "the picker's answer", picker::isFinishing);
        // The picker's own launching intent serves as the request when its result is delivered to
        // the main screen.
        shadowOf(main[0]).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Passes when photo.png turns up among the children of the user's own folder.
        await(main[0], "the copy in My Folder", () -> m.store.childNamed(m.ann.myDirId, "photo.png"));
    }

    @Test
    public void withdrawASentAttachment() {
        Mails m = new Mails();
        // Here the signed-in user is the sender, attaching the fixture's report file, so the mail
        // is listed under Sent.
        Store.Mail mail = m.store.sendMail(m.ann, List.of(m.bob.email), "Draft figures", "<p>body of Draft figures</p>", m.report.id);
        Activity main = SignIn.signIn(server);
        main.findViewById(AppDriver.id("mail_navigation_bottom_tab")).performClick();
        tapText(main, string("toolbar_title_sent"));
        openRow(main, "Draft figures");
        attachmentAction(main, "report.txt", "mailDetails_withdraw");
        AppDriver.confirmDialog();
        // Passes once the store flags the mail's first attachment as withdrawn.
        await(main, "withdrawn", () -> mail.attachments.get(0).withdrawn ? true : null);
    }

    @Test
    public void openAnAttachmentInAnotherApp() throws Exception {
        // an image viewer is installed
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.viewer", "com.example.viewer.View");
        // Registers an outside activity that handles ACTION_VIEW for image/png, so the app finds
        // somewhere to open the PNG. The storage permission is granted up front, so the download
        // does not stop to ask.
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter images = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        images.addDataType("image/png");
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(viewer, images);
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Mails m = new Mails();
        Activity[] main = new Activity[1];
        openBobsPhoto(m, main);
        attachmentAction(main[0], "photo.png", "mailDetails_open_in");
        Activity download = started("com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity");
        await(download, "the attachment downloaded", download::isFinishing);
        // The download screen must finish with RESULT_OK before its result is passed on.
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        shadowOf(main[0]).receiveResult(download.getIntent(), shadowOf(download).getResultCode(), shadowOf(download).getResultIntent());
        started("com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity");
        // The final intent must target the registered viewer, with ACTION_VIEW and the PNG MIME
        // type.
        android.content.Intent view = AppDriver.nextStarted(viewer.getClassName());
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
    }

    @Test
    public void goToTheMailsFolder() {
        Mails m = new Mails();
        Store.Node plans = m.store.createFolder(m.ann, m.ann.baseDirId, "Plans");
        m.store.createFile(m.ann, plans.id, "roadmap.txt", "q1".getBytes());
        Store.Mail mail = m.fromBob("New file in Plans");
        // FOLDER_ID and FOLDER_NAME in the mail's variables tie it to the Plans folder. Tapping
        // that name in the detail must list the folder's file.
        mail.variables.put("FOLDER_ID", plans.id);
        mail.variables.put("FOLDER_NAME", "Plans");
        Activity main = SignIn.signIn(server);
        openMail(main, "New file in Plans");
        openRow(main, "New file in Plans");
        tapText(main, "Plans");
        awaitText(main, "roadmap.txt");
    }
}
