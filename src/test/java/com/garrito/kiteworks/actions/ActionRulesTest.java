/*
 * Robolectric tests that check what the app's actions refuse or leave untouched, not only what
 * they do. Each test builds a fresh Actions, which seeds the stub Store with Ann, Bob, Projects
 * and report.txt. Any extra seeding happens before SignIn.signIn, so the app's first listing
 * already shows it. Most tests open My Folder, pick an entry from a row's menu sheet and follow
 * the screen that entry starts. They then wait for a text on screen or a Store state, and assert
 * on the Store itself so that the server-side effect is what gets checked. Offline cases clear
 * Robolectric's active network, and the request log from StubServer shows whether a call was ever
 * sent.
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;
import stubserver.StubServer;

/** The rules the actions rest on: what a rename, a delete, an invite and a member tap refuse or leave alone. */
public class ActionRulesTest extends AppTest {

    /**
     * The rename screen's action must stay disabled until the name differs from the current one,
     * and a taken name must be refused without renaming.
     */
    @Test
    public void renameIsOfferedOnlyForANewNameAndATakenNameIsRefused() {
        Actions a = new Actions();
        // A sibling named Plans in My Folder makes "Plans" a taken name for Projects.
        a.store.createFolder(a.ann, a.ann.myDirId, "Plans");
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_rename");
        Activity rename = follow(RENAME);
        EditText name = await("the name field", () -> view(rename, "edit_text_workspace_name"));
        name.requestFocus();
        // Robolectric's activity keeps its own "current focus", which a tap on the field would set.
        shadowOf(rename).setCurrentFocus(name);
        // The field starts with the current name "Projects", so the action is off; an empty name
        // keeps it off, and only a different name such as "Plans" turns it on.
        assertFalse(renameOffered(rename));
        name.setText("");
        assertFalse(renameOffered(rename));
        name.setText("Plans");
        assertTrue(renameOffered(rename));
        // The app offers the rename, but the server side must refuse it because Plans already
        // exists.
        tapToolbarItem(rename, "action_rename");
        awaitText(rename, string("notification_folder_renamed_entity_exist_error"));
        // The Store still holds the old name, so the refusal changed nothing.
        assertEquals("Projects", a.store.node(a.projects.id).name);
    }

    /**
     * A subfolder's file lifetime is capped by its parent's, even when a longer one is picked.
     */
    @Test
    public void aSubfolderKeepsFilesNoLongerThanItsParent() {
        Actions a = new Actions();
        // The parent keeps files 7 units, which sets the cap the new folder must respect.
        a.projects.fileLifetime = 7;
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        tapText(main, "Projects");
        // The lambda turns true once report.txt, which lives in My Folder, leaves the screen,
        // showing that the Projects list has replaced it.
        await("the Projects folder open", () -> find(main, v -> isText(v, "report.txt")) == null);
        tapFab(main);
        tapText(main, string("fab_menu_create_folder"));
        Activity create = follow(CREATE_FOLDER);
        view(create, "fileExpiration_view").performClick();
        // The request intent is kept and started by hand so that returnResult can later hand the
        // choice back under that same request.
        android.content.Intent request = nextStarted(EXPIRATION);
        Activity expiration = start(request).get();
        // Thirty days is longer than the parent's 7, which triggers the exceeded warning.
        tapText(expiration, "30 days");
        tapToolbarItem(expiration, "action_save");
        returnResult(expiration, create, request);
        awaitText(create, string("createFolder_title_fileExpirationExceeded"));
        ((EditText) view(create, "folderNameEditText")).setText("Drafts");
        view(create, "save").performClick();
        Store.Node drafts = await("the new folder", () -> a.store.childNamed(a.projects.id, "Drafts"));
        // The folder is created with the parent's 7, not the 30 that was picked.
        assertEquals(Integer.valueOf(7), drafts.fileLifetime);
    }

    /**
     * Notification settings saved with the nested-folders switch on must also be written for each
     * existing subfolder.
     */
    @Test
    public void notificationsSetWithSubfoldersReachTheSubfolders() {
        Actions a = new Actions();
        Store.Node drafts = a.store.createFolder(a.ann, a.projects.id, "Drafts");
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        Activity settings = openNotificationSettings(main, "Projects");
        touch(view(settings, "switch_files_added"));
        // Both switches are toggled: one sets a notification flag and the other asks for it to
        // apply to subfolders.
        touch(view(settings, "switch_nested_folders"));
        tapToolbarItem(settings, "action_save");
        // The Store keys notification settings as "userId:folderId"; a first flag of 1 under
        // Drafts' key shows the setting reached the subfolder, not only Projects.
        await("the subfolder's setting saved", () -> a.store.notifications.containsKey(a.ann.id + ":" + drafts.id)
                && a.store.notifications.get(a.ann.id + ":" + drafts.id)[0] == 1);
    }

    /**
     * Cancelling the delete dialog must leave the folder in place.
     */
    @Test
    public void aCancelledDeleteDeletesNothing() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_delete");
        // android.R.id.button2 is the dialog's negative button, the cancel here.
        tap(await("the cancel button", () -> find(main, v -> v.getId() == android.R.id.button2)));
        // A second delete is confirmed and awaited, so the server has had time to act on the
        // cancelled one by the time Projects is checked.
        rowAction(main, "report.txt", "bottomSheetMenu_delete");
        // button1 is the dialog's positive button, which confirms the delete.
        tap(await("the delete button", () -> find(main, v -> v.getId() == android.R.id.button1)));
        await("report.txt deleted", () -> a.store.node(a.report.id).deleted);
        assertFalse(a.store.node(a.projects.id).deleted);
    }

    /**
     * A malformed address is refused on the screen itself, and inviting an existing member names
     * them and keeps their role.
     */
    @Test
    public void inviteRefusesAnInvalidAddressAndNamesAnExistingMember() {
        Actions a = new Actions();
        // Bob is already a collaborator, so inviting him as a Viewer would be a role change if it
        // went through.
        a.store.addMember(a.projects, a.bob, Store.COLLABORATOR);
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderInvite");
        Activity invite = follow(INVITE);
        AutoCompleteTextView field = (AutoCompleteTextView) await("the address field",
                () -> find(invite, v -> v instanceof AutoCompleteTextView));
        tapText(invite, "Viewer");

        field.setText("not-an-address");
        tapToolbarItem(invite, "inviteAction");
        // The error string is formatted with the typed text as its argument, so the expected
        // message names "not-an-address".
        awaitText(invite, app().getString(app().getResources().getIdentifier("error_no_valid_email_message_one", "string",
                app().getPackageName()), "not-an-address"));
        // The server log holds "METHOD path" strings; no POST to the folder's members path shows
        // the bad address never left the app.
        assertFalse(StubServer.log().stream().anyMatch(call -> call.startsWith("POST /rest/folders/" + a.projects.id + "/members")));

        field.setText("bob@example.com");
        tapToolbarItem(invite, "inviteAction");
        awaitText(invite, "Already a member: bob@example.com");
        // Bob's role stays COLLABORATOR, not the Viewer chosen on the screen.
        assertEquals(Integer.valueOf(Store.COLLABORATOR), a.store.membersOf(a.projects).get(a.bob.id));
    }

    @Test
    public void offlineAnInviteIsNotSent() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderInvite");
        Activity invite = follow(INVITE);
        AutoCompleteTextView field = (AutoCompleteTextView) await("the address field",
                () -> find(invite, v -> v instanceof AutoCompleteTextView));
        // Clearing the active network makes the app see no connection when the invite is tapped.
        shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        field.setText("bob@example.com");
        tapToolbarItem(invite, "inviteAction");
        awaitText(invite, string("notification_action_could_not_performed_in_offline"));
        // Bob never became a member, so nothing was sent.
        assertFalse(a.store.membersOf(a.projects).containsKey(a.bob.id));
    }

    /**
     * Tapping the owner's own row starts no screen, while tapping another member's row starts the
     * role editor.
     */
    @Test
    public void theOwnerRowOpensNoRoleEditor() {
        Actions a = new Actions();
        a.store.addMember(a.projects, a.bob, Store.COLLABORATOR);
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderManageMembers");
        Activity manage = follow(MANAGE_MEMBERS);
        tapText(manage, "ann@example.com");
        tapText(manage, "bob@example.com");
        // The next started screen is Bob's role editor, so the earlier tap on Ann's row started
        // nothing before it.
        assertEquals(EDIT_MEMBER, nextStarted().getComponent().getClassName());
    }

    /** A collaborator may move folders though not remove members: Move is offered, and moves. */
    @Test
    public void aCollaboratorMovesAFolderInASharedFolder() {
        Actions a = new Actions();
        // Team belongs to Bob, and Ann only collaborates on it, so the move happens under a
        // collaborator's rights.
        Store.Node team = a.store.createFolder(a.bob, a.bob.myDirId, "Team");
        a.store.addMember(team, a.ann, Store.COLLABORATOR);
        Store.Node drafts = a.store.createFolder(a.bob, team.id, "Drafts");
        Store.Node archive = a.store.createFolder(a.bob, team.id, "Archive");
        Activity main = SignIn.signIn(server);
        main.findViewById(id("files_navigation_bottom_tab")).performClick();
        // Team is reached through the source's list, not through My Folder, since it is not Ann's
        // folder.
        tapText(main, "stub");
        tapText(main, "Team");
        rowAction(main, "Drafts", "bottomSheetMenu_folderMove");
        Activity picker = follow(PICKER);
        tapText(picker, "Files");
        tapText(picker, "stub");
        tapText(picker, "Team");
        tapText(picker, "Archive");
        view(picker, "workspace_picker_action_button").performClick();
        // Drafts' parent in the Store becomes Archive, inside the same shared folder.
        await("Drafts moved to Archive", () -> archive.id.equals(a.store.node(drafts.id).parentId));
    }

    /**
     * Reads whether the toolbar's rename item is enabled after the screen has reacted to the
     * latest text change.
     */
    private static boolean renameOffered(Activity rename) {
        // Idling the main looper first runs pending work, so the item's state reflects the text
        // just set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return find(rename, v -> v.getId() == id("action_rename")).isEnabled();
    }
}
