/*
 * Backs the accounts screen. It loads the stored accounts and keeps only the inactive ones, and it
 * starts deletion, logout and account switching as retried Rx completables on the io scheduler.
 * Its own LiveData fields are only ever set with postValue, so they can be written from background
 * threads, and the getters expose them read-only. View state says whether inactive accounts exist
 * or the list should be refreshed; view events ask the screen to proceed or to dismiss. Switching
 * and adding an account both end the current session with a logout reason that names the target
 * account.
 */
package app.accounts.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.repo.AccountRepository
import app.analytics2.AnalyticsTracker
import app.logging.AppLogger
import app.mapper.AccountMapper
import app.model.AccountModel
import app.platform.NetworkMonitor
import app.rateapp.BaseViewModel
import app.session.dispatch.SessionController
import app.session.events.SessionEvent as LogoutReason
import app.ui.livedata.SingleLiveEvent
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.AccountEntity
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.ui.common.rx.RxPresenter

class AccountsViewModel(
    private val sessionManager: SessionController,
    private val accountsRepository: AccountRepository,
    private val accountModelMapper: AccountMapper,
    private val analyticsService: AnalyticsTracker,
    private val networkStateDataSource: NetworkMonitor,
    private val logger: AppLogger
) : BaseViewModel() {

    sealed class ViewEvent {
        object Dismiss : ViewEvent()
        object Proceed : ViewEvent()
    }

    enum class ViewStateMode {
        MODE_WITHOUT_AVAILABLE_ACCOUNTS,
        MODE_WITH_AVAILABLE_ACCOUNTS,
        MODE_REFRESH_LIST_AVAILABLE_ACCOUNTS
    }

    data class ViewState(val viewStateMode: ViewStateMode)

    private val viewEvents = SingleLiveEvent<ViewEvent>()
    /**
     * Public flag read by performLogout: when true, both switching and adding use
     * switchAccountOneShot with the account id only, dropping username and token.
     */
    var singleAccountLogout = false
    private val viewStateLiveData = MutableLiveData<ViewState>()
    private val accountsLiveData = MutableLiveData<List<AccountModel>>()
    private val selectedAccountLiveData = MutableLiveData<AccountModel>()

    /**
     * Only NetworkType.OFFLINE blocks, and any other type posts Proceed. The offline case sends a
     * snackbar message through postResult and posts no view event.
     */
    fun ensureOnline() {
        if (networkStateDataSource.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            postResult(
                SnackbarMessage(
                    R.string.notification_check_your_internet_connection,
                    1
                )
            )
        } else {
            viewEvents.postValue(ViewEvent.Proceed)
        }
    }

    fun addAccount(accountId: String, username: String?, token: String?) {
        performLogout(
            accountId,
            username,
            "add_account",
            token
        )
    }

    /**
     * Removes the account by id with retries. On completion it posts
     * MODE_REFRESH_LIST_AVAILABLE_ACCOUNTS instead of reloading, so the list itself changes only
     * when loadAccounts runs again.
     */
    fun deleteAccount(accountModel: AccountModel) {
        rxTransformers.subscribeCompletable(
            accountsRepository.removeAccount(accountModel.accountId)
                .compose(retryCompletable())
                .compose(rxTransformers.applySchedulersCompletable(io.reactivex.schedulers.Schedulers.io())),
            object : RxPresenter.CompletionCallback {
                override fun complete() {
                    emitViewState(ViewStateMode.MODE_REFRESH_LIST_AVAILABLE_ACCOUNTS)
                }
            }
        )
    }

    fun logoutAllAccounts() {
        // No completion callback is passed, so nothing in this class changes state when this
        // logout finishes.
        rxTransformers.subscribeCompletable(
            sessionManager.logout(LogoutReason.removeAllAccounts())
                .compose(retryCompletable())
                .compose(rxTransformers.applySchedulersCompletable(io.reactivex.schedulers.Schedulers.io()))
        )
    }

    fun loadActiveAccount() {
        // LambdaFunction wraps the mapper's method reference to fit Rx's Function type; a Maybe
        // that completes empty maps nothing.
        rxTransformers.subscribeMaybe(
            accountsRepository.findActiveAccount()
                .map(LambdaFunction(accountModelMapper::toOutput))
                .compose(rxTransformers.applySchedulers(io.reactivex.schedulers.Schedulers.io())),
            object : RxPresenter.ResultCallback<AccountModel> {
                override fun onResult(result: AccountModel) {
                    // Posts the active account that findActiveAccount found.
                    selectedAccountLiveData.postValue(result)
                }
            }
        )
    }

    fun loadAccounts() {
        // Flattens the Single's list into single entities so that each one is mapped separately;
        // toList then gathers them again in their original order.
        val accountModelObservable: Observable<AccountEntity> = accountsRepository
            .getAccountList()
            .compose(rxTransformers.applySchedulers(io.reactivex.schedulers.Schedulers.io()))
            .compose(retrySingle())
            .toObservable()
            .flatMapIterable { it }
        rxTransformers.subscribeSingle(
            accountModelObservable.map(
                LambdaFunction(accountModelMapper::toOutput)
            )
                .toList()
            .map(
                object : Function<List<AccountModel>, List<AccountModel>> {
                    // Keeps only inactive accounts and posts the view state inside the map, before
                    // onResult posts the list. Example: [active A, B, C] yields [B, C] and
                    // MODE_WITH_AVAILABLE_ACCOUNTS, while [active A] alone yields an empty list
                    // and MODE_WITHOUT_AVAILABLE_ACCOUNTS.
                    override fun apply(list: List<AccountModel>): List<AccountModel> {
                        val modelList: MutableList<AccountModel> = arrayListOf()
                        list.forEach {
                            if (!it.isActive) {
                                modelList.add(it)
                            }
                        }
                        if (modelList.isEmpty()) {
                            emitViewState(ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS)
                        } else {
                            emitViewState(ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS)
                        }
                        return modelList.toList()
                    }
                }
            ),
            object : RxPresenter.ResultCallback<List<AccountModel>> {
                override fun onResult(result: List<AccountModel>) {
                    accountsLiveData.postValue(result)
                }
            }
        )
    }

    fun logout() {
        // Uses a sessionLoggedOut reason carrying null, and like logoutAllAccounts passes no
        // completion callback.
        rxTransformers.subscribeCompletable(
            sessionManager.logout(LogoutReason.sessionLoggedOut(null))
                .compose(retryCompletable())
                .compose(rxTransformers.applySchedulersCompletable(io.reactivex.schedulers.Schedulers.io()))
        )
    }

    fun switchAccount(accountId: String, username: String?, token: String?) {
        performLogout(
            accountId,
            username,
            "switch_account",
            token
        )
    }

    // Ends the current session so that the app continues with the given account
    private fun performLogout(
        accountId: String,
        username: String?,
        action: String,
        token: String?
    ) {
        // The source server is read before the logout starts, while the current session still
        // exists.
        val currentSession = sessionManager.getCurrentSession()
        val currentAccountServer = currentSession?.account?.accountServer
        // Reads the account list synchronously on the calling thread. The !! requires accountId to
        // match a stored account; with no match it throws before any logout starts.
        val newAccount = accountsRepository.getAccounts().find { it.accountId == accountId }
        val newAccountServer = newAccount?.accountServer!!
        // Analytics is tracked only when a session with an account exists. For example, switching
        // with no signed-in account skips the event but still logs out.
        if (sessionManager.getCurrentSession()?.account != null) {
            analyticsService.trackMultiAccount(
                event = action,
                fromHostName = currentAccountServer,
                toHostName = newAccountServer
            )
        }
        val logoutEvent = if (singleAccountLogout) {
            LogoutReason.switchAccountOneShot(accountId)
        } else {
            LogoutReason.switchAccount(accountId, username, token)
        }
        rxTransformers.subscribeCompletable(
            sessionManager.logout(logoutEvent)
                .compose(retryCompletable())
                .compose(rxTransformers.applySchedulersCompletable(io.reactivex.schedulers.Schedulers.io()))
        )
    }

    /**
     * postValue lets the Rx callbacks above call this from any thread; only the latest value
     * posted before the main thread runs is delivered.
     */
    private fun emitViewState(mode: ViewStateMode) {
        viewStateLiveData.postValue(ViewState(mode))
    }

    fun getAccounts(): LiveData<List<AccountModel>> {
        return accountsLiveData
    }

    fun getSelectedAccount(): LiveData<AccountModel> {
        return selectedAccountLiveData
    }

    fun getViewEvents(): LiveData<ViewEvent> {
        return viewEvents
    }

    fun getViewState(): LiveData<ViewState> {
        return viewStateLiveData
    }

    fun emitDismiss() {
        viewEvents.postValue(ViewEvent.Dismiss)
    }

    override fun onCleared() {
        super.onCleared()
        logger.logInfo("AccountsViewModel: onCleared()")
    }

    /**
     * Runs after the property initializers above because Kotlin executes them in textual order;
     * placed above accountsLiveData, it would find that field still null. Observers therefore see
     * an empty list until loadAccounts posts.
     */
    init {
        accountsLiveData.postValue(arrayListOf())
    }
}
