package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Signs in through the app's own screens, as a user does: the start screen, the server address, the
 * server's web sign-in page (fetched from the local server, its redirect handed to the app's web
 * view client) and on to the main screen.
 */
public final class SignIn {

    public static final String START = "com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity";
    public static final String LOGIN = "com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity";
    public static final String MAIN = "com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity";
    public static final String SERVER_URL = "app.login.serverurl.ServerUrlFragment";
    public static final String WEB_AUTH = "app.login.viewmodel2.WebAuthFragment";

    private SignIn() {
    }

    /** Starts the app from its launcher activity; with no account stored it opens the sign-in screen. */
    public static Activity openSignIn() {
        launch();
        Activity login = start(nextStarted(LOGIN)).get();
        await("the server address screen", () -> fragment(login, SERVER_URL) != null && fragment(login, SERVER_URL).getView() != null);
        return login;
    }

    /** Taps the server field, types the address into it and presses the go button. */
    public static void typeServer(Activity login, String server) {
        AutoCompleteTextView field = view(login, "edit_text_server_name");
        field.requestFocus();
        // Robolectric's activity keeps its own "current focus", which a tap would set on a device.
        shadowOf(login).setCurrentFocus(field);
        field.setText(server);
        view(login, "btn_go_login_page").performClick();
    }

    /** The web sign-in page, once the app has opened it. */
    public static WebView awaitWebSignIn(Activity login) {
        Fragment webAuth = await("the web sign-in screen", () -> {
            Fragment f = fragment(login, WEB_AUTH);
            return f != null && f.getView() != null ? f : null;
        });
        WebView web = webAuth.requireView().findViewById(id("loginWebView"));
        await("the sign-in page to load", () -> shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /**
     * Does what the user's sign-in on the server's page leads to: the page the web view loads
     * answers with a redirect carrying the code, which goes to the app's web view client.
     */
    public static void completeWebSignIn(WebView web) {
        String page = shadowOf(web).getLastLoadedUrl();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
            connection.setInstanceFollowRedirects(false);
            String redirect = connection.getHeaderField("Location");
            connection.disconnect();
            if (redirect == null) {
                throw new AssertionError("no redirect from " + page + ": " + connection.getResponseCode());
            }
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The whole sign-in from the launcher activity; returns the main screen it ends on. */
    public static Activity signIn(String server) {
        Activity login = openSignIn();
        typeServer(login, server);
        completeWebSignIn(awaitWebSignIn(login));
        return start(nextStarted(MAIN)).get();
    }
}
