package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;

import android.app.Activity;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.Store;
import stubserver.StubServer;

/** Session end: once the server no longer takes the token, the app goes back through its start to the accounts. */
public class SessionEndTest extends AppTest {

    @Test
    public void aRevokedTokenEndsTheSessionAndRestartsThroughTheStart() {
        Activity main = SignIn.signIn(server);
        Store store = StubServer.store();
        for (Store.Token token : new ArrayList<>(store.tokens.values())) {
            store.revoke(token);
        }
        // the user leaves the app and comes back: the main screen checks the session with the server
        leaveAndReturn(main, 0);
        Activity accounts = follow(AccountsTest.ACCOUNTS);
        await("the signed-out account", () -> texts(accounts).contains("user@example.com"));
        snap(accounts, "session-end-01-accounts");
    }
}
