package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.view;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** The rules and error paths the browse jobs rest on. */
public class RulesTest extends AppTest {

    /** With no recent files the main screen moves on to the files tab, once: home then stays. */
    @Test
    public void emptyRecentsLeadToTheFilesTabOnce() {
        new Browse();
        Activity main = SignIn.signIn(server);
        awaitText(main, "stub");
        tap(view(main, "home_navigation_bottom_tab"));
        awaitText(main, string("homeContent_recentEmptyItemTitle"));
        awaitGone(main, "stub");
    }

    /** A folder the user lost access to meanwhile shows the list's error state when opened. */
    @Test
    public void folderNoLongerAccessibleShowsTheErrorState() {
        Browse b = new Browse();
        stubserver.Store.Node team = b.store.createFolder(b.bob, b.bob.myDirId, "Team");
        b.store.addMember(team, b.ann, stubserver.Store.COLLABORATOR);
        Activity main = SignIn.signIn(server);
        tap(view(main, "files_navigation_bottom_tab"));
        tapText(main, "stub");
        awaitText(main, "Team");
        team.members.remove(b.ann.id);
        tapText(main, "Team");
        awaitText(main, string("error_general_error_title"));
    }

    /** A link to an item this user may not see (it may be another account's) offers the accounts screen. */
    @Test
    public void linkToAnItemOfAnotherUserOffersTheAccounts() {
        Browse b = new Browse();
        stubserver.Store.Node secret = b.store.createFolder(b.bob, b.bob.myDirId, "Secret");
        SignIn.signIn(server);
        openLink(server, b.store.addShortLink(1, "folder", Integer.parseInt(secret.id)));
        com.garrito.kiteworks.start.AppDriver.nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity");
    }
}
