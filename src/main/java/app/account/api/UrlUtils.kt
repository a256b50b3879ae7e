package app.account.api

import android.net.Uri

/**
 * The server's web sign-in address. Its redirect_uri is the callback AuthWebViewClient catches and
 * the one AccountApiClient.login sends with the code.
 */
object UrlUtils {

    fun buildOauthLogin(server: String, clientId: String, refLink: String?): String {
        val builder = Uri.parse("https://$server/oauth/authorize").buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", "https://$server/oauth_callback.php")
        if (!refLink.isNullOrBlank()) {
            builder.appendQueryParameter("ref", refLink)
        }
        return builder.build().toString()
    }
}
