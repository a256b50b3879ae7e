package com.garrito.kiteworks.transfers;

import com.garrito.kiteworks.start.AppDriver;
import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static com.garrito.kiteworks.start.AppDriver.start;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;
import android.view.View;


import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.Store;

/** A user (Ann) with files in My Folder, and the moves of the transfer and preview jobs: rows, menus, screens. */
public final class Media {

    static final String CP = "com.garrito.kiteworks.presentation.cleanPresentation.";
    static final String PREVIEW = CP + "preview.PreviewActivity";

    public final Store store = StubServer.store();
    public final Store.User ann = store.addUser("Ann", "ann@example.com");

    public Store.Node file(String name, byte[] content) {
        return store.createFile(ann, ann.myDirId, name, content);
    }

    /** From the main screen: the files tab, the own workspace, then My Folder, until the row named row shows. */
    static void openMyFolder(Activity main, String row) {
        main.findViewById(id("files_navigation_bottom_tab")).performClick();
        tapText(main, "stub");
        tapText(main, "My Folder");
        await("the folder's list", () -> find(main, v -> isText(v, row)));
    }

    /** Signs in and opens the file from My Folder; returns the preview screen. */
    public Activity preview(String server, String name, byte[] content) {
        file(name, content);
        Activity main = com.garrito.kiteworks.start.SignIn.signIn(server);
        openMyFolder(main, name);
        Activity preview = start(tapUntil(main, name, Media::startedPreview)).get();
        android.widget.TextView title = com.garrito.kiteworks.start.AppDriver.view(preview, "toolbar_title");
        org.junit.Assert.assertEquals("the preview's title", name, title.getText().toString());
        org.junit.Assert.assertTrue("the title reads well on the toolbar", com.garrito.kiteworks.start.AppDriver.contrast(preview, title) >= 4.5);
        return preview;
    }

    static final String SUMMARY = "com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity";

    /** Another app shares a file (as the system hands it on: stream extra and clip data); returns the upload summary. */
    static Activity shareIn(String name, byte[] content) throws java.io.IOException {
        java.io.File shared = new java.io.File(app().getExternalCacheDir(), name);
        java.nio.file.Files.write(shared.toPath(), content);
        android.net.Uri uri = android.net.Uri.fromFile(shared);
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("*/*")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .setComponent(new android.content.ComponentName(app(), CP + "startup.StartUpExternalToUploadSummaryActivity"));
        send.setClipData(android.content.ClipData.newRawUri("", uri));
        start(send);
        return follow(SUMMARY);
    }

    /** In the upload summary: the destination row, then the upload button. */
    static void uploadTo(Activity summary, String folder) {
        tapText(summary, folder);
        tapToolbarItem(summary, "action_upload");
    }

    static final String TRANSFERS = CP + "transfers.TransfersActivity";

    /** From the home tab's toolbar: its overflow entry "Transfers". */
    static Activity openTransfers(Activity main) {
        main.findViewById(id("home_navigation_bottom_tab")).performClick();
        androidx.appcompat.widget.Toolbar toolbar = await("the home toolbar", () -> com.garrito.kiteworks.start.AppDriver.view(main, "toolbarForTab_id"));
        toolbar.getMenu().performIdentifierAction(id("action_transfers"), 0);
        Activity transfers = follow(TRANSFERS);
        awaitText(transfers, "Transfers"); // the screen's title
        return transfers;
    }

    /** Signs in, shares the file in, uploads it to My Folder; returns the transfers queue, opened from the home toolbar. */
    Activity uploadedTransfers(String server, String name, byte[] content) throws java.io.IOException {
        com.garrito.kiteworks.start.SignIn.signIn(server);
        uploadTo(shareIn(name, content), "My Folder");
        Activity main = follow(com.garrito.kiteworks.start.SignIn.MAIN);
        await("the upload", () -> store.childNamed(ann.myDirId, name));
        return openTransfers(main);
    }

    /** As uploadedTransfers, then a tap on the file's row opens its preview. */
    public Activity previewUploaded(String server, String name, byte[] content) throws java.io.IOException {
        Activity transfers = uploadedTransfers(server, name, content);
        return start(tapUntil(transfers, name, () -> startedPreview())).get();
    }

    /** Taps the row again while the app still reports the file busy (its upload finishing), until the result shows. */
    static <T> T tapUntil(Activity screen, String row, java.util.function.Supplier<T> result) {
        return await(row + " opened", () -> {
            tapText(screen, row);
            T shown = result.get();
            if (shown == null) try { Thread.sleep(500); } catch (InterruptedException e) { throw new AssertionError(e); }
            return shown;
        });
    }

    static android.content.Intent startedPreview() {
        for (android.content.Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; )
            if (next.getComponent() != null && PREVIEW.equals(next.getComponent().getClassName())) return next;
        return null;
    }

    /** The preview fragment of that class, once its view is up. */
    public static androidx.fragment.app.Fragment previewFragment(Activity preview, String fragmentClass) {
        return await(fragmentClass, () -> {
            androidx.fragment.app.Fragment f = com.garrito.kiteworks.start.AppDriver.fragment(preview, "app.preview.fragment." + fragmentClass);
            return f != null && f.getView() != null ? f : null;
        });
    }

    static String string(String name) {
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    static void awaitText(Activity screen, String text) {
        await(text, () -> find(screen, v -> isText(v, text)));
    }

    static Activity follow(String className) {
        return start(nextStarted(className)).get();
    }

    static boolean isText(View v, String text) {
        return AppDriver.isText(v, text);
    }

    static View find(Activity screen, Predicate<View> match) {
        return AppDriver.find(screen, match);
    }
}
