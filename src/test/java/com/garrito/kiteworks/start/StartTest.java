package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/** Start and routing: with no account stored, the launcher activity sends the user to sign in. */
public class StartTest extends AppTest {

    @Test
    public void withoutAnAccountTheStartOpensSignIn() {
        Activity start = launch().get();
        assertEquals(SignIn.START, start.getClass().getName());
        snap(start, "start-01-launcher");

        Intent next = nextStarted(SignIn.LOGIN);
        Activity login = start(next).get();
        await("the server address screen", () -> fragment(login, SignIn.SERVER_URL));
        snap(login, "start-02-server-address");
    }
}
