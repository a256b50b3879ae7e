package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;

import android.app.Activity;

import org.junit.Test;

/**
 * The program's start in its host (README: mvn -Dtest=RunApp test). App is created from the
 * manifest, the launcher activity goes on to the first screen, then the same with a server address
 * typed in: web sign-in, token, account stored, main screen. Each screen shown is written to
 * target/screens/run-*.png.
 */
public class RunApp extends AppTest {

    @Test
    public void run() {
        Activity start = launch().get();
        snap(start, "run-1-start");
        Activity login = start(nextStarted(SignIn.LOGIN)).get();
        await("the server address screen", () -> fragment(login, SignIn.SERVER_URL));
        snap(login, "run-2-sign-in");

        SignIn.typeServer(login, server);
        snap(login, "run-3-server-address");
        SignIn.completeWebSignIn(SignIn.awaitWebSignIn(login));
        snap(login, "run-4-web-sign-in");

        Activity main = start(nextStarted(SignIn.MAIN)).get();
        snap(main, "run-5-main");
        System.out.println("screens: " + SCREENS.getAbsolutePath());
    }
}
