/*
 * Decides which startup screen to show and publishes it as a StartUpNavigationModel through the
 * LiveData returned by getState. handleIntentContract must run first, because it stores the launch
 * intent that most navigation methods read from a lateinit field. startMainFlow chains several
 * checks in order: the active account with version upgrade and session opening, then the stored
 * account count, then the install referrer. createMainNavigation tries a fixed sequence of
 * intent-based Maybe builders, and the first non-empty one wins. Each entry point subscribes
 * through rxTransformers, runs the work on Schedulers.io(), and posts the result to the shared
 * state.
 */
package app.startup.navigation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.repo.AccountRepository
import app.api.remote.InstallRefApi
import app.analytics.launch.LaunchTracker
import app.logging.AppLogger
import app.model.MainNavigationModel
import app.prefs.store.SettingsMigrator
import app.rateapp.BaseViewModel
import app.session.dispatch.SessionController
import app.session.events.SessionEvent
import app.session.prefs.AccountRepository as AppPrefsDataSource
import app.ui.common.rx.RxPresenter
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.InstallRefEntity
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalDeepLinkToMainActivity
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalToComposeMailActivity
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalToUploadSummaryActivity
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import security.fingerprint.FingerprintAuthService

class StartupViewModel(
    private val sessionManager: SessionController,
    private val accountsRepository: AccountRepository,
    private val appPrefsDataSource: AppPrefsDataSource,
    private val migrationPrefsDataSource: SettingsMigrator,
    private val installReferrerDataSource: InstallRefApi,
    private val fingerPrintService: FingerprintAuthService,
    private val analyticsAppLaunchListener: LaunchTracker,
    private val logger: AppLogger
) : BaseViewModel() {
    /**
     * Read by loginWebNavigation, getAccountCountState, resolveInstallReferrer, createSession,
     * handleSessionStart and switchAccount; calling them before handleIntentContract throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var intentContract: DeepLinkIntents
    /**
     * Set only by onTouchIdFailed, and never reset here, so biometricLoginState stays empty for
     * the rest of this ViewModel's life.
     */
    private var touchIdFailed = false
    private val navigator = NavigationModelFactory()
    /**
     * Written with postValue, so callbacks running on the io scheduler can publish results safely;
     * only the latest posted value is delivered.
     */
    private val state: MutableLiveData<StartUpNavigationModel> = MutableLiveData<StartUpNavigationModel>()
    /**
     * Filled by resolveInstallReferrer through setInstallRef on the first launch check;
     * installReferrerNavigation stays empty while it is null.
     */
    private var installRef: InstallRefEntity? = null

    /**
     * A wiped session takes precedence, so a wiped-session reason with detail text shows only the
     * fixed string; a blank or null detail posts nothing.
     */
    fun handleIntentContract(intentContract: DeepLinkIntents) {
        this.intentContract = intentContract
        when {
            intentContract.intentData.logoutReason?.type == SessionEvent.EventType.SESSION_WAS_WIPED -> {
                postResult(SnackbarMessage(R.string.session_wasWiped, 0))
            }

            !intentContract.intentData.logoutReason?.detail.isNullOrBlank() -> {
                postResult(SnackbarMessage(intentContract.intentData.logoutReason?.detail, 0))
            }
        }
    }

    /**
     * getSavedVersionCode is read when this method is called, because Single.just takes a ready
     * value, while the new code is written on subscription, before the comparison. For example,
     * saved 5 and current 7 emits mode 106 and starts logoutForAppUpgrade; saved 7 and current 7
     * completes empty but still rewrites 7.
     */
    fun loadAppVersionState(currentSortOrder: Int): Maybe<StartUpNavigationModel> =
        Single.just(appPrefsDataSource.getSavedVersionCode())
            .map { appPrefDbVersion ->
                appPrefsDataSource.setSavedVersionCode(currentSortOrder)
                appPrefDbVersion
            }
            .filter { appPrefDbVersion -> appPrefDbVersion < currentSortOrder }
            .flatMap { Maybe.just(StartUpNavigationModel(startUpNavigationMode = 106)).doOnSuccess { logoutForAppUpgrade() } }

    /**
     * Emits mode 107 only when the plain StartUpActivity was launched for an account switch,
     * fingerprint is ready for this account, and no Touch ID failure has been recorded.
     */
    fun biometricLoginState(intentContract: DeepLinkIntents, accountEntity: AccountEntity): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpActivity::class.java.name) }
            .filter { data -> isSessionSwitch(data.logoutReason?.type) }
            .filter { fingerPrintService.isFingerprintReady(accountEntity) }
            .filter { !touchIdFailed }
            .map {
                StartUpNavigationModel(startUpNavigationMode = 107)
            }

    /**
     * Depends on installRef having been stored earlier; the filter and the non-null assertion both
     * read the same field.
     */
    fun installReferrerNavigation(intentContract: DeepLinkIntents): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpActivity::class.java.name) }
            .filter { installRef != null }
            .map { navigator.installRefNavigation(installRef!!) }

    /**
     * Produces the same main-navigation model that handleSessionStart posts: mode 9, not from
     * push, account switched.
     */
    fun settingsNavigation(intentContract: DeepLinkIntents): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpActivity::class.java.name) }
            .filter { data -> data.logoutReason?.type == SessionEvent.EventType.SESSION_SWITCH_ACCOUNT }
            .map {
                navigator.mainNavigation(
                    MainNavigationModel.create {
                        isFromPush = false
                        mainNavigationMode = 9
                        isAccountSwitched = true
                    }
                )
            }

    /**
     * A one-shot account switch yields an empty navigation model rather than a main screen.
     */
    fun defaultNavigation(intentContract: DeepLinkIntents): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpActivity::class.java.name) }
            .filter { data -> data.logoutReason?.type == SessionEvent.EventType.SESSION_SWITCH_ACCOUNT_ONE_SHOT }
            .map { navigator.emptyNavigation() }

    /**
     * Requires both a logout action string and a logout reason, because logoutMessageNavigation
     * receives the whole intent data.
     */
    fun logoutNavigation(intentContract: DeepLinkIntents): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpActivity::class.java.name) }
            .filter { data -> data.action.contains("ACTION_LOGOUT") }
            .filter { data -> data.logoutReason != null }
            .map { navigator.logoutMessageNavigation(it) }

    /**
     * Matches on component name only; every intent aimed at the external deep-link activity is
     * passed to navigationForIntentData.
     */
    fun deepLinkNavigation(
        intentContract: DeepLinkIntents,
        accountEntity: AccountEntity
    ): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpExternalDeepLinkToMainActivity::class.java.name) }
            .map { navigator.navigationForIntentData(it, accountEntity) }

    /**
     * The URIs come from getExternalUris, so this emits even with an empty list once the component
     * matches.
     */
    fun composeMailNavigation(intentContract: DeepLinkIntents): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpExternalToComposeMailActivity::class.java.name) }
            .flatMap { getExternalUris(intentContract) }
            .map { navigator.sharedFilesNavigation(ArrayList(it)) }

    fun uploadSummaryNavigation(intentContract: DeepLinkIntents): Maybe<StartUpNavigationModel> =
        Maybe.just(intentContract)
            .map { data -> data.intentData }
            .filter { data -> data.componentName.contains(StartUpExternalToUploadSummaryActivity::class.java.name) }
            .flatMap {
                getExternalUris(intentContract)
            }
            .map { navigator.uriListNavigation(ArrayList(it)) }

    /**
     * A successful session open yields empty, which hands over to createMainNavigation; a failed
     * open yields a login screen from createSession. createMainNavigation is built when this
     * method is called, so intentContract must already be set.
     */
    fun loginWebNavigation(entity: AccountEntity): Maybe<StartUpNavigationModel> =
        createSession(entity).switchIfEmpty(createMainNavigation(entity, intentContract)).compose(
            rxTransformers.applySchedulers(
                Schedulers.io()
            )
        )

    fun getInstallRef(): InstallRefEntity? = installRef

    /**
     * A Maybe delivers only its first onSuccess and ignores later calls, so the effective priority
     * is the single intent URI, then the clip-data list, then an empty list.
     */
    fun getExternalUris(intentContract: DeepLinkIntents): Maybe<List<Uri>> {
        // May be some Uri in intent data and/or in its clip data
        return Maybe.create<List<Uri>> { emitter ->
            // Try get some uri from the intent data
            intentContract.intentData.uriData?.let {
                emitter.onSuccess(mutableListOf(it))
            }
            // Try get list of uri from the intent clip data
            intentContract.intentData.clipDataUriList?.let {
                emitter.onSuccess(it)
            }
            emitter.onSuccess(mutableListOf())
        }
    }

    /**
     * A null event type falls to the else branch and returns false.
     */
    fun isSessionSwitch(eventType: SessionEvent.EventType?): Boolean {
        return when (eventType) {
            SessionEvent.EventType.SESSION_SWITCH_ACCOUNT -> true
            SessionEvent.EventType.SESSION_SWITCH_ACCOUNT_ONE_SHOT -> true
            else -> false
        }
    }

    /**
     * An empty account list makes this Maybe complete empty, letting callers fall through to their
     * next source; with one or more accounts it emits mode 103.
     */
    fun getAccountCountState(): Maybe<StartUpNavigationModel> =
        accountsRepository
            .getAccountList()
            .map { accountEntities -> accountEntities.size }
            .filter { accountsCount -> accountsCount > 0 }
            .flatMap {
                // The server and reference link are attached only when both host and ref are
                // present in the intent; if either is missing, a bare mode 103 is emitted.
                if (intentContract.intentData.urlHost != null && intentContract.intentData.urlRef != null) {
                    Maybe
                        .just(
                            StartUpNavigationModel(
                                loginServer = intentContract.intentData.urlHost, refLink = intentContract
                                    .intentData.urlRef, startUpNavigationMode = 103
                            )
                        )
                } else {
                    Maybe
                        .just(
                            StartUpNavigationModel(
                                startUpNavigationMode = 103
                            )
                        )
                }
            }

    fun resolveInstallReferrer(): Single<StartUpNavigationModel> {
        return when {
            // The flag is set before the fetch, so the referrer is requested at most once per
            // install, even when that request fails.
            !appPrefsDataSource.isReferrerChecked -> {
                appPrefsDataSource.setReferrerChecked()
                installReferrerDataSource.getInstallRef()
                    .map {
                        // The fetched referrer is kept so that installReferrerNavigation can route
                        // to it later in createMainNavigation.
                        setInstallRef(it)
                        navigator.refLinkNavigation(it.host, it.ref)
                    }
                    .onErrorReturn {
                        logger.logWarning(it.message)
                        navigator.messageNavigation()
                    }
            }

            // On later launches, a host and ref carried by the intent itself are used instead of
            // the install referrer.
            intentContract.intentData.urlHost != null && intentContract.intentData.urlRef != null -> {
                Single
                    .just(
                        navigator.refLinkNavigation(
                            intentContract.intentData.urlHost,
                            intentContract.intentData.urlRef
                        )
                    )
            }

            else -> {
                Single.just(navigator.messageNavigation())
            }
        }
    }

    /**
     * A successful open is mapped to an empty Maybe on purpose, so that downstream switchIfEmpty
     * can pick the real destination. Any error becomes a login screen whose message depends on why
     * the previous session ended.
     */
    fun createSession(accountEntity: AccountEntity): Maybe<StartUpNavigationModel> =
        sessionManager.openSession(accountEntity.accountId)
            .flatMapMaybe { Maybe.empty<StartUpNavigationModel>() }
            .onErrorReturn {

                when (intentContract.intentData.logoutReason?.type) {
                    SessionEvent.EventType.TOUCH_ID_FAIL -> navigator.loginNavigation(
                        accountEntity,
                        R.string.error_touch_id_failed
                    )

                    SessionEvent.EventType.SESSION_EXPIRED -> navigator.loginNavigation(
                        accountEntity,
                        R.string.session_wasExpired

                    )

                    else -> navigator.loginNavigation(
                        accountEntity,
                        null
                    )

                }
            }

    /**
     * Order matters: the first builder that emits wins, so a deep-link intent is handled before
     * the install referrer, and so on down to logout. If all of them are empty, a default
     * MainNavigationModel is used. For example, an intent aimed at the compose-mail activity falls
     * through the first three builders and ends at composeMailNavigation.
     */
    fun createMainNavigation(
        entity: AccountEntity,
        intentContract: DeepLinkIntents,
    ): Maybe<StartUpNavigationModel> =
        deepLinkNavigation(intentContract, entity)
            .switchIfEmpty(installReferrerNavigation(intentContract))
            .switchIfEmpty(uploadSummaryNavigation(intentContract))
            .switchIfEmpty(composeMailNavigation(intentContract))
            .switchIfEmpty(biometricLoginState(intentContract, entity))
            .switchIfEmpty(settingsNavigation(intentContract))
            .switchIfEmpty(defaultNavigation(intentContract))
            .switchIfEmpty(logoutNavigation(intentContract))
            .switchIfEmpty(
                Maybe
                    .just(
                        navigator.mainNavigation(
                            MainNavigationModel.Builder().build()
                        )
                    ).compose(rxTransformers.applySchedulers(Schedulers.io()))
            )

    /**
     * Does nothing without a current account; otherwise it disables later biometric prompts and
     * posts a login screen with the Touch ID error.
     */
    fun onTouchIdFailed() {
        accountsRepository.getCurrentAccount()?.let { account ->
            touchIdFailed = true
            state.postValue(
                navigator.loginNavigation(
                    account,
                    R.string.error_touch_id_failed
                )
            )
        }
    }

    /**
     * For a non-one-shot event, the model emitted by settingsNavigation is ignored and an
     * equivalent one is rebuilt and posted. The analytics call runs right after subscribing and
     * does not wait for that result.
     */
    fun handleSessionStart() {
        when {
            intentContract.intentData.logoutReason?.type == SessionEvent.EventType.SESSION_SWITCH_ACCOUNT_ONE_SHOT -> {
                state.postValue(navigator.emptyNavigation())
            }

            else -> {
                rxTransformers.subscribeMaybe(
                    settingsNavigation(intentContract),
                    object : RxPresenter.ResultCallback<StartUpNavigationModel> {
                        override fun onResult(result: StartUpNavigationModel) {
                            val mainNavigation = MainNavigationModel.create {
                                isFromPush = false
                                mainNavigationMode = 9
                                isAccountSwitched = true
                            }
                            state.postValue(navigator.mainNavigation(mainNavigation))
                        }
                    }
                )
                analyticsAppLaunchListener.onAccessGranted()
            }
        }
    }

    /**
     * Falls back to mode 0 when no accounts are stored.
     */
    fun loadStartupState() {
        rxTransformers.subscribeSingle(
            getAccountCountState().switchIfEmpty(
                Single
                    .just(StartUpNavigationModel(startUpNavigationMode = 0))
            ),
            object : RxPresenter.ResultCallback<StartUpNavigationModel> {
                override fun onResult(result: StartUpNavigationModel) {
                    state.postValue(result)
                }
            }
        )
    }

    /**
     * If a session for another account is open, this only logs out with a switch-account event and
     * posts nothing. If there is no session or it already belongs to accountId, it opens that
     * account's session and posts the resulting main navigation.
     */
    fun switchAccount(accountId: String) {
        when {
            sessionManager.getCurrentSession() != null && sessionManager.getCurrentSession()?.account?.accountId != accountId -> {
                rxTransformers.subscribeCompletable(
                    sessionManager
                        .logout(SessionEvent.switchAccount(accountId, null, null))
                        .compose(
                            rxTransformers.applySchedulersCompletable(Schedulers.io())
                        )
                )
            }

            else -> {
                rxTransformers.subscribeMaybe(
                    sessionManager
                        .openSession(accountId)
                        .toMaybe()
                        .map { data -> data.account }
                        .flatMap {
                            createMainNavigation(
                                it,
                                intentContract
                            )
                        }
                        .compose(rxTransformers.applySchedulers(Schedulers.io())),
                    object : RxPresenter.ResultCallback<StartUpNavigationModel> {
                        override fun onResult(result: StartUpNavigationModel) {
                            state.postValue(result)
                        }
                    }
                )
            }
        }
    }

    /**
     * A state is posted only when one of the chained sources emits, and the saved version code is
     * updated again on every emitted result. Errors from any source are logged and nothing is
     * posted.
     */
    fun startMainFlow(sortOrder: Int) {
        rxTransformers.subscribeSingle(
            accountsRepository
                .findActiveAccount()
                .flatMap { accountEntity ->
                    loadAppVersionState(sortOrder).switchIfEmpty(
                        loginWebNavigation(
                            accountEntity
                        )
                    )

                }
                .switchIfEmpty(getAccountCountState())
                .switchIfEmpty(resolveInstallReferrer())
                .map { value ->
                    appPrefsDataSource.setSavedVersionCode(sortOrder)
                    value
                }
                .compose(
                    rxTransformers.applySchedulers(
                        Schedulers.io()
                    )
                ),
            object : RxPresenter.ResultCallback<StartUpNavigationModel> {
                override fun onResult(result: StartUpNavigationModel) {
                    state.postValue(result)
                }
            },
            object : RxPresenter.ErrorCallback {
                override fun onError(e: Throwable) {
                    logger.logThrowable(e)
                }
            }
        )
    }

    /**
     * Fire-and-forget logout on io; completion and errors are left to
     * rxTransformers.subscribeCompletable.
     */
    fun logoutForAppUpgrade() {
        rxTransformers.subscribeCompletable(
            sessionManager.logout(SessionEvent.appUpgrade())
                .compose(rxTransformers.applySchedulersCompletable(Schedulers.io()))
        )
    }

    fun clearMigrationFlag() {
        migrationPrefsDataSource.migrateLegacyPreferences()
    }

    fun setInstallRef(installRef: InstallRefEntity) {
        this.installRef = installRef
    }

    /**
     * Exposed as read-only LiveData so observers cannot post values themselves.
     */
    fun getState(): LiveData<StartUpNavigationModel> {
        return state
    }

    override fun onCleared() {
        super.onCleared()
        logger.logInfo("StartupViewModel onCleared()")
    }
}
