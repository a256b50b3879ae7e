/*
 * Robolectric tests for the file entries of a folder row's menu sheet: rename, lock and unlock,
 * copy, move and details. Each test seeds the stub Store through a new Actions, signs Ann in and
 * opens My Folder. It then goes through rowAction and, where a screen opens, follow or the picker.
 * Results are checked in the Store by node id, so a renamed, moved or replaced file is still found
 * under its first id. The copy-and-move test also follows the snackbar to check what the list
 * shows afterwards.
 */
package com.garrito.kiteworks.actions;

import static com.garrito.kiteworks.actions.Actions.*;
import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.follow;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tapText;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.texts;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** File jobs from a folder list's row menu: rename, lock and unlock, copy and move through the picker (then its Go to folder), details. */
public class FileActionsTest extends AppTest {

    @Test
    public void renameFileKeepsItsExtension() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "report.txt", "bottomSheetMenu_rename");
        Activity rename = follow(RENAME);
        EditText name = await("the name field", () -> view(rename, "edit_text_workspace_name"));
        // The name field shows the file's name without its extension, "report" for report.txt.
        assertEquals("report", name.getText().toString());
        name.requestFocus();
        shadowOf(rename).setCurrentFocus(name);
        name.setText("summary");
        tapToolbarItem(rename, "action_rename");
        // The extension is put back on save: "summary" is stored as "summary.txt".
        await("the file renamed", () -> "summary.txt".equals(a.store.node(a.report.id).name));
    }

    @Test
    public void lockThenUnlockFile() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "report.txt", "bottomSheetMenu_lockFile");
        // Locking records Ann's id as the lock holder, and unlocking clears it to null.
        await("the file locked", () -> a.ann.id.equals(a.store.node(a.report.id).lockUserId));
        rowAction(main, "report.txt", "bottomSheetMenu_unlockFile");
        await("the file unlocked", () -> a.store.node(a.report.id).lockUserId == null);
    }

    @Test
    public void copyOntoATakenNameAndMoveThroughThePicker() {
        Actions a = new Actions();
        Store.Node notes = a.store.createFile(a.ann, a.ann.myDirId, "notes.txt", "draft".getBytes());
        // A report.txt already in Projects makes the copy collide, so the picker asks whether to
        // replace it.
        Store.Node older = a.store.createFile(a.ann, a.projects.id, "report.txt", "old".getBytes());
        Activity main = SignIn.signIn(server);
        openMyFolder(main);

        rowAction(main, "report.txt", "bottomSheetMenu_fileCopy");
        Activity picker = follow(PICKER);
        pickMyFolder(picker);
        tapText(picker, "Projects");
        view(picker, "workspace_picker_action_button").performClick();
        tapText(picker, string("simple_dialog_button_replace"));
        // The existing node's content becomes report.txt's "quarterly", so replacing overwrites
        // the file in place rather than adding a second one.
        await("the copy replacing Projects' report.txt", () -> "quarterly".equals(new String(a.store.node(older.id).content)));
        await("the picker to close", picker::isFinishing);
        // A copy leaves the source where it was.
        assertEquals(a.ann.myDirId, a.store.node(a.report.id).parentId);

        rowAction(main, "notes.txt", "bottomSheetMenu_fileMove");
        Activity movePicker = follow(PICKER);
        pickMyFolder(movePicker);
        tapText(movePicker, "Projects");
        view(movePicker, "workspace_picker_action_button").performClick();
        // The move changes notes.txt's parent to Projects, with the same node id.
        await("the file moved to Projects", () -> a.projects.id.equals(a.store.node(notes.id).parentId));

        // The snackbar's Go to folder opens Projects: its list holds the moved file beside the copy.
        tap(await("the snackbar", () -> texts(main).contains(string("copymove_file_moved")) ? (View) view(main, "snackbar_action") : null));
        // The absence of a Projects row shows that the list is Projects' content, not My Folder's,
        // and that it holds both files.
        await("Projects listing notes.txt and report.txt", () -> row(main, "notes.txt") && row(main, "report.txt") && !row(main, "Projects"));
    }

    /**
     * Matches only the name views of list entries, so a title or breadcrumb with the same text
     * does not count as a row.
     */
    static boolean row(Activity screen, String name) {
        return find(screen, v -> v.getId() == id("workspace_entry_name") && isText(v, name)) != null;
    }

    @Test
    public void fileDetailsShowWhoChangedTheFile() {
        Actions a = new Actions();
        // Bob is recorded as the last modifier, so the details must name him rather than the
        // signed-in Ann.
        a.report.modifierId = a.bob.id;
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "report.txt", "bottomSheetMenu_fileInfo");
        Activity details = follow(FILE_DETAILS);
        // The screen shows the list's item, then the file as read again from the server and stored.
        await("the file read again", () -> stubserver.StubServer.log().stream().anyMatch(c -> c.startsWith("GET /rest/files/" + a.report.id)));
        // A further second of wall time lets the re-read result reach the screen before its text
        // is checked.
        long settled = System.currentTimeMillis() + 1000;
        await("the screen to settle", () -> System.currentTimeMillis() > settled);
        await("the updated line naming Bob", () -> ((android.widget.TextView) view(details, "tv_content_updated"))
                .getText().toString().endsWith(" by Bob"));
    }
}
