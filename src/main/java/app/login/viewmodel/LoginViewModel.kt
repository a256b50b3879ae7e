/*
 * Drives the login screen through LoginState values exposed as stateLiveData. intentContract must
 * be assigned before start and before any other method runs. start either goes straight to
 * loginWithServer, when login is forced and a server is given, or posts a Prompt. loginWithServer
 * turns a server into Credentials, continueLogin advances Credentials or Prompt, and
 * exchangeAuthCode turns an auth code into an Account through the account repository. Failures
 * post snackbar messages through postResult and fall back to a Prompt.
 */
package app.login.viewmodel

import android.webkit.SslErrorHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.BuildConfig
import app.session.prefs.AccountRepository
import app.analytics.launch.LaunchTracker
import app.logging.AppLogger
import app.platform.NetworkMonitor
import app.platform.NetworkMonitor.NetworkType
import app.rateapp.StatefulViewModel
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import io.reactivex.Single

class LoginViewModel (
    private val analyticsAppLaunchListener: LaunchTracker,
    private val appPrefsDataSource: AccountRepository,
    private val accountRepositoryImpl: app.account.repository.AccountRepository,
    networkStateDataSource: NetworkMonitor): StatefulViewModel(networkStateDataSource){

    /**
     * Exposes the mutable holder as read-only LiveData.
     */
    val stateLiveData: LiveData<LoginState>
        get() = stateLiveData2
    private val stateLiveData2= MutableLiveData<LoginState>()

    //  exchange the server specific code for an OAuth token, which allows us to fetch the account from the server
    fun exchangeAuthCode(server: String, authCode:String){
        AppLogger.info("AccLoginActivityViewModel: AuthCode received")
        // postValue dispatches later on the main thread, so the value does not change until then.
        stateLiveData2.postValue(LoginState.Loading)
        rxTransformers.subscribeSingle(
            accountRepositoryImpl.authorizeAccount(server, clientId, clientSecret, authCode)
                .map { LoginState.Account(it) }
                .compose(retrySingle())
                .compose(rxTransformers.applySchedulers(io.reactivex.schedulers.Schedulers.io()))
        ,{
            stateLiveData2.postValue(it)
        }, {
            AppLogger.logException(it)
            postResult(SnackbarMessage(R.string.error_general_error_title, R.string.error_cannot_fetch_profile, 5))
            // As in start, the server string fills Prompt's message and isForceServer fills its
            // enabled flag.
            stateLiveData2.postValue(LoginState.Prompt(server, intentContract.isForceServer))
        })
    }
    fun continueLogin() {
        
        // This reads only the last delivered value. A postValue that is still pending is not seen
        // here.
        val currentValue = stateLiveData2.value


        // With forced login, Credentials go straight to Done and the prompt is skipped.
        if ( currentValue is LoginState.Credentials ) {
            if (intentContract.isForceLogin) {
                stateLiveData2.postValue(LoginState.Done)
                return
            }
        }

        // Otherwise Credentials fall back to Prompt, and Prompt goes to Done. Loading, Account or
        // no value leaves the state unchanged.
        if ( currentValue is LoginState.Credentials ) {
            stateLiveData2.postValue(LoginState.Prompt(currentValue.server, intentContract.isForceServer))
        } else if ( currentValue is LoginState.Prompt ) {
            stateLiveData2.postValue(LoginState.Done)
        }

    }
    fun loginWithServer(server: String) {
        analyticsAppLaunchListener.onServerConnect(server)
        rxTransformers.subscribeSingle(
            Single.just(server).map {
                     // The stored username wins. If it is null or blank, the intent's user is
                     // used, and if that is null too, the empty string is used. For example, a
                     // stored "" with user "a@b" gives "a@b".
                     var lastEmail: String? = appPrefsDataSource.managedUsername
                     if (lastEmail.isNullOrBlank()) lastEmail = intentContract.user
                     it to (lastEmail ?: "") }
                .map { pair -> LoginState.Credentials(pair.first, pair.second, clientId, intentContract.refLink) },
           {
               stateLiveData2.postValue(it)
        }
        ,  { AppLogger.logException(it) }
        )
    }
    fun handleConnectionError(server: String?, user: String?) {
        // The network type chooses between the offline message and the host-not-found message.
        if(stateHolder.currentType() == NetworkType.OFFLINE) {
            // display offline
            postResult(SnackbarMessage(R.string.notification_no_internet_title, R.string.notification_check_your_internet_and_try_again, 5))
        } else {
            // host not found
            postResult(SnackbarMessage(R.string.error_title_server_identity_not_verified, R.string.error_message_server_name_not_found, 5))
        }
        val liveDataValue = stateLiveData2.value
        // The prompt keeps the server the user tried, if Credentials were showing. Otherwise it
        // uses the server from the intent.
        if ( liveDataValue is LoginState.Credentials) {
            stateLiveData2.postValue(LoginState.Prompt(liveDataValue.server,intentContract.isForceServer))
        } else {
            stateLiveData2.postValue(LoginState.Prompt(intentContract.server,intentContract.isForceServer))
        }
    }
    fun onSslError(handler: SslErrorHandler?) {
        postResult(SnackbarMessage(R.string.error_title_server_identity_not_verified, R.string.error_message_ssl_not_verified, 5))
        // Cancelling refuses the unverified connection. With a null handler, only the message is
        // shown.
        handler?.cancel()
    }

    /**
     * Both values are decoded as UTF-8 from BuildConfig byte arrays in the init block below, which
     * runs at construction.
     */
    private val clientId: String
    val clientSecret: String

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var intentContract:LoginIntent

    init {
        clientId = BuildConfig.SERVER_CLIENT_ID.toString(Charsets.UTF_8)
        clientSecret = BuildConfig.SERVER_CLIENT_SECRET.toString(Charsets.UTF_8)
    }

    fun start(){
        analyticsAppLaunchListener.onServerScreen()
        if (intentContract.isForceLogin) {
            val server = intentContract.server
            if (!server.isNullOrBlank()) {
                loginWithServer(server)
                return
            }
        }

        stateLiveData2.postValue(LoginState.Prompt(intentContract.server,intentContract.isForceServer))
    }

}
