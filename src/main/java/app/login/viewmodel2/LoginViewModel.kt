/*
 * Drives a web OAuth login through one LiveData of WebAuthEvent values. startOauth stores the
 * server and posts a load event with the login URLs. postAuthCode then posts the returned code
 * tagged with that server, and applyLoginCookie sets a saved remember-device cookie on login
 * pages.
 */
package app.login.viewmodel2

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.UrlUtils
import app.platform.NetworkMonitor
import app.rateapp.StatefulViewModel
import app.session.prefs.AccountRepository

class LoginViewModel(
    private val appPrefsDataSource: AccountRepository,
    networkStateDataSource: NetworkMonitor
) : StatefulViewModel(networkStateDataSource) {

    private val mutableLoginState = MutableLiveData<WebAuthEvent>()
    val loginState: LiveData<WebAuthEvent> get() = mutableLoginState

    /**
     * Assigned by startOauth; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var givenServer: String

    fun postAuthCode(code: String) {
        mutableLoginState.postValue(WebAuthEvent.WebAuthCodeEvent(givenServer, code))
    }

    fun applyLoginCookie(resourceUrl: String, email: String?) {
        if (!resourceUrl.contains("/login")) {
            return
        }
        val cookie = appPrefsDataSource.getRememberDeviceCookie(givenServer, email)

        // A null or blank stored cookie leaves the CookieManager untouched.
        if (!cookie.isNullOrBlank()) {
            CookieManager.getInstance().setCookie(resourceUrl, cookie)
        }
    }


    fun startOauth(serverName: String, clientId: String, email: String? = null, refLink: String? = null) {
        this.givenServer = serverName
        val urls = UrlUtils.buildOauthLogin(serverName, clientId, refLink)
        mutableLoginState.postValue(WebAuthEvent.WebAuthLoadEvent(urls, email))
    }
}
