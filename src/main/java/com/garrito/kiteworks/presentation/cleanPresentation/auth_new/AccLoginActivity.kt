/*
 * Runs a login flow in which a LoginViewModel holds the state and this activity only swaps
 * fragments and reports the outcome. Launch extras are parsed into launchArgs first. Then
 * dependencies are injected and the view model is created with launchArgs as its intent contract
 * and an observer attached. Only after that is start() called. Callbacks from the server URL and
 * web auth fragments, and back presses, are forwarded to the view model. Its LoginState emissions
 * choose which fragment is shown, or finish the activity and send RESULT_OK with the account id,
 * or RESULT_CANCELED, to the receiver from the launch intent.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.auth_new

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.webkit.SslErrorHandler
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.login.viewmodel.LoginViewModel as LoginActivityViewModel
import app.login.viewmodel.LoginIntent
import app.login.viewmodel.LoginState
import app.login.viewmodel.ViewModelFactory
import app.login.serverurl.ServerUrlFragment
import app.login.viewmodel2.WebAuthFragment
import app.ui.snackbar.SnackbarHelper
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import com.garrito.kiteworks.R.id
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseMVVMActivity
import javax.inject.Inject

class AccLoginActivity : BaseMVVMActivity(), ServerUrlFragment.Host,
    WebAuthFragment.WebAuthFragmentListener {

    // injections
    @Inject
    lateinit var loginViewModelFactory: ViewModelFactory

    // view models
    private lateinit var loginViewModel: LoginActivityViewModel

    // args from launch intent
    private val launchArgs = LoginIntent()

    /**
     * The result of the exchange is not returned here. It arrives later as a LoginState through
     * the observer set up in setupLoginViewModel.
     */
    override fun onAuthCodeReceived(server: String, code: String) {
        loginViewModel.exchangeAuthCode(server, code)
    }

    override fun onAuthError(server: String?, username: String?) {
        loginViewModel.handleConnectionError(server, username)
    }

    override fun onServerUrlSelected(server: String) {
        loginViewModel.loginWithServer(server)
    }

    override fun onSslError(handler: SslErrorHandler?) {
        loginViewModel.onSslError(handler)
    }

    /**
     * super is not called, so back never closes the activity directly. The view model decides the
     * next state, and this activity finishes only when that state is Account or Done.
     */
    override fun onBackPressed() {
        loginViewModel.continueLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stub)

        // parse launch arguments
        val launchIntent = intent
        // This must run before setupLoginViewModel, which hands launchArgs to the view model, and
        // before message and notificationId are read below.
        launchArgs.readExtras(launchIntent)

        // inject dependencies
        val app = App.getInstance()
        val dataComponent = app.coreComponent
        val loginComponent = dataComponent.authInjector
        loginComponent.injectLogin(this)

        // setup view models
        setupLoginViewModel()

        // show message (if provided)
        val message = launchArgs.message
        if (message != null) {
            SnackbarHelper.showMessage(findViewById<FrameLayout>(id.content), SnackbarMessage(message, 2))
        }

        // notify the view model is ready
        loginViewModel.start()

        // clear the associated notification (if we've been signaled to handle one)
        val notificationId = launchArgs.notificationId
        notificationId?.let {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // A null id skips the whole block. A value of -1 still fetches the manager but cancels
            // nothing, so only other ids are cleared.
            if (notificationId != -1) {
                notificationManager.cancel(notificationId)
            }
        }
    }

    private fun setupLoginViewModel() {
        loginViewModel = createViewModel(loginViewModelFactory, LoginActivityViewModel::class.java)
        loginViewModel.intentContract = launchArgs
        // The observer is attached before start() is called in onCreate, so the first state the
        // view model emits after starting is handled.
        loginViewModel.stateLiveData.observe(this, Observer { handleEvent(it) })
    }

    // login fragments handler
    private fun handleEvent(event: LoginState) {
        when (event) {
            is LoginState.Prompt -> {
                showWebLoginFragment(event.message, event.enabled)
            }
            is LoginState.Credentials -> {
                with(event) {
                    // with(event) reads server, clientId, lastEmail and accountName from the
                    // Credentials state. accountName is passed in as the fragment's accountId
                    // parameter.
                    showSignInFragment(server, clientId, lastEmail, accountName)
                }
            }
            is LoginState.Account -> {
                finishWithAccount(event.accountId)
            }
            is LoginState.Loading -> {
                // Neither fragment transaction in this class calls addToBackStack, so this pop
                // removes only back stack entries added elsewhere.
                supportFragmentManager.popBackStack()
            }
            is LoginState.Done -> {
                finishCancelled()
            }
        }
    }

    private fun showWebLoginFragment(message: String?, enabled: Boolean) {
        onMenuDismissed()
        window.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        // replace removes everything in the content container, including a WebAuthFragment added
        // earlier, and leaves only the server URL fragment.
        supportFragmentManager.beginTransaction()
            .replace(
                id.content,
                ServerUrlFragment.FACTORY.newInstance(message, enabled),
                ServerUrlFragment.FACTORY.className
            ).commit()
    }

    private fun showSignInFragment(
        serverUrl: String,
        clientId: String,
        lastEmail: String?,
        accountId: String?
    ) {
        onMenuDismissed()
        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        // add, not replace, stacks the web auth fragment over whatever is already in the
        // container. Each Credentials state adds another instance on top.
        supportFragmentManager.beginTransaction()
            .add(
                id.content,
                WebAuthFragment.newInstance(serverUrl, clientId, lastEmail, accountId),
                WebAuthFragment.tag
            ).commit()
    }

    private fun finishCancelled() {
        // The outcome goes only through the launch receiver, because setResult is never called.
        // With no receiver, the activity just finishes.
        val receiver = launchArgs.resultReceiver
        receiver?.send(RESULT_CANCELED, null)

        finish()
    }

    private fun finishWithAccount(accountId: String?) {
        val intentData = Bundle()
        // accountId may be null. In that case the key is still present in the bundle, with a null
        // value.
        intentData.putString("key_result_account", accountId)

        val receiver = launchArgs.resultReceiver
        receiver?.send(RESULT_OK, intentData)
        finish()
    }

    companion object IntentBuilder {

        @JvmStatic
        fun createIntent(
            context: Context,
            resultReceiver: ResultReceiver? = null,
            serverUrl: String? = null,
            username: String? = null,
            forceChangeServer: Boolean = false,
            forceMainLogin: Boolean = false,
            message: String? = null,
            notificationId: Int? = null,
            shareLink: String? = null
        ): Intent {
            // A fresh LoginIntent is used here only to write the extras. readExtras on the same
            // type parses them back in onCreate.
            return LoginIntent()
                .createIntent(
                    context,
                    resultReceiver,
                    serverUrl,
                    username,
                    forceChangeServer,
                    forceMainLogin,
                    message,
                    notificationId,
                    shareLink
                )
        }
    }
}
