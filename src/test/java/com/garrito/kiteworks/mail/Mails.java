package com.garrito.kiteworks.mail;

import com.garrito.kiteworks.start.AppDriver;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.Store;

/** The user's moves in the mail screens. Seeds Ann (who signs in) and Bob, who writes to her. */
final class Mails {

    final Store store = StubServer.store();
    final Store.User ann = store.addUser("Ann", "ann@example.com");
    final Store.User bob = store.addUser("Bob", "bob@example.com");

    static final String COMPOSE = "com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity";
    static final String PICKER = "com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity";

    final Store.Node report = store.createFile(ann, ann.myDirId, "report.txt", "quarterly".getBytes());

    Store.Mail fromBob(String subject) {
        return store.sendMail(bob, List.of(ann.email), subject, "<p>body of " + subject + "</p>");
    }

    /** From the main screen: the mail tab, waiting for the inbox to show the text. */
    static void openMail(Activity main, String shown) {
        main.findViewById(id("mail_navigation_bottom_tab")).performClick();
        awaitText(main, shown);
    }

    static String string(String name) {
        android.content.Context c = com.garrito.kiteworks.start.AppDriver.app();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    /** Opens the mail of the box row with that subject; its details page shows the subject. */
    static void openRow(Activity main, String subject) {
        tapText(main, subject);
        await(main, "the details of " + subject, () -> find(main, v -> v.getId() == id("subject") && isText(v, subject)));
    }

    /** The details' toolbar entry (action_delete, action_replay, ...), or an entry of its "more" sheet. */
    static void menu(Activity main, String item) {
        shadowOf(main).clickMenuItem(id(item));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The entry of the "more" sheet; the sheet is opened again until the page shows the mail's new state. */
    static void more(Activity main, String entry) {
        String text = string(entry);
        tap(await(main, text, () -> {
            menu(main, "action_menu_more");
            View found = find(main, v -> isText(v, text));
            if (found == null) {
                for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
            }
            return found;
        }));
    }

    /** From the main screen: the mail tab's compose button; the compose screen it opens. */
    static Activity compose(Activity main) {
        main.findViewById(id("mail_navigation_bottom_tab")).performClick();
        tap(await(main, "the compose button", () -> find(main, v -> v instanceof com.google.android.material.floatingactionbutton.FloatingActionButton && v.isShown())));
        return started(COMPOSE);
    }

    static Activity started(String className) {
        return com.garrito.kiteworks.start.AppDriver.start(com.garrito.kiteworks.start.AppDriver.nextStarted(className)).get();
    }

    /** The input of a field of the compose screen: "chip_group_to" (its input), "subject" or "message". */
    static android.widget.EditText field(Activity compose, String field) {
        View v = await(compose, field, () -> com.garrito.kiteworks.start.AppDriver.view(compose, field));
        return v instanceof android.widget.EditText ? (android.widget.EditText) v
                : (android.widget.EditText) find(v, c -> c instanceof android.widget.EditText);
    }

    /**
     * Answers (no) the contacts permission that the compose screen asks for once an address is typed, as the user
     * of a device does before tapping Send: the request's start drops a tap still queued.
     */
    static void denyContacts(Activity compose) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = await(compose, "the contacts permission asked", () -> shadowOf(compose).getLastRequestedPermission());
        compose.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
    }

    /** Types into a field of the compose screen: "chip_group_to" (its input), "subject" or "message". */
    static void type(Activity compose, String field, String text) {
        android.widget.EditText input = field(compose, field);
        input.requestFocus();
        input.setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Through the attachment button's "Browse folders": picks the file in My Folder. */
    static void attachFromMyFolder(Activity compose, String name) {
        com.garrito.kiteworks.start.AppDriver.view(compose, "attachment_button").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapText(compose, string("compose_browse_kiteworks"));
        Activity picker = started(PICKER);
        tapText(picker, "Files");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tapText(picker, "stub"); // the server's own entry (the user's serviceName)
        tapText(picker, "My Folder");
        tapText(picker, name);
        com.garrito.kiteworks.start.AppDriver.view(picker, "workspace_picker_action_button").performClick();
        await(picker, "the picker's answer", picker::isFinishing);
        shadowOf(compose).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        awaitText(compose, name);
    }

    static void awaitText(Activity screen, String text) {
        await(screen, text, () -> find(screen, v -> isText(v, text)));
    }

    static void tapText(Activity screen, String text) {
        tap(await(screen, text, () -> find(screen, v -> isText(v, text))));
    }

    /** Waits as AppDriver.await; on a time-out draws the screen to fail-{what}.png and prints its texts and the server log. */
    static <T> T await(Activity screen, String what, java.util.function.Supplier<T> condition) {
        try {
            return com.garrito.kiteworks.start.AppDriver.await(what, condition);
        } catch (AssertionError e) {
            com.garrito.kiteworks.start.AppDriver.snap(screen, "fail-" + what.replaceAll("\\W+", "_"));
            System.out.println("TEXTS " + com.garrito.kiteworks.start.AppDriver.texts(screen) + "\nLOG " + StubServer.log());
            throw e;
        }
    }

    static boolean isText(View v, String text) {
        return AppDriver.isText(v, text);
    }

    static View find(Activity screen, Predicate<View> match) {
        return AppDriver.find(screen, match);
    }

    static View find(View v, Predicate<View> match) {
        return AppDriver.find(v, match);
    }
}
