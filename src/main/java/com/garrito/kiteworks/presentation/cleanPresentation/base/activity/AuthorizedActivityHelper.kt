/*
 * Keeps an authenticated session in force for the process by observing the process lifecycle.
 * onStart uses the stored background time to decide whether to log out, ask for a fingerprint or
 * grant access, and then refreshes settings for any current session. onStop records the background
 * time and cancels that refresh. A fingerprint prompt needs an ActivityStarter: without one, the
 * request is held in fingerprintPending and replayed by setActivityStarter. The prompt reports
 * back through SessionResultReceiver, and authState, set by callers, supplies the deep link data
 * used by logout and unauthorized handling.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics2.AnalyticsTracker
import app.analytics.launch.LaunchTracker
import security.fingerprint.FingerprintAuthService
import app.session.events.SessionEvent as LogoutReason
import app.session.dispatch.SessionController
import app.session.SessionFlags
import app.session.UserSession
import app.account.repo.AccountRepository
import app.platform.NetworkMonitor
import app.session.prefs.AccountRepository as AppPrefsSource
import app.logging.AppLogger
import app.settings.secure.SecurePreferencesFactory
import app.model.MainNavigationModel
import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity
import com.garrito.kiteworks.presentation.cleanPresentation.fingerprint.FingerprintAuthActivity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Requires an active session. Handles security-related issues such as:
 *  - user currently logged in
 *  - fingerprint auth requirements
 */
class AuthorizedActivityHelper(
    private val context: Context,
    private val sessionManager: SessionController,
    private val deviceSettingsDataSource: SessionFlags,
    private val accountsRepository: AccountRepository,
    private val fingerPrintService: FingerprintAuthService,
    private val analyticsAppLaunchListener: LaunchTracker,
    private val analyticsService: AnalyticsTracker,
    private val appPrefsDataSource: AppPrefsSource,
    processLifecycle: Lifecycle,
    private val prefsFactory: SecurePreferencesFactory,
    private val networkStateDataSource: NetworkMonitor
) : DefaultLifecycleObserver {

    /**
     * Read once at construction, so every later fingerprint and session check uses this snapshot
     * of the current account.
     */
    private val account = accountsRepository.getCurrentAccount()
    /**
     * While non-null, subscribeSession does nothing, so at most one settings refresh runs at a
     * time; onStop clears it.
     */
    private var loadDisposable: Disposable? = null
    private var activityStarter: ActivityStarter? = null
    /**
     * Marks a fingerprint request made while no ActivityStarter was set; setActivityStarter
     * consumes it.
     */
    private var fingerprintPending = false
    private var authState: MainNavigationModel? = null

    init {
        processLifecycle.addObserver(this)
    }

    /**
     * Returns true whenever fingerprint is ready for the account, whether the prompt starts now or
     * is deferred; otherwise it returns false with no side effects.
     */
    fun requireFingerprintAuth(): Boolean {
        if (fingerPrintService.isFingerprintReady(account)) {
            if (activityStarter == null) {
                fingerprintPending = true
            }
            else {
                val resultReceiver = SessionResultReceiver(
                    sessionManager = sessionManager,
                    accountsRepository = accountsRepository,
                    analyticsAppLaunchListener = analyticsAppLaunchListener
                )
                val authIntent = FingerprintAuthActivity.createIntent(context, resultReceiver, false)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityStarter?.startActivity(authIntent)
            }
            return true
        }
        return false
    }

    fun logout(event: LogoutReason) {
        // Runs the logout on the io scheduler and does not observe its completion or errors.
        Single.just(event)
            .flatMapCompletable(Function { sessionManager.logout(event) })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    fun subscribeSession(session: UserSession) {
        if (loadDisposable != null) {
            return
        }

        // On success, reports the fingerprint setting to analytics for this session's server and
        // user email.
        loadDisposable = accountsRepository.refreshAccountSettings(session.account.accountId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                io.reactivex.functions.Action {
                    reportLoginAnalytics(
                        serverUrl = session.tokenData.server,
                        userId = session.account.accountUserEntity.email
                    )
                }, Consumer<Throwable> { throwable ->
                    if (throwable is UnauthorizedExceptionEntity) {
                        // The deep link is forwarded only when mainNavigationMode is 1; with any
                        // other mode, or a null authState, null is passed.
                        val deepLink =
                            authState?.run {
                                if (mainNavigationMode == 1) {
                                    deepLink
                                } else {
                                    null
                                }
                            }

                        sessionManager
                            .handleUnauthorized(throwable, deepLink)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe()
                    }

                    // Every failure is logged, including unauthorized ones after they are handed
                    // to the session manager.
                    AppLogger.logException(throwable)
                }
            )
    }

    private fun reportLoginAnalytics(serverUrl: String, userId: String?) {
        // Reads whether fingerprint is enabled for this server and user, then passes that value to
        // trackSettings.
        val settings = prefsFactory.createSettings()
        settings
            .isFingerprintEnabled(serverUrl, userId)
            .also(analyticsService::trackSettings)
    }

    /**
     * With no stored accounts this returns false. If fingerprint is ready, it returns true, and
     * the prompt is launched or deferred as a side effect. If fingerprint cannot be used and no
     * session exists, it opens one for the account and returns whether a session came back.
     */
    fun isSessionLocked(): Boolean {
        if (accountsRepository.getAccounts().isEmpty()) {
            return false
        } else if (requireFingerprintAuth()) {
            return true
        } else if (!fingerPrintService.canUseFingerprint(account) && sessionManager.getCurrentSession() == null) {
            account?.also {
                // blockingGet waits on the calling thread until openSession completes.
                val session = sessionManager
                    .openSession(it.accountId)
                    .blockingGet()

                return session != null
            }
        }

        return false
    }

    fun setActivityStarter(starter: ActivityStarter?) {
        activityStarter = starter
        // Replays a request deferred while no starter existed; the flag is cleared first so a
        // later starter does not replay it again.
        if (fingerprintPending && activityStarter != null) {
            fingerprintPending = false
            requireFingerprintAuth()
        }
    }

    fun setAuthState(nextState: MainNavigationModel?) {
        authState = nextState
    }

    /**
     * An inner class, so a result can call the helper's logout and read or clear its authState.
     */
    inner class SessionResultReceiver(
        private val sessionManager: SessionController,
        private val accountsRepository: AccountRepository,
        private val analyticsAppLaunchListener: LaunchTracker
    ) : ResultReceiver(null) {

        /**
         * A non-OK result logs out and clears authState: when offline it uses a sessionLoggedOut
         * event, otherwise touchIdFail with the deep link and alert id. An OK result with an
         * existing session grants access. Without a session, one is opened for the active account.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            if (resultCode != Activity.RESULT_OK) {
                val evt = LogoutReason.touchIdFail(
                    authState?.deepLink,
                    authState?.alertId
                )
                if (networkStateDataSource.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
                    val evtOffline = LogoutReason.sessionLoggedOut("Session expired - offline")
                    logout(evtOffline)
                } else logout(evt)
                authState = null
                return
            }

            val session = sessionManager.getCurrentSession()
            if (session != null) {
                analyticsAppLaunchListener.onAccessGranted()
                return
            }

            // If there is no active account nothing is opened, and both success and error results
            // are ignored.
            accountsRepository
                .findActiveAccount()
                .map(AccountEntity::accountId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapSingle(sessionManager::openSession)
                .subscribe({}, {})
        }
    }

    /**
     * Decouples the helper from a concrete Activity so that prompts are launched only while a
     * starter is attached.
     */
    interface ActivityStarter {
        fun startActivity(intent: Intent)
    }

    override fun onStart(owner: LifecycleOwner) {
        analyticsAppLaunchListener.onStart()
        // When the isTablet flag is set, the user is logged out with a dangerousDevice event and
        // no further checks run.
        if (deviceSettingsDataSource.isTablet) {
            val event = LogoutReason.dangerousDevice()
            logout(event)
            return
        }

        val lastLoginTime = appPrefsDataSource.getAppMovedToBackgroundTime()
        // Both values come from elapsedRealtime. For example, stored 1,000,000 and now 1,200,000
        // give 200,000 ms, which is at least 180,000, so the idle checks apply; a stored 0 means
        // no time was recorded and access is granted.
        val sessionIdleTime = SystemClock.elapsedRealtime() - lastLoginTime
        // idle for at least three minutes since the last stop
        if (lastLoginTime != 0L &&
            sessionIdleTime >= 180_000L
        ) {
            val fingerprintRequired = requireFingerprintAuth()
            val fingerprintAvailable = fingerPrintService.canUseFingerprint(account)
            // If fingerprint is not required but usable, the session is ended. If neither holds,
            // access is granted here. If fingerprint is required, SessionResultReceiver decides
            // the outcome instead.
            if (!fingerprintRequired && fingerprintAvailable) {
                if (networkStateDataSource.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
                    val evt = LogoutReason.sessionLoggedOut("Session expired -  offline")
                    logout(evt)
                } else {
                    val evt = LogoutReason.sessionExpired()
                    logout(evt)
                }
                return
            } else if (!fingerprintRequired) {
                analyticsAppLaunchListener.onAccessGranted()
            }
        } else {
            analyticsAppLaunchListener.onAccessGranted()
        }

        // Logout paths return before this point, so the settings refresh only starts when the
        // session is kept.
        sessionManager.getCurrentSession()?.run(::subscribeSession)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Saves the time that the next onStart measures idle time from. Disposing the refresh and
        // nulling the field lets a later subscribeSession start a fresh one.
        appPrefsDataSource.setAppMovedToBackgroundTime(SystemClock.elapsedRealtime())
        loadDisposable?.run {
            dispose()
            loadDisposable = null
        }
    }
}
