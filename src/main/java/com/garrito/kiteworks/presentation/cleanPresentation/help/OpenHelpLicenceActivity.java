/*
 * Opens one bundled HTML help page full screen. Each static builder returns an Intent for this
 * activity carrying that page's asset URL under EXTRA_DOCUMENT, and onCreate loads that URL into a
 * WebView it creates in code.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one of the app's bundled help documents: the terms of use or the user's guide.
 */
public class OpenHelpLicenceActivity extends AppCompatActivity {

    /**
     * Key under which both intent builders store the asset URL that onCreate reads back.
     */
    public static final String EXTRA_DOCUMENT = "extra_document";

    public static Intent getLicenceIntent(Context context) {
        return new Intent(context, OpenHelpLicenceActivity.class)
                .putExtra(EXTRA_DOCUMENT, "file:///android_asset/help/licence.html");
    }

    public static Intent getUsersGuideIntent(Context context) {
        return new Intent(context, OpenHelpLicenceActivity.class)
                .putExtra(EXTRA_DOCUMENT, "file:///android_asset/help/users_guide.html");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The URL comes only from the extra. An Intent started without EXTRA_DOCUMENT yields null
        // here, because getStringExtra returns null for a missing key.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_DOCUMENT));
    }
}
