/*
 * Extends WebView so the soft keyboard offers no text suggestions and so a page load can start a
 * timeout on an AuthWebViewClient. The client must be set through setAuthWebViewClient before
 * loadUrlWithTimeout, because that method hands the timeout to the stored client and throws when
 * none is set.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import auth.webview.AuthWebViewClient;

/**
 * Overriding the option for the keyboard to have auto suggestions in the input field
 */
public class NoSuggestionsWithTimeoutWebView extends WebView {
    public AuthWebViewClient authClient;

    public NoSuggestionsWithTimeoutWebView(final Context context) {
        super(context);
    }

    public NoSuggestionsWithTimeoutWebView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoSuggestionsWithTimeoutWebView(
            final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void loadUrlWithTimeout(final String url, final int timeoutMillis) {
        // The load is issued before the client check, so without a client the page still starts
        // loading and the exception follows.
        loadUrl(url);
        if (authClient != null) {
            authClient.startTimeout(timeoutMillis);
        } else {
            throw new IllegalStateException("Set a capable AuthWebViewClient to use a timeout");
        }
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        // The flag is added after the superclass has filled outAttrs, so it joins that input type
        // instead of being overwritten by it.
        final InputConnection connection = super.onCreateInputConnection(outAttrs);
        outAttrs.inputType = outAttrs.inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        return connection;
    }

    public void setAuthWebViewClient(final AuthWebViewClient client) {
        // The client is both stored for timeouts and installed as the WebView client, so one
        // object gets the page callbacks and the timeout.
        authClient = client;
        setWebViewClient(authClient);
    }
}
