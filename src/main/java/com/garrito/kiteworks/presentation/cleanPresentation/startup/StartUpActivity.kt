/*
 * Decides where the app goes on launch: it parses the launching intent, shows a splash fragment,
 * and lets the view model work out a navigation state that this activity turns into a screen, a
 * dialog or finishing. Control runs from onCreate through injection and intent parsing into the
 * view model, then back through the state observer, which maps each startUpNavigationMode to one
 * action. The login and fingerprint screens report back through ResultReceiver inner classes that
 * call into the same view model, which can then emit a new state. The subclasses reuse this flow
 * as separate entry points.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.startup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.lifecycle.Observer
import app.ui.common.ApkUtils
import app.session.events.SessionEvent
import app.model.MainNavigationModel
import app.startup.navigation.DeepLinkIntents
import app.startup.navigation.SplashFragment
import app.startup.navigation.StartupViewModel as StartUpActivityViewModel
import app.startup.navigation.StartUpViewModelDelegate
import app.dialog.ConfirmationDialog
import app.logging.AppLogger
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.PushMessageEntity.EventType
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.android.service.RemoveAppFromRecentServiceWatcher
import com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseMVVMActivity
import com.garrito.kiteworks.presentation.cleanPresentation.fingerprint.FingerprintAuthActivity
import com.garrito.kiteworks.presentation.cleanPresentation.intro.IntroductionActivity
import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity
import com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity
import com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity
import javax.inject.Inject

open class StartUpActivity : BaseMVVMActivity(), ConfirmationDialog.OnPositiveListener {
    @Inject
    lateinit var viewModelFactory: StartUpViewModelDelegate

    private lateinit var viewModel: StartUpActivityViewModel
    private val intentParser = DeepLinkIntents()

    companion object {
        // Each builder makes a fresh DeepLinkIntents and delegates to it, so callers can start
        // this flow for the login, logout, push or deep link cases without an instance.
        fun createIntent(context: Context): Intent {
            return DeepLinkIntents().loginIntent(context)
        }

        fun createLogoutIntent(context: Context, logoutReason: SessionEvent): Intent {
            return DeepLinkIntents().logoutIntent(context, logoutReason)
        }

        fun createPushIntent(context: Context, host: String, ref: String, eventType: EventType): Intent {
            return DeepLinkIntents().pushIntent(context, host, ref, eventType)
        }

        fun createDeepLinkIntent(context: Context, host: String, ref: String): Intent {
            return DeepLinkIntents().deepLinkIntent(context, host, ref)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first, because viewModelFactory is lateinit and
        // handleIntentContract below reads the intent data parsed here.
        injectDependencies()
        setContentView(R.layout.activity_startup)
        // finish() only schedules closing, so the rest of onCreate still runs after it.
        finishIfRelaunched()
        viewModel = createViewModel(viewModelFactory, StartUpActivityViewModel::class.java)

        viewModel.handleIntentContract(intentParser)

        showInitialFragment(savedInstanceState)

        viewModel.clearMigrationFlag()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, and any exception from startService is logged so it cannot
        // crash the launch.
        try {
            startService(Intent(baseContext, RemoveAppFromRecentServiceWatcher::class.java))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun finishIfRelaunched() {
        // True when the launcher's MAIN intent reaches this activity while other activities
        // already sit below it in the task, as when the icon is tapped with the app already open;
        // the non-short-circuit and evaluates every term.
        val isStartUpActivityRelaunch = !isTaskRoot and
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) and
            (intent.action != null) and
            (intent.action == Intent.ACTION_MAIN)

        if (isStartUpActivityRelaunch) finish()
    }

    fun injectDependencies() {
        App.getInstance().coreComponent.startUpActivityInjector.inject(this)
        intentParser.populateIntentData(intent)
    }

    override fun onPositive(dialogCode: Int, dialogExtras: Bundle?) {
        super.onPositive(dialogCode, dialogExtras)

        // 100 matches the upload error dialog and 120 the no-permissions dialog built below; other
        // codes are ignored here.
        when (dialogCode) {
            100 -> finishAffinity()
            110 -> finishAffinity()
            120 -> finish()
        }
    }

    fun startLoginActivity(
        server: String? = null, username: String? = null,
        forceUseServer: Boolean = false, forceUsername: Boolean,
        shareLink: String? = null, extraMessage: Int? = null
    ) {
        // extraMessage is a string resource id; null leaves the message null.
        val messageString = extraMessage?.let { getString(it) }
        startActivity(
            AccLoginActivity.createIntent(
                this, AccountResultReceiver(), server,
                username, forceUseServer, forceUsername, messageString, shareLink = shareLink
            )
        )
    }

    fun trackPushAction(eventType: EventType?) {
        // Null and UNDEFINED event types are not reported.
        if (eventType != null && eventType != EventType.UNDEFINED) {
            App.getInstance().coreComponent.analyticsReporter.trackPushNotification("push_action", eventType)
        }
    }

    fun observeViewModel() {
        // The observer is attached before startMainFlow is called so the state it produces is
        // handled; each mode maps to one action, and unlisted modes do nothing.
        viewModel.getState().observe(this, Observer {
            when (it.startUpNavigationMode) {
                0 -> setResult(Activity.RESULT_OK).also { finish() }
                200 -> showNoPermissionsDialog()
                201 -> showUploadErrorDialog()
                // Mode 100 forwards refLink as the share link while 101 omits it; missing force
                // flags default to false.
                100 -> startLoginActivity(it.loginServer, it.loginUser, it.loginForceUseServer ?: false, it.loginForceLogin ?: false, it.refLink, it.extraMessage)
                101 -> startLoginActivity(it.loginServer, it.loginUser, it.loginForceUseServer ?: false, it.loginForceLogin ?: false, extraMessage = it.extraMessage)
                // Modes 102 and 105 do nothing when no navigation model is present.
                102 -> it.mainNavigationModel?.let { data -> navigateToMain(data) }
                103 -> startAccountsActivity(it.loginServer, it.refLink)
                104 -> startActivity(IntroductionActivity.getStartIntent(this))
                105 -> it.mainNavigationModel?.let { data -> navigateToUploadSummary(data) }
                // Restarts the flow with the current version code, which produces a fresh state
                // for this observer.
                106 -> viewModel.startMainFlow(ApkUtils.getVersionCode(this))
                107 -> {
                    val startIntent = FingerprintAuthActivity.createIntent(this, FingerprintResultReceiver(), true)
                    // The fingerprint result returns through FingerprintResultReceiver rather than
                    // onActivityResult.
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(startIntent)
                }
            }
        })

        viewModel.startMainFlow(ApkUtils.getVersionCode(this))
    }

    fun showInitialFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the existing splash fragment, so adding one
        // only on first creation avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_holder, SplashFragment.newInstance())
                .commit()
        }
    }

    fun showUploadErrorDialog() {
        // Code 100 makes onPositive call finishAffinity.
        ConfirmationDialog.ConfirmationDialogBuilder(100, getString(R.string.error_cannot_upload_file))
            .show(supportFragmentManager)
    }

    fun showNoPermissionsDialog() {
        // Code 120 makes a positive answer just finish this activity.
        val noPermissionsDialog = ConfirmationDialog.ConfirmationDialogBuilder(
            120,
            getString(R.string.alertTitle),
            getString(R.string.no_permissions_to_open_file),
            getString(R.string.simple_dialog_button_yes)
        )
        noPermissionsDialog.setNegativeText(getString(R.string.simple_dialog_button_cancel))

        noPermissionsDialog.show(supportFragmentManager)
    }

    fun startAccountsActivity(server: String?, refLink: String?) {
        val startIntent = AccountsActivity.createIntent(this, deepLinkServer = server, deepLinkRefLink = refLink)
        startActivity(startIntent)
        finish()
    }

    fun navigateToMain(data: MainNavigationModel) {
        // The event type comes from the launching intent, parsed in injectDependencies.
        if (data.isFromPush) {
            trackPushAction(intentParser.intentData.pushEventType)
        }
        startActivity(MainActivity.newIntentWithState(this, data))
        finish()
    }

    fun navigateToUploadSummary(mainModel: MainNavigationModel) {
        // the received intent itself is prepared for the upload summary screen and relaunched
        val intent: Intent = this.intent
        UploadSummaryActivity.createIntent(this, intent, mainModel.summaryUploadUris)
        // The launching intent is reused, so read access to its URIs is passed on and the new task
        // replaces the current one.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /* Inner Classes */

    inner class AccountResultReceiver : ResultReceiver(null) {
        /**
         * A null handler makes this callback run on whichever thread sends the result. Without an
         * OK result and data, the view model reloads the startup state; otherwise the account id
         * must be stored under key_result_account, because !! throws if it is missing.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // no account returned
            if (resultCode != Activity.RESULT_OK || resultData == null) {
                return viewModel.loadStartupState()
            }

            // an account was returned
            val accountId = resultData.getString("key_result_account")!!
            viewModel.switchAccount(accountId)
        }
    }

    inner class FingerprintResultReceiver : ResultReceiver(null) {

        /**
         * Only an OK result with data starts the session; anything else, including a cancel, is
         * reported to the view model as a fingerprint failure.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            if (resultCode == Activity.RESULT_OK && resultData != null) viewModel.handleSessionStart()
            else viewModel.onTouchIdFailed()
        }
    }
}
