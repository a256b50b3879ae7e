/*
 * Checks how the sign-in screen treats the server address typed into it. One test tries an empty,
 * a malformed and a working address in turn, closing each refusal dialog before the next try. The
 * other points at a port where nothing listens and hands the connection error to the sign-in page.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

/**
 * Entering the server address: an empty or malformed one is refused with the "server not verified"
 * dialog and the sign-in stays on the address screen; a good one opens the server's sign-in page.
 */
public class ServerAddressTest extends AppTest {

    @Test
    public void emptyAndMalformedAddressesAreRefusedAGoodOneOpensTheSignInPage() {
        Activity login = SignIn.openSignIn();

        SignIn.typeServer(login, "");
        DialogFragment refused = (DialogFragment) await("the empty address to be refused", () -> fragment(login, "offline_dialog_tag"));
        snap(login, "address-01-empty-refused");
        refused.dismissAllowingStateLoss();
        // Waiting for the dialog to close means the next await can be met only by a new refusal,
        // not by this one still showing.
        await("the dialog to close", () -> fragment(login, "offline_dialog_tag") == null);

        SignIn.typeServer(login, server + "/path");
        await("the malformed address to be refused", () -> fragment(login, "offline_dialog_tag"));
        // The web sign-in fragment is absent, so the address with a path never opened the server's
        // page.
        assertNull(fragment(login, SignIn.WEB_AUTH));
        snap(login, "address-02-malformed-refused");
        ((DialogFragment) fragment(login, "offline_dialog_tag")).dismissAllowingStateLoss();
        await("the dialog to close", () -> fragment(login, "offline_dialog_tag") == null);

        SignIn.typeServer(login, server);
        SignIn.awaitWebSignIn(login);
        snap(login, "address-03-web-sign-in");
    }

    @Test
    public void anAddressWithNoServerBehindReturnsToTheAddressWithAMessage() {
        Activity login = SignIn.openSignIn();
        // Port 1 on the local host; the connection attempt below confirms that nothing answers
        // there.
        SignIn.typeServer(login, "127.0.0.1:1");
        android.webkit.WebView page = SignIn.awaitWebSignIn(login);
        String url = org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl();
        // what the web engine reports for it: nothing answers there
        try {
            new java.net.URL(url).openConnection().connect();
            throw new AssertionError("a server answered at " + url);
        } catch (java.io.IOException refused) {
            // The refusal from the real connection attempt is passed to the page's WebViewClient
            // as a connect error, and the awaits below check that the app leaves the page.
            org.robolectric.Shadows.shadowOf(page).getWebViewClient()
                    .onReceivedError(page, android.webkit.WebViewClient.ERROR_CONNECT, refused.getMessage(), url);
        }
        await("the server address screen again", () -> fragment(login, SignIn.WEB_AUTH) == null
                && fragment(login, SignIn.SERVER_URL) != null && fragment(login, SignIn.SERVER_URL).isResumed());
        // The message is looked up in the app's resources by name, so the check follows the app's
        // current wording.
        String message = login.getString(login.getResources().getIdentifier("error_message_server_name_not_found", "string", login.getPackageName()));
        await("the message", () -> findText(login, message));
        snap(login, "address-04-no-server");
    }
}
