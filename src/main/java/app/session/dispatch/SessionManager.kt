/*
 * Keeps the one active user session in memory and drives its lifecycle through RxJava chains over
 * the account repository, preferences and session API. Construction restores the stored current
 * account's session synchronously and configures ApiManager and ApiConfig from its token, while
 * openSession builds a session from observed account settings. Both paths run buildSession then
 * storeSession, or handleCreationError on failure, so currentSession is set or cleared by
 * whichever chain finishes. logout and handleUnauthorized pick a teardown Completable for each
 * event type, turn any failure into completion, and then clear currentSession and notify the
 * listeners registered through addListener.
 */
package app.session.dispatch

import app.account.repo.AccountRepository
import app.api.remote.SessionApi
import app.logging.AppLogger
import app.session.SessionFlags
import app.session.UserSession
import app.session.events.SessionEvent
import app.settings.secure.SecurePreferencesFactory
import app.resource.ResourceProvider
import app.util.CryptoUtils
import app.api.core.ApiSettings as ApiConfig
import api.endpoints.ApiManager
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.SessionImpl
import com.garrito.kiteworks.domain.entity.TokenEntity
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity
import com.garrito.kiteworks.domain.entity.exception.UserWipeExceptionEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.crypto.spec.SecretKeySpec

class SessionManager(
        private val accountsRepository: AccountRepository,
        private val accountsApiDataSource: SessionApi,
        private val appPrefsDataSource: app.session.prefs.AccountRepository,
        private val prefsFactory: SecurePreferencesFactory,
        private val deviceSettingsDataSource: SessionFlags,
        private val resourcesManager: ResourceProvider
) : SessionController {

    /**
     * Fan-out point for listeners: storeSession sends it each new session and
     * handleSessionDestroyed sends it the ending event.
     */
    private val sessionListeners = SessionEventDispatcher()

    /**
     * Holds active session instance
     */
    private var currentSession: UserSession? = null

    /**
     * Reopen session
     */
    init {
        // Restoring session for the stored account if it exists
        accountsRepository.getCurrentAccount()?.let {
            try {
                // blockingGet runs the restore on the constructing thread and rethrows its failure
                // here, after restoreSession's doOnError has already cleared currentSession.
                currentSession = restoreSession(it.accountId).blockingGet()
                // Initializing ApiManager with session data
                currentSession?.let { startSession ->
                    ApiManager.startSession(startSession.tokenData.server, startSession.tokenData.accessToken)
                    // The API version comes from the restored token, while secure connection and
                    // logging are fixed to true and false for every restored session.
                    ApiConfig.setApiVersion(startSession.tokenData.apiVersion)
                    ApiConfig.setSecureConnection(true)
                    ApiConfig.setLoggingEnabled(false)
                }
            } catch (e: Exception) {
                // A failed restore only logs a warning, so the manager is still constructed, with
                // no session.
                AppLogger.warn(e.message)
            }
        }
    }

    /**
     * Same build-and-store chain as openSession, but it starts from getAccountWithSettings, whose
     * triple supplies account, settings and token in that order.
     */
    private fun restoreSession(accountId: String): Single<UserSession> {
        return accountsRepository.getAccountWithSettings(accountId)
                .map { buildSession(it.first, it.second, it.third) }
                .doOnSuccess { storeSession(it) }
                .doOnError { handleCreationError(it) }
    }

    override fun handleUnauthorized(exception: UnauthorizedExceptionEntity, referenceToNavigateAfterStart: String?): Completable {
        var event: SessionEvent
        // A remote-wipe code means the exception is cast to UserWipeExceptionEntity and the wipe
        // targets the current session's server, so this branch needs an open session. Any other
        // code becomes an expiry event that carries the navigation reference.
        return if (exception.hasCode("ERR_ACCESS_REMOTE_WIPE")) {
            val wipeException = exception as UserWipeExceptionEntity
            event = SessionEvent.sessionWasWiped(wipeException.remoteWipeUsers, currentSession!!.tokenData.server, wipeException.remoteWipeToken)
            logout(event)
        } else {
            event = SessionEvent.sessionExpiredFor(referenceToNavigateAfterStart)
            logout(event)
        }
    }

    override fun handleUnauthorizedDefault(exception: UnauthorizedExceptionEntity): Completable {
        return handleUnauthorized(exception, null)
    }

    override fun addListener(listener: SessionEventListener) {
        sessionListeners.addListener(listener)
    }

    override fun getCurrentSession(): UserSession? = currentSession

    /**
     * Nothing is built or stored until the Single is subscribed. Success replaces currentSession
     * and notifies listeners, and failure clears it.
     */
    override fun openSession(accountId: String): Single<UserSession> =
            accountsRepository.observeAccountSettings(accountId)
                    .map { buildSession(it.first, it.second, it.third) }
                    .doOnSuccess { storeSession(it) }
                    .doOnError { handleCreationError(it) }

    override fun removeListener(listener: SessionEventListener) {
        sessionListeners.removeListener(listener)
    }

    override fun logout(reason: SessionEvent): Completable {
        AppLogger.info("SessionManager: clearing active session, reason -> ${reason.type}")

        // Each event type maps to one teardown. Deactivation keeps the account stored but
        // inactive, logoutCurrentAccount deletes it and switchAccount activates another. The
        // remaining types clear per-account prefs, wipe the listed users or delete all accounts.
        val result = when (reason.type) {
            SessionEvent.EventType.SESSION_EXPIRED -> deactivateActiveAccount()
            SessionEvent.EventType.SESSION_CHANGE_USER -> deactivateActiveAccount()
            SessionEvent.EventType.SESSION_URL_PASSING -> deactivateActiveAccount()
            SessionEvent.EventType.TOUCH_ID_FAIL -> deactivateActiveAccount()
            SessionEvent.EventType.SESSION_LOGGED_OUT -> logoutCurrentAccount()
            SessionEvent.EventType.SSL_HANDSHAKE_EXCEPTION -> logoutCurrentAccount()
            SessionEvent.EventType.SESSION_SWITCH_ACCOUNT -> switchAccount(reason.username)
            SessionEvent.EventType.SESSION_SWITCH_ACCOUNT_ONE_SHOT -> switchAccount(reason.username)
            SessionEvent.EventType.APP_UPGRADE -> clearAllAccountPrefs()
            SessionEvent.EventType.SESSION_WAS_WIPED -> wipeAccountSessions(reason.accounts, reason.token, reason.deviceId)
            SessionEvent.EventType.DANGEROUS_DEVICE -> removeAllAccounts()
            SessionEvent.EventType.REMOVE_ALL_ACCOUNTS -> this.removeAllAccounts()
        }

        // on failure, attach a user message to the reason and complete anyway
        val safeResult: Completable = result.onErrorResumeNext { throwable ->
            Single.just(throwable)
                    .map {
                        AppLogger.info("SessionManager: Error occurred while clearing active session")
                        // message for an executed remote wipe or an expired session
                        val message = when (throwable) {
                            is UserWipeExceptionEntity -> {
                                resourcesManager.getString(R.string.session_wasWiped)
                            }
                            is UnauthorizedExceptionEntity -> {
                                resourcesManager.getString(R.string.session_wasExpired)
                            }
                            else -> null
                        }
                        // This changes the caller's event object, so listeners reached through
                        // handleSessionDestroyed see the message. For any other error type, detail
                        // is overwritten with null.
                        reason.detail = message
                    }
                    .ignoreElement()
        }

        // Because errors were turned into completion, this block runs after both successful and
        // failed teardown. It resets the rate-app counter, clears currentSession and passes the
        // event to listeners.
        return safeResult
                .doOnComplete {
                    appPrefsDataSource.resetRateAppCounter()

                    AppLogger.info("SessionManager: Session cleared successfully")
                    handleSessionDestroyed(reason)
                }
    }

    private fun buildSession(accountEntity: AccountEntity, accountSettings: AccountSettings, tokenEntity: TokenEntity): UserSession {
        // The account is marked active and recorded in preferences before the key is built, so
        // these side effects remain even if key parsing then throws.
        accountEntity.isActive = true

        appPrefsDataSource.addAccount(accountEntity)

        // The hex key string from account settings is turned into bytes and wrapped as an AES
        // SecretKeySpec. SessionImpl then bundles it with the account, the token and the instance
        // id from SessionFlags.
        val key = CryptoUtils.hexToBytes(accountSettings.mobileDataEncryptionKey)
        val encryptionKey = SecretKeySpec(key, "AES")
        return SessionImpl(accountEntity, tokenEntity, encryptionKey, deviceSettingsDataSource.getInstanceId())
    }

    private fun clearSessionPrefsFor(accountServer: String, email: String) {
        prefsFactory.createFileStore(accountServer, email).clearPreferences()
    }

    private fun storeSession(session: UserSession) {
        AppLogger.info("SessionManager: Session has been created successfully for ${session.account.accountUserEntity.email}")

        // currentSession is assigned before onActivityEvent, so a listener that calls
        // getCurrentSession sees the new session.
        currentSession = session

        appPrefsDataSource.setLastServer(session.tokenData.server)
        sessionListeners.onActivityEvent(session)
    }

    private fun handleCreationError(throwable: Throwable) {
        AppLogger.warn("SessionManager: Cannot create session,  reason -> $throwable")
        AppLogger.logException(throwable)

        // Any creation failure drops the in-memory session, including one that was open before the
        // attempt.
        currentSession = null
    }

    private fun handleSessionDestroyed(reason: SessionEvent) {
        AppLogger.info("SessionManager: Current session was destroyed, reason -> ${reason.type}")

        // The session is cleared before notifying, so listeners reading getCurrentSession get
        // null.
        currentSession = null
        sessionListeners.onSessionEvent(reason)
    }

    private fun deactivateActiveAccount(): Completable {
        return accountsRepository.findActiveAccount()
                .map { activeAccount ->
                    activeAccount.isActive = false
                    // The save is awaited inside map, so the inactive flag is persisted before the
                    // account's preference file is cleared.
                    accountsRepository.saveAccount(activeAccount).blockingGet()
                    activeAccount
                }
                .map { clearSessionPrefsFor(it.accountServer, it.accountUserEntity.email!!); }
                .ignoreElement()
    }

    /**
     * Not only switch account but also check if any accounts were wiped.
     */
    private fun switchAccount(accountId: String): Completable {

        // The first account whose id matches is marked active and added to preferences, and
        // firstOrError fails with NoSuchElementException if none matches. Settings are then
        // observed only for their errors. A UserWipeExceptionEntity first wipes the listed users
        // on the new account's server, while any other error skips that step. In both cases the
        // original error is re-raised, and logout later turns it into completion.
        return accountsRepository.getAccountList()
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { it.accountId == accountId }
                .firstOrError()
                .map { it.apply { isActive = true } }
                .map { appPrefsDataSource.addAccount(it) }
                .flatMapCompletable { newAccount ->
                    accountsRepository.observeAccountSettings(newAccount.accountId)
                            .ignoreElement()
                            .onErrorResumeNext { throwable ->
                                Single.just(throwable)
                                        .filter { throwable1 -> throwable1 is UserWipeExceptionEntity }
                                        .switchIfEmpty(Maybe.just(throwable))
                                        .ofType(UserWipeExceptionEntity::class.java)
                                        .flatMapCompletable { exception ->
                                            wipeAccountSessions(exception.remoteWipeUsers, newAccount.accountServer, exception.remoteWipeToken)
                                        }
                                        .andThen(Completable.error(throwable))
                            }
                }
    }

    /**
     * wipeDevice starts only after every matching account has refreshed; a refresh error skips it.
     */
    private fun wipeAccountSessions(accountUsers: List<String>, wipeServer: String, wipeToken: String): Completable {
        // Sign-outs for accounts whose email is in accountUsers are subscribed together through
        // flatMapCompletable rather than one after another. If nothing matches, wipeDevice is
        // still called.
        return accountsRepository.getAccountList()
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { accountUsers.contains(it.accountUserEntity.email) }
                .flatMapCompletable { accountsRepository.signOutAccount(it.accountId) }
                .andThen(accountsApiDataSource.wipeDevice(wipeServer, wipeToken))
    }


    private fun clearAllAccountPrefs(): Completable {
        // The loop runs only when the Completable is subscribed and covers every stored account
        // synchronously. The Maybe completes without emitting, so ignoreElement yields plain
        // completion, and an exception in the loop becomes the Completable's error.
        return Maybe.create<List<AccountEntity>> { e ->
            val accounts = accountsRepository.getAccounts()
            for (accountEntity in accounts) {
                removeAppPrefs(accountEntity.accountServer, accountEntity.accountUserEntity.email!!)
                removeDeviceSettings(accountEntity.accountServer, accountEntity.accountUserEntity.email!!)
            }
            e.onComplete()
        }.ignoreElement()
    }

    private fun removeAppPrefs(accountServer: String, email: String?) {
        val hasPassedDeviceCheck = appPrefsDataSource.isFingerprintEnabled(accountServer, email)
        // Accounts without fingerprint enabled get their fingerprint promo count set to -1, and
        // enabled ones are left unchanged.
        if (!hasPassedDeviceCheck) {
            appPrefsDataSource.setFingerprintPromoCount(accountServer, email, -1)
        }
    }

    private fun removeDeviceSettings(accountServer: String, email: String?) {
        val sameAccount = appPrefsDataSource.isPushEnabled(accountServer, email)
        // Same rule for push: the push promo count is set to -1 only when push is not enabled for
        // that server and email.
        if (!sameAccount) {
            appPrefsDataSource.setPushPromoCount(accountServer, email, -1)
        }
    }

    private fun removeAllAccounts(): Completable {
        // Every stored account is deleted in one repository call, for both the dangerous-device
        // and remove-all events.
        return accountsRepository.clearAccounts()
    }

    private fun logoutCurrentAccount(): Completable {
        // As in deactivateActiveAccount, the inactive flag is saved first. The account is then
        // removed by id instead of only having its preference file cleared.
        return accountsRepository.findActiveAccount()
                .map { activeAccount ->
                    activeAccount.isActive = false
                    accountsRepository.saveAccount(activeAccount).blockingGet()
                    activeAccount
                }
                .map {it.accountId }
                .flatMapCompletable(accountsRepository::removeAccount)
    }
}
