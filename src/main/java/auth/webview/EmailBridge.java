/*
 * Holds an email that page JavaScript updates through onChangedEmail; volatile because those calls
 * arrive on a WebView background thread.
 */
package auth.webview;

import android.webkit.JavascriptInterface;

public class EmailBridge {

    public volatile String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @JavascriptInterface
    public void onChangedEmail(String email) {
        this.email = email;
    }

}
