package com.garrito.kiteworks.actions;

import com.garrito.kiteworks.start.AppDriver;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The user's moves in the file and folder screens: the files tab, a row of a folder list, its
 * menu sheet and an entry of it, buttons found by their text (dialogs and sheets included), and
 * the action screens the app starts. Seeds one user (Ann, who signs in) with a folder Projects and
 * a file report.txt in My Folder, and a second user Bob.
 */
final class Actions {

    static final String CP = "com.garrito.kiteworks.presentation.cleanPresentation.";
    static final String CREATE_FOLDER = CP + "createfolder.CreateFolderActivity";
    static final String EXPIRATION = CP + "createfolder.expiration.FolderExpirationSettingsActivity";
    static final String RENAME = CP + "rename.RenameActivity";
    static final String FILE_DETAILS = CP + "details.filedetails.FileDetailsActivity";
    static final String FOLDER_DETAILS = CP + "details.folderdetails.FolderDetailsActivity";
    static final String MANAGE_MEMBERS = CP + "selnera.manage.ManageMemberActivity";
    static final String EDIT_MEMBER = CP + "selnera.edit.EditMemberRoleActivity";
    static final String INVITE = CP + "selnera.invite.InviteMemberActivity";
    static final String NOTIFICATIONS = CP + "foldernotification.FolderNotificationActivity";
    static final String PICKER = "com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity";

    final Store store = StubServer.store();
    final Store.User ann = store.addUser("Ann", "ann@example.com");
    final Store.User bob = store.addUser("Bob", "bob@example.com");
    final Store.Node projects = store.createFolder(ann, ann.myDirId, "Projects");
    final Store.Node report = store.createFile(ann, ann.myDirId, "report.txt", "quarterly".getBytes());

    static String string(String name) {
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    /** From the main screen: the files tab, the server's source ("stub"), then My Folder in its list. */
    static void openMyFolder(Activity main) {
        main.findViewById(id("files_navigation_bottom_tab")).performClick();
        tapText(main, "stub");
        tapText(main, "My Folder");
        await("the folder's list", () -> find(main, v -> isText(v, "report.txt")));
    }

    /** In the folder picker: its Files tab, the source, then My Folder. */
    static void pickMyFolder(Activity picker) {
        tapText(picker, "Files");
        tapText(picker, "stub");
        tapText(picker, "My Folder");
    }

    /** Opens the menu sheet of the row named name and taps the entry with that string resource. */
    static void rowAction(Activity screen, String name, String entry) {
        String label = string(entry);
        // The menu is built from the row's item: until the list shows a change, close it and look again.
        tap(await(name + " with " + label, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
            View title = find(screen, v -> v.getId() == id("workspace_entry_name") && isText(v, name));
            if (title == null) return null;
            View row = title;
            while (row.findViewById(id("workspace_entry_actions_menu")) == null) row = (View) row.getParent();
            row.findViewById(id("workspace_entry_actions_menu")).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return find(screen, v -> isText(v, label));
        }));
    }

    /** The folder's notification settings, once the stored ones are shown (Save appears in the toolbar). */
    static Activity openNotificationSettings(Activity main, String folder) {
        rowAction(main, folder, "bottomSheetMenu_folderManageNotifications");
        Activity settings = AppDriver.follow(NOTIFICATIONS);
        await("the settings", () -> ((androidx.appcompat.widget.Toolbar) AppDriver.view(settings, "toolbar")).getMenu().findItem(id("action_save")));
        return settings;
    }

    static void tapFab(Activity screen) {
        await("the add button", () -> find(screen, v -> v instanceof FloatingActionButton)).performClick();
    }

    /** Waits until the text is on the screen (a label, a message). */
    static void awaitText(Activity screen, String text) {
        await(text, () -> find(screen, v -> isText(v, text)));
    }

    static void tapTextStarting(Activity screen, String text) {
        tap(await(text, () -> find(screen, v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().startsWith(text))));
    }

    static boolean isText(View v, String text) {
        return AppDriver.isText(v, text);
    }

    static View find(Activity screen, Predicate<View> match) {
        return AppDriver.find(screen, match);
    }

    /** Hands an action screen's result back to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity to, android.content.Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
