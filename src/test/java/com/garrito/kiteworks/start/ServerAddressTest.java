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
        await("the dialog to close", () -> fragment(login, "offline_dialog_tag") == null);

        SignIn.typeServer(login, server + "/path");
        await("the malformed address to be refused", () -> fragment(login, "offline_dialog_tag"));
        assertNull(fragment(login, SignIn.WEB_AUTH));
        snap(login, "address-02-malformed-refused");
        ((DialogFragment) fragment(login, "offline_dialog_tag")).dismissAllowingStateLoss();
        await("the dialog to close", () -> fragment(login, "offline_dialog_tag") == null);

        SignIn.typeServer(login, server);
        SignIn.awaitWebSignIn(login);
        snap(login, "address-03-web-sign-in");
    }
}
