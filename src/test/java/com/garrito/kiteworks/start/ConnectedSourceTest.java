/*
 * Drives the app through opening a connected source that asks for sign-in, once with a username
 * and password dialog and once with a web page. Each test seeds the stub server's store with a
 * user, a source marked as needing auth and one file in it. It then signs in through the app's
 * screens, taps the source and starts by hand the sign-in activity the folder screen asked for.
 * After completing that sign-in, it passes the activity's result back to the main screen and waits
 * for the file to be listed. The server's request log confirms which auth endpoint was called.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Sign in to a connected source that asks for it (credentials, or its web page); then it lists. */
public class ConnectedSourceTest extends AppTest {

    /**
     * Class name matched by nextStarted against the intent the folder screen fires when the source
     * refuses to list.
     */
    static final String CREDENTIALS = "com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.EcCredentialsActivity";

    @Test
    public void openingASourceAsksForItsCredentialsThenListsIt() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        Store.Node share = store.addSource("Share", "//files/share");
        share.sourceNeedsAuth = true;
        // The only username and password pair this source accepts, so the first attempt with
        // "wrong" below must fail.
        share.sourceCredentials.put("ann", "secret");
        store.addMember(share, user, Store.OWNER);
        // The file whose name in the listing proves the source opened after sign-in.
        store.createFile(user, share.id, "contract.txt", "signed".getBytes());
        Activity main = SignIn.signIn(server);

        view(main, "files_navigation_bottom_tab").performClick();
        tapText(main, "Share");
        // The started intent is kept, not just its activity, because the same intent must be given
        // back with the result so the main screen matches it to its request.
        android.content.Intent asked = nextStarted(CREDENTIALS);
        Activity credentials = start(asked).get();
        // The dialog is created after the activity starts, so the test waits for it instead of
        // reading it at once.
        Dialog dialog = await("the sign-in dialog", ShadowDialog::getLatestDialog);
        ((EditText) dialog.findViewById(id("editUserName"))).setText("ann");
        ((EditText) dialog.findViewById(id("editPassword"))).setText("wrong");
        dialog.findViewById(id("buttonLogin")).performClick();
        // a wrong password: the app says so and keeps the dialog for another try
        String failed = credentials.getString(com.garrito.kiteworks.R.string.login_to_source_failed);
        await("the failure message", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(id("editPassword"))).setText("secret");
        // Named snapshot of the dialog with the correct password entered, before it is submitted.
        snap(credentials, "source-01-credentials");
        dialog.findViewById(id("buttonLogin")).performClick();

        await("the sign-in to finish", credentials::isFinishing);
        // the system hands the result back to the folder screen that asked for it
        shadowOf(main).receiveResult(asked, shadowOf(credentials).getResultCode(), null);
        await("the source's files", () -> findText(main, "contract.txt"));
        // This flow posts to a path that carries the source's id, unlike the web flow below.
        assertTrue(StubServer.log().stream().anyMatch(c -> c.startsWith("POST /rest/sources/" + share.id + "/auth")));
        snap(main, "source-02-listed");
    }

    @Test
    public void aSourceWithAWebSignInOpensItsPageThenListsIt() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        Store.Node share = store.addSource("Share", "https://share.example.com");
        share.sourceNeedsAuth = true;
        // With web auth set, tapping the source starts the web sign-in activity instead of the
        // credentials dialog.
        share.sourceWebAuth = true;
        store.addMember(share, user, Store.OWNER);
        store.createFile(user, share.id, "contract.txt", "signed".getBytes());
        Activity main = SignIn.signIn(server);

        view(main, "files_navigation_bottom_tab").performClick();
        tapText(main, "Share");
        android.content.Intent asked = nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.web_auth.EcWebAuthActivity");
        Activity webAuth = start(asked).get();
        android.webkit.WebView page = view(webAuth, "web");
        // The page must have loaded a URL before completeWebSignIn can act on it.
        await("the source's sign-in page", () -> shadowOf(page).getLastLoadedUrl());
        SignIn.completeWebSignIn(page);

        await("the sign-in to finish", webAuth::isFinishing);
        shadowOf(main).receiveResult(asked, shadowOf(webAuth).getResultCode(), null);
        await("the source's files", () -> findText(main, "contract.txt"));
        // The web flow posts to a shared path that has no source id in it.
        assertTrue(StubServer.log().stream().anyMatch(c -> c.startsWith("POST /rest/sources/auth")));
    }
}
