/*
 * Robolectric tests of the accounts screen, opened from the home tab's avatar after signing in
 * through SignIn against the stub server. A second account is added by making the store's next
 * sign-in user a new user and going through the login and web sign-in screens again. The tests
 * then check the list, switching, removing one account, signing out and removing all, reading
 * shown texts through AppDriver and server state through the store. hasToken reads the store's
 * tokens under the store's own lock.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.presentation.android.App;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Accounts (the toolbar avatar of the home tab opens them): the list, adding a second account
 * through sign-in, switching to the other account, removing one, signing out and removing all.
 */
public class AccountsTest extends AppTest {

    static final String ACCOUNTS = "com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity";

    /**
     * Waits for the "Active account" heading, so the list has loaded before callers read it.
     */
    static Activity openAccounts(Activity main) {
        view(main, "home_navigation_bottom_tab").performClick();
        View avatar = await("the account avatar", () -> (View) view(main, "toolbar_avatar"));
        avatar.performClick();
        Activity accounts = start(nextStarted(ACCOUNTS)).get();
        await("the account list", () -> texts(accounts).contains("Active account"));
        return accounts;
    }

    /** Adds second@example.com from the accounts screen; the app goes on to its main screen. */
    Activity addSecondAccount(Activity accounts) { // uses server
        // Makes the stub server answer the next web sign-in as a new user; without this, adding an
        // account would sign the first user in again.
        StubServer.store().setSignInUser(StubServer.store().addUser("Second User", "second@example.com"));
        tapToolbarItem(accounts, "item_add_new");
        Activity login = start(nextStarted(SignIn.LOGIN)).get();
        await("the server address screen", () -> fragment(login, SignIn.SERVER_URL));
        SignIn.typeServer(login, server);
        SignIn.completeWebSignIn(SignIn.awaitWebSignIn(login));
        // Follows the app to its main screen, running any start screen it opens on the way.
        return follow(SignIn.MAIN);
    }

    /** The row of the other account in the list. */
    static View otherAccountRow(Activity accounts, String email) {
        RecyclerView list = view(accounts, "recycler_view");
        // Only rows the RecyclerView has laid out are searched; the lambda returns null until one
        // of them holds the email, so await keeps polling.
        return await("the row of " + email, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                java.util.List<String> rowTexts = new java.util.ArrayList<>();
                collectRow(row, rowTexts);
                if (rowTexts.contains(email)) {
                    return row;
                }
            }
            return null;
        });
    }

    /**
     * Collects every TextView's text in the subtree, hidden ones included, unlike AppDriver.texts,
     * which skips views that are not visible.
     */
    private static void collectRow(View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectRow(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theListShowsTheActiveAccountAndAnAddedOne() {
        Activity accounts = openAccounts(SignIn.signIn(server));
        assertTrue(texts(accounts).contains("user@example.com"));
        // With a single account the list shows this placeholder in place of other accounts.
        assertTrue(texts(accounts).contains("No other accounts"));
        snap(accounts, "accounts-01-one");
        // the way into settings shows a sign, not a plain dot
        assertTrue("the settings button", filled(accounts, view(accounts, "iv_item_menu_action"), 24) < 2 / 3.0);

        Activity second = openAccounts(addSecondAccount(accounts));
        assertTrue(texts(second).contains("second@example.com"));
        // After the second account is added, the first one shows as the other account's row.
        otherAccountRow(second, "user@example.com");
        snap(second, "accounts-02-two");
    }

    @Test
    public void tappingTheOtherAccountSwitchesToIt() {
        Activity accounts = openAccounts(SignIn.signIn(server));
        Activity second = openAccounts(addSecondAccount(accounts));

        otherAccountRow(second, "user@example.com").performClick();
        Activity back = openAccounts(follow(SignIn.MAIN));
        java.util.List<String> shown = texts(back);
        assertTrue(shown.indexOf("user@example.com") < shown.indexOf("second@example.com"));
        snap(back, "accounts-03-switched");
    }

    @Test
    public void removingTheOtherAccountLeavesOnlyTheActiveOne() {
        Activity accounts = openAccounts(SignIn.signIn(server));
        Activity second = openAccounts(addSecondAccount(accounts));

        View row = otherAccountRow(second, "user@example.com");
        // The menu button inside the row opens that account's menu, which holds the remove item.
        row.findViewById(id("iv_item_menu_action")).performClick();
        View remove = await("the remove item", () -> findText(second, "Remove account"));
        while (!remove.hasOnClickListeners()) remove = (View) remove.getParent(); // the row holds the listener
        remove.performClick();
        confirmDialog();
        await("the account to be removed", () -> texts(second).contains("No other accounts"));
        assertFalse(texts(second).contains("user@example.com"));
        snap(second, "accounts-04-removed");
        // the server ended the removed account's token on this device, and only that one
        Store store = StubServer.store();
        // The revocation is awaited because the server may drop the token after the list has
        // already updated.
        await("the removed account's token revoked", () -> !hasToken(store, "user@example.com"));
        assertTrue(hasToken(store, "second@example.com"));
    }

    static boolean hasToken(Store store, String email) {
        // Reads the tokens while holding the store's lock, so the read does not interleave with
        // other code locking the same store.
        synchronized (store) {
            return store.tokens.values().stream().anyMatch(t -> t.userId.equals(store.userByEmail(email).id));
        }
    }

    @Test
    public void signingOutOfTheOnlyAccountReturnsToSignIn() {
        Activity accounts = openAccounts(SignIn.signIn(server));
        // Signing out of the only account, once confirmed, sends the app back to its login screen.
        view(accounts, "tv_sign_out_active_account").performClick();
        confirmDialog();
        Activity login = follow(SignIn.LOGIN);
        snap(login, "accounts-05-signed-out");

        // signed in again, the app logs to one file: the earlier session's log was closed at the sign-in
        await("the server address screen", () -> fragment(login, SignIn.SERVER_URL));
        SignIn.typeServer(login, server);
        SignIn.completeWebSignIn(SignIn.awaitWebSignIn(login));
        follow(SignIn.MAIN);
        // Exactly one .kitelog file should exist after the second sign-in; with a single name, the
        // unspecified order of File.list cannot affect the comparison.
        assertEquals(Arrays.asList("Kiteworks-0-0.kitelog"),
                Arrays.asList(App.getInstance().getLogDirectory().list((folder, name) -> name.endsWith(".kitelog"))));
    }

    @Test
    public void removingAllAccountsReturnsToSignIn() {
        Activity accounts = openAccounts(SignIn.signIn(server));
        // Removing all accounts, once confirmed, also ends on the login screen.
        view(accounts, "tv_remove_all_accounts").performClick();
        confirmDialog();
        Activity login = follow(SignIn.LOGIN);
        snap(login, "accounts-06-all-removed");
    }
}
