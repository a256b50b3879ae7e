/*
 * Robolectric tests for folder actions started from a folder list's "+" button and from a row's
 * menu sheet. Each test gets a fresh seeded Store from Actions, signs Ann in and opens My Folder.
 * Helpers such as rowAction, follow, tapFab and returnResult drive the screens. Checks wait on the
 * Store by node id and on texts on screen. Screens that hand a result back, such as the
 * file-expiration picker, are started by hand from the captured request, so returnResult can feed
 * their result to the screen that asked.
 */
package com.garrito.kiteworks.actions;

import static com.garrito.kiteworks.actions.Actions.*;
import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;
import static com.garrito.kiteworks.start.AppDriver.touch;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.follow;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static com.garrito.kiteworks.start.AppDriver.start;
import static com.garrito.kiteworks.start.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** Folder jobs from the folder list's "+" and row menus: create, rename, move, delete, favorite, details, notifications. */
public class FolderActionsTest extends AppTest {

    /**
     * One create screen goes through three saves: an empty name, a taken name and then a valid one
     * with a file expiration set.
     */
    @Test
    public void createFolderRefusesEmptyAndTakenNamesAndKeepsTheFileExpiration() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        tapFab(main);
        tapText(main, string("fab_menu_create_folder"));
        Activity create = follow(CREATE_FOLDER);
        EditText name = view(create, "folderNameEditText");

        name.setText("");
        view(create, "save").performClick();
        // An empty name is refused on the screen with its own error.
        awaitText(create, string("error_set_folder_name"));

        name.setText("Projects");
        view(create, "save").performClick();
        awaitText(create, string("notification_folder_renamed_entity_exist_error"));
        // A taken name shows the exists error and keeps the screen open for another try.
        assertFalse(create.isFinishing());

        view(create, "fileExpiration_view").performClick();
        // The expiration screen's request is captured and started by hand so its result can be
        // handed back below.
        Intent request = nextStarted(EXPIRATION);
        Activity expiration = start(request).get();
        tapText(expiration, "7 days");
        tapToolbarItem(expiration, "action_save");
        // The chosen 7 days reaches the create screen only through this handed-back result.
        returnResult(expiration, create, request);

        name.setText("Plans");
        view(create, "save").performClick();
        Store.Node plans = await("the new folder", () -> a.store.childNamed(a.ann.myDirId, "Plans"));
        // The new folder carries the 7 chosen earlier, through the failed saves in between.
        assertEquals(Integer.valueOf(7), plans.fileLifetime);
        // Only a successful create closes the screen.
        await("the screen to close", create::isFinishing);
    }

    @Test
    public void renameFolder() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_rename");
        Activity rename = follow(RENAME);
        EditText name = await("the name field", () -> view(rename, "edit_text_workspace_name"));
        name.requestFocus();
        shadowOf(rename).setCurrentFocus(name); // as a tap on the field sets it
        name.setText("Plans");
        tapToolbarItem(rename, "action_rename");
        await("the folder renamed", () -> "Plans".equals(a.store.node(a.projects.id).name));
    }

    /** A folder whose name is also part of its parent's ("Reports 2023/Reports"): renamed, its details still show where it is. */
    @Test
    public void renamedSubfolderKeepsItsPath() {
        Actions a = new Actions();
        Store.Node year = a.store.createFolder(a.ann, a.ann.myDirId, "Reports 2023");
        Store.Node reports = a.store.createFolder(a.ann, year.id, "Reports");
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        tapText(main, "Reports 2023");
        rowAction(main, "Reports", "bottomSheetMenu_rename");
        // The request is kept, not just followed, so the rename's result can later be returned to
        // the main screen.
        Intent request = nextStarted(RENAME);
        Activity rename = start(request).get();
        EditText name = await("the name field", () -> view(rename, "edit_text_workspace_name"));
        name.requestFocus();
        shadowOf(rename).setCurrentFocus(name);
        name.setText("Summaries");
        tapToolbarItem(rename, "action_rename");
        await("the screen to close", rename::isFinishing);
        assertEquals("Summaries", a.store.node(reports.id).name);
        // Hands the rename result back as the system would, so the main list learns of the new
        // name.
        returnResult(rename, main, request);
        // later, offline, the details show the folder as the device keeps it
        shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The details are opened offline, so what they show comes from what the device has kept.
        rowAction(main, "Summaries", "bottomSheetMenu_folderInfo");
        Activity details = follow(FOLDER_DETAILS);
        awaitText(details, "Summaries");
        // The path lists the ancestors only and keeps the parent's full name, "Reports 2023",
        // after its child was renamed.
        awaitText(details, "Files > My Folder > Reports 2023");
    }

    @Test
    public void moveFolderThroughThePicker() {
        Actions a = new Actions();
        Store.Node archive = a.store.createFolder(a.ann, a.ann.myDirId, "Archive");
        // A file inside Archive gives the destination a known entry to check after the move.
        a.store.createFile(a.ann, archive.id, "index.txt", "i".getBytes());
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderMove");
        Activity picker = follow(PICKER);
        pickMyFolder(picker);
        tapText(picker, "Archive");
        view(picker, "workspace_picker_action_button").performClick();
        await("Projects moved to Archive", () -> archive.id.equals(a.store.node(a.projects.id).parentId));
        // My Folder's list drops Projects and keeps Archive once the move is done.
        await("My Folder listing Archive without Projects", () -> find(main, v -> isText(v, "Archive")) != null
                && find(main, v -> isText(v, "Projects")) == null);
        tapText(main, "Archive");
        // Opening Archive shows the moved folder next to the file it already held.
        await("Archive listing Projects and index.txt", () -> find(main, v -> isText(v, "Projects")) != null
                && find(main, v -> isText(v, "index.txt")) != null);
    }

    @Test
    public void deleteFolderAfterConfirming() {
        Actions a = new Actions();
        Store.Node archive = a.store.createFolder(a.ann, a.ann.myDirId, "Archive");
        // Archive holds three files that are listed after a delete elsewhere.
        for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) a.store.createFile(a.ann, archive.id, name, name.getBytes());
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_delete");
        // The confirmation counts the selected items, here one.
        awaitText(main, "Delete 1 item?");
        // button1 is the dialog's positive button, which confirms the delete.
        tap(find(main, v -> v.getId() == android.R.id.button1));
        awaitText(main, "Projects deleted");
        // Deletion sets the node's deleted flag in the Store.
        assertTrue(a.store.node(a.projects.id).deleted);
        // The folder opened next lists its files.
        tapText(main, "Archive");
        awaitText(main, "a.txt");
        awaitText(main, "b.txt");
        awaitText(main, "c.txt");
    }

    @Test
    public void favoriteAndUnfavoriteFolder() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderMarkAsFavorite");
        // Favorites are kept per user, so the check reads Ann's set.
        await("the folder a favorite", () -> a.store.favoritesOf(a.ann).contains(a.projects.id));
        rowAction(main, "Projects", "bottomSheetMenu_folderRemoveAsFavorite");
        await("the folder no favorite", () -> !a.store.favoritesOf(a.ann).contains(a.projects.id));
    }

    @Test
    public void folderDetailsShowTheCountsAndTheMembers() {
        Actions a = new Actions();
        // One member besides the owner, three files and one subfolder give the counts and names
        // the details must show.
        a.store.addMember(a.projects, a.bob, Store.COLLABORATOR);
        for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) a.store.createFile(a.ann, a.projects.id, name, name.getBytes());
        a.store.createFolder(a.ann, a.projects.id, "Drafts");
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderInfo");
        Activity details = follow(FOLDER_DETAILS);
        awaitText(details, "Projects");
        awaitText(details, "Bob");
        // The counts read "3 files, 1 folders" for one folder, with no singular form.
        awaitText(details, "3 files, 1 folders");
    }

    @Test
    public void notificationSettingsAreSavedAndReadBack() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        Activity settings = openNotificationSettings(main, "Projects");
        touch(view(settings, "switch_files_added"));
        tapToolbarItem(settings, "action_save");
        // The Store keys settings as "userId:folderId", and a first flag of 1 shows the toggled
        // switch was saved.
        await("the setting saved", () -> a.store.notifications.containsKey(a.ann.id + ":" + a.projects.id)
                && a.store.notifications.get(a.ann.id + ":" + a.projects.id)[0] == 1);
        // Saving closes the screen, so the settings are opened again from the row menu below.
        await("the screen to close", settings::isFinishing);

        Activity again = openNotificationSettings(main, "Projects");
        // The reopened screen loads the stored settings, and the switch shows as checked.
        await("the saved setting read back", () -> ((Switch) view(again, "switch_files_added")).isChecked());
    }
}
