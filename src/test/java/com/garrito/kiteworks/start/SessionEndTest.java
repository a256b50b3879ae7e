package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;

import android.app.Activity;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.Store;
import stubserver.StubServer;

/** Session end: once the server no longer takes the token, the app goes back through its start to sign-in. */
public class SessionEndTest extends AppTest {

    @Test
    public void aRevokedTokenEndsTheSessionAndReturnsToSignIn() {
        Activity main = SignIn.signIn(server);
        Store store = StubServer.store();
        for (Store.Token token : new ArrayList<>(store.tokens.values())) {
            store.revoke(token);
        }
        view(main, "files_navigation_bottom_tab").performClick();
        Activity login = follow(SignIn.LOGIN);
        await("the server address screen", () -> fragment(login, SignIn.SERVER_URL));
        snap(login, "session-end-01-sign-in");
    }
}
