package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

/** A link to the app opened before any sign-in: the start signs in to the link's server first, then opens what it links to. */
public class DeepLinkSignInTest extends AppTest {

    @Test
    public void aLinkOpenedSignedOutSignsInToItsServerThenOpensIt() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        store.sendMail(store.addUser("Ann", "ann@example.com"), Collections.singletonList("user@example.com"), "Quarterly", "numbers");
        SignIn.openSignIn(); // the app was opened once, and left at its sign-in
        Uri link = Uri.parse("https://" + server + "/l?host=" + server + "&ref=" + store.pushesFor(user).get(0).ref);
        start(new Intent(Intent.ACTION_VIEW, link).setClassName(app(),
                "com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalDeepLinkToMainActivity"));

        Activity login = start(nextStarted(SignIn.LOGIN)).get();
        snap(login, "deep-link-01-sign-in");
        SignIn.completeWebSignIn(SignIn.awaitWebSignIn(login));
        Activity main = follow(SignIn.MAIN);
        // the main screen resolves the link on the server and loads the linked mail (MainScreenTest shows it)
        String ref = link.getQueryParameter("ref");
        await("the linked mail loaded", () -> StubServer.log().stream().anyMatch(c -> c.startsWith("GET /rest/shortLinks/" + ref))
                && StubServer.log().stream().anyMatch(c -> c.startsWith("GET /rest/mail/" + store.pushesFor(user).get(0).entityId)));
        snap(main, "deep-link-02-opened");
    }
}
