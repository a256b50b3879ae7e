/*
 * Watches an authentication WebView and turns its page events into listener callbacks: PDF links,
 * the OAuth redirect with an auth code or an invalid-scope error, HTTP auth challenges, SSL and
 * HTTP errors, and load timeouts. shouldOverrideUrlLoading and onPageStarted both run the PDF
 * check first and then the redirect check. An HTTP auth challenge is kept in fields until
 * proceedAuth or clearAuthRequest uses it. startTimeout must run before any page event that
 * cancels the timeout, since cancelTimeout uses the Handler it creates.
 */
package auth.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.AppLogger;
import app.ui.common.FileUtils;

public class AuthWebViewClient extends WebViewClient {

    public static final String TAG = AuthWebViewClient.class.getSimpleName() + ": ";
    /**
     * Pending HTTP auth challenge, set in onReceivedHttpAuthRequest and cleared by proceedAuth or
     * clearAuthRequest.
     */
    public HttpAuthHandler authHandler;
    public WebView webView;
    public String authHost;
    public String authRealm;
    public AuthWebViewListener listener;
    public Handler timeoutHandler;
    /**
     * Last page or resource URL seen; onLoadTimeout reports it.
     */
    public  String currentUrl ;

    /**
     * Once set, it only blocks repeats of the oauth_callback.php form; wmOAuthRedir URLs are
     * handled every time.
     */
    public boolean redirectHandled = false;


    public interface  AuthWebViewListener {
        void onPageLoaded();
        void onSslError(SslErrorHandler handler);

        void onPdfLoad(Uri url);
        void onResourceLoad(WebView view, String url);
        void onAuthRequest();
        void onInvalidScope();
        void onRedirectError(String url, String errorMessage);
        void onPageError(String url, String errorMessage);
        void onAuthCode(String code);
    }


    /**
     * When the last path segment has a pdf extension, for example .../docs/report.pdf, the URI
     * goes to onPdfLoad and true tells callers that the URL was handled.
     */
    public final boolean handlePdfUrl(String url) {
        Uri uri = Uri.parse(url);

        String path = uri.getLastPathSegment();
        if (path != null
                && "pdf".equals(FileUtils.getExtension(path))) {
            listener.onPdfLoad(uri);
            return true;
        }
        return false;
    }

    // Handles the OAuth redirect and reports the auth code, an invalid scope or a missing code
    public final boolean handleRedirect(String url) {
        // By operator precedence, the redirectHandled guard applies only to the oauth_callback.php
        // branch.
        if (url.contains("/courier/web/wmOAuthRedir.html?display=mobile") ||
            (url.contains("/oauth_callback.php") && !redirectHandled)
        ) {

            redirectHandled = true;

            // An invalid_scope error anywhere in the URL takes priority over any code parameter.
            if (url.contains("error=invalid_scope")) {
                listener.onInvalidScope();
            }  else {
                UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
                // No parameters are registered, so without this the sanitizer would ignore code.
                urlQuerySanitizer.setAllowUnregisteredParamaters(true);
                urlQuerySanitizer.parseUrl(url);
                // For ...?code=abc&state=x this yields abc; a missing code yields null, which
                // TextUtils.isEmpty treats as empty.
                String code = urlQuerySanitizer.getValue("code");
                if (TextUtils.isEmpty(code)) {
                    listener.onRedirectError(url, "Redirect url doesn't have code");
                } else {
                    listener.onAuthCode(code);
                }
            }
            // Returning true stops the WebView from loading the redirect URL.
            return true;
        }
        return false;
    }

    public void proceedAuth(String login, String password) {
        // Only valid after onReceivedHttpAuthRequest; the stored handler is used once and then all
        // pending challenge state is dropped.
        authHandler.proceed(login, password);
        authHandler = null;
        webView = null;
        authHost = null;
        authRealm = null;
    }

    public void clearAuthRequest() {
        // Hands the stored challenge to the base WebViewClient, whose default cancels the request.
        super.onReceivedHttpAuthRequest(webView, authHandler, authHost, authRealm);
        authHandler = null;
        webView = null;
        authHost = null;
        authRealm = null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.info("AuthWebViewClient: onPageStarted: " + url);
        // Returning true stops the WebView from navigating to PDF or redirect URLs itself.
        return handlePdfUrl(url) || handleRedirect(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLogger.info(TAG + "onPageStarted ->" + url);
        currentUrl = url;
        // Checked again here because some navigations, such as an initial loadUrl, reach
        // onPageStarted without passing through shouldOverrideUrlLoading.
        if (handlePdfUrl(url) || handleRedirect(url)) {
            cancelTimeout();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any finished page, including an error page, stops the pending timeout.
        cancelTimeout();
        AppLogger.info(TAG + "onPageFinished -> " + url);
        if (listener != null) {
            listener.onPageLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppLogger.info(TAG + "onReceivedError failingUrl -> " + failingUrl + " description -> " + description);
        if (listener != null) {
            // Load errors reach the listener as redirect errors, carrying the WebView's
            // description.
            listener.onRedirectError(failingUrl, description);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, String host, String realm) {
        // The listener is notified before the challenge is stored, so proceedAuth must not be
        // called synchronously from onAuthRequest.
        listener.onAuthRequest();
        authHandler = handler;
        webView = view;
        authHost = host;
        authRealm = realm;
    }

   @Override
    public void onReceivedSslError( WebView view,  SslErrorHandler handler,  SslError error) {
       AppLogger.info(TAG + "onReceivedSslError -> " + error.toString());
       if (listener != null) {
            // The listener receives the handler and chooses to proceed or cancel; with no
            // listener, the handler is left untouched.
            listener.onSslError(handler);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        AppLogger.info(TAG + "onReceivedHttpError: " + " StatusCode -> " + errorResponse.getStatusCode());
        if (listener != null) {
            notifyHttpError(view, request, errorResponse);
        }
    }


    public final void notifyHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // For example, a 404 for /style.css or /favicon.ico is ignored, while a 404 for /app.js is
        // reported with the page URL rather than the resource URL.
        boolean favicon = request.getUrl().toString().contains("favicon");
        boolean notFound = errorResponse.getStatusCode() == 404;
        if (!request.getUrl().toString().endsWith("css") &&
                !favicon && notFound) {
            listener.onPageError(view.getUrl(), errorResponse.getReasonPhrase());
        }
    }

    public final void onLoadTimeout() {
        AppLogger.info(TAG + "Timeout occured for " + currentUrl);
        if (listener != null) {
            listener.onPageError(currentUrl, "page download timeout");
        }
    }

    public final void cancelTimeout() {
        // Removes every pending callback on the handler, and the only one posted here is the
        // timeout.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public void setListener(AuthWebViewListener listener) {
        this.listener = listener;
    }

    public void startTimeout(int timeout) {
        // Each call creates a new Handler on the calling thread's looper and replaces the old one,
        // so a timeout still pending on the old handler can no longer be cancelled.
        timeoutHandler = new Handler();
        // The timeout is in milliseconds; when it fires, onLoadTimeout reports currentUrl as a
        // page error.
        timeoutHandler.postDelayed(this::onLoadTimeout, timeout);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Sub-resource loads also update currentUrl, so a timeout may name the last resource
        // rather than the page.
        currentUrl = url;
        if (listener != null) {
            listener.onResourceLoad(view, url);
        }

    }
}
