package com.garrito.kiteworks.actions;

import static com.garrito.kiteworks.actions.Actions.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.follow;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;
import android.widget.EditText;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** File jobs from a folder list's row menu: rename, lock and unlock, copy and move through the picker, details. */
public class FileActionsTest extends AppTest {

    @Test
    public void renameFileKeepsItsExtension() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "report.txt", "bottomSheetMenu_rename");
        Activity rename = follow(RENAME);
        EditText name = await("the name field", () -> view(rename, "edit_text_workspace_name"));
        assertEquals("report", name.getText().toString());
        name.requestFocus();
        name.setText("summary");
        shadowOf(rename).clickMenuItem(id("action_rename"));
        await("the file renamed", () -> "summary.txt".equals(a.store.node(a.report.id).name));
    }

    @Test
    public void lockThenUnlockFile() {
        Actions a = new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "report.txt", "bottomSheetMenu_lockFile");
        await("the file locked", () -> a.ann.id.equals(a.store.node(a.report.id).lockUserId));
        rowAction(main, "report.txt", "bottomSheetMenu_unlockFile");
        await("the file unlocked", () -> a.store.node(a.report.id).lockUserId == null);
    }

    @Test
    public void copyAndMoveThroughThePicker() {
        Actions a = new Actions();
        Store.Node notes = a.store.createFile(a.ann, a.ann.myDirId, "notes.txt", "draft".getBytes());
        Activity main = SignIn.signIn(server);
        openMyFolder(main);

        rowAction(main, "report.txt", "bottomSheetMenu_fileCopy");
        Activity picker = follow(PICKER);
        pickMyFolder(picker);
        tapText(picker, "Projects");
        view(picker, "workspace_picker_action_button").performClick();
        await("the copy in Projects", () -> a.store.childNamed(a.projects.id, "report.txt"));
        assertEquals(a.ann.myDirId, a.store.node(a.report.id).parentId);

        rowAction(main, "notes.txt", "bottomSheetMenu_fileMove");
        Activity movePicker = follow(PICKER);
        pickMyFolder(movePicker);
        tapText(movePicker, "Projects");
        view(movePicker, "workspace_picker_action_button").performClick();
        await("the file moved to Projects", () -> a.projects.id.equals(a.store.node(notes.id).parentId));
    }

    @Test
    public void fileDetailsShowTheFile() {
        new Actions();
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "report.txt", "bottomSheetMenu_fileInfo");
        Activity details = follow(FILE_DETAILS);
        awaitText(details, "report.txt");
    }
}
