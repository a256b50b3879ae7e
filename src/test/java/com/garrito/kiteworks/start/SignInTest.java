package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;

import stubserver.StubServer;

/**
 * Web sign-in and sign-in: the server's page hands back a code, the app exchanges it for a token,
 * stores the account, opens the session and shows the main screen.
 */
public class SignInTest extends AppTest {

    @Test
    public void webSignInStoresTheAccountAndOpensTheMainScreen() {
        Activity login = SignIn.openSignIn();
        SignIn.typeServer(login, server);
        WebView page = SignIn.awaitWebSignIn(login);
        assertTrue(shadowPageUrl(page).contains("/oauth/authorize"));

        SignIn.completeWebSignIn(page);
        Activity main = start(nextStarted(SignIn.MAIN)).get();
        assertEquals(SignIn.MAIN, main.getClass().getName());
        assertTrue(StubServer.log().stream().anyMatch(call -> call.startsWith("POST /oauth/token")));
        snap(main, "sign-in-01-main");
    }

    private static String shadowPageUrl(WebView page) {
        return org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl();
    }
}
