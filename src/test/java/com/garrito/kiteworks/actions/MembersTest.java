/*
 * Robolectric tests for managing a folder's members and inviting new ones. Each test seeds the
 * stub Store through a new Actions, signs Ann in, opens My Folder and goes to the member screens
 * from Projects' row menu. Role changes, removals and invites are checked as member maps in the
 * Store, keyed by user id with a role constant as the value. The invite test drives the address
 * field's drop-down directly: it taps the adapter's views and calls the field's private completion
 * through reflection, because Robolectric shows no real popup to tap.
 */
package com.garrito.kiteworks.actions;

import static com.garrito.kiteworks.start.AppDriver.tapToolbarItem;
import static com.garrito.kiteworks.actions.Actions.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.follow;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.view;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** Member jobs from a folder's row menu: manage members (change a role, remove one) and invite. */
public class MembersTest extends AppTest {

    /**
     * On one edit screen, a role change is saved by itself and the remove link then drops the
     * member and closes the screen.
     */
    @Test
    public void changeAMemberRoleThenRemoveTheMember() {
        Actions a = new Actions();
        a.store.addMember(a.projects, a.bob, Store.COLLABORATOR);
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderManageMembers");
        Activity manage = follow(MANAGE_MEMBERS);

        tapText(manage, "bob@example.com");
        Activity edit = follow(EDIT_MEMBER);
        tapText(edit, "Manager");
        // Tapping Manager changes Bob's role in the Store with no separate save.
        await("Bob a manager", () -> Integer.valueOf(Store.MANAGER).equals(a.store.membersOf(a.projects).get(a.bob.id)));

        view(edit, "editMemberRole_deleteMemberClickableText").performClick();
        await("Bob removed", () -> !a.store.membersOf(a.projects).containsKey(a.bob.id));
        await("the edit screen to close", edit::isFinishing);
    }

    /**
     * One member is found through the directory search and one is typed in, and both get the role
     * picked on the screen.
     */
    @Test
    public void inviteByDirectorySearchAndByAddressWithARole() {
        Actions a = new Actions();
        // Carol exists only in the Store, so she can be found only through the directory search.
        Store.User carol = a.store.addUser("Carol", "carol@example.com");
        Activity main = SignIn.signIn(server);
        openMyFolder(main);
        rowAction(main, "Projects", "bottomSheetMenu_folderInvite");
        Activity invite = follow(INVITE);
        AutoCompleteTextView field = (AutoCompleteTextView) await("the address field",
                () -> find(invite, v -> v instanceof AutoCompleteTextView));

        // Directory search: the suggestions' footer switches to it, then Carol is picked.
        field.requestFocus();
        field.setText("Carol");
        ListAdapter suggestions = field.getAdapter();
        android.view.ViewGroup list = (android.view.ViewGroup) field.getParent();
        // The adapter's last item is the suggestions' footer; tapping its view switches the list
        // to directory search.
        tap(suggestions.getView(suggestions.getCount() - 1, null, list));
        // The adapter is polled until one of its rows shows Carol's address; returning null keeps
        // await waiting, and the row's index is returned once found.
        int carolRow = await("Carol among the results", () -> {
            for (int i = 0; i < suggestions.getCount(); i++) {
                View row = suggestions.getView(i, null, list);
                if (shows(row, "carol@example.com")) return i;
            }
            return null;
        });
        tapSuggestion(field, carolRow);

        // An address typed in, committed by the invite action.
        field.setText("dave@example.org");
        // The role picked here applies to what the invite action sends.
        tapText(invite, "Viewer");
        tapToolbarItem(invite, "inviteAction");

        await("Carol a viewer", () -> Integer.valueOf(Store.VIEWER).equals(a.store.membersOf(a.projects).get(carol.id)));
        // Dave had no account, so the invite must create a user for his address as well as add him
        // as a Viewer.
        await("Dave a viewer", () -> a.store.userByEmail("dave@example.org") != null
                && Integer.valueOf(Store.VIEWER).equals(a.store.membersOf(a.projects).get(a.store.userByEmail("dave@example.org").id)));
    }

    /** A tap on a row of the field's drop-down: the field completes the row's text, then its listener runs. */
    private static void tapSuggestion(AutoCompleteTextView field, int row) {
        // The drop-down is shown first, so the field treats the completion as coming from its
        // list.
        field.showDropDown();
        try {
            // performCompletion is not public, so reflection reaches it and makes it callable.
            java.lang.reflect.Method tap = AutoCompleteTextView.class.getDeclaredMethod("performCompletion", View.class, int.class, long.class);
            tap.setAccessible(true);
            // The field gets no row view, together with the row's position and the adapter's id
            // for that row.
            tap.invoke(field, null, row, field.getAdapter().getItemId(row));
        } catch (ReflectiveOperationException e) {
            // A missing or failing method fails the test instead of silently skipping the pick.
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the view and all its descendants, depth first, for a TextView whose whole text
     * equals the given text.
     */
    private static boolean shows(View row, String text) {
        if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) return true;
        if (row instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) row;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
