package alerts.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alert.AlertFilter
import app.alert.AlertListRepository
import app.logging.AppLogger
import app.analytics2.AnalyticsTracker
import app.account.repo.AlertRepository
import app.platform.NetworkMonitor
import alert.email.AlertHtmlBuilder
import alert.email.AlertTextBuilder
import alert.email.AlertStrings.ShareData
import app.model.AlertModel
import app.mapper.AlertMapper
import app.ui.livedata.SingleLiveEvent
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter
import com.garrito.kiteworks.domain.entity.AlertEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Drives the alert list screen through one view state and one-off actions. List updates come from
 * the repository subscription started in init.
 */
class AlertsViewModel(private val repository: AlertRepository,
                      private val modelMapper: AlertMapper,
                      private val logger: AppLogger,
                      private val shareTextUseCase: AlertTextBuilder,
                      private val shareHtmlUseCase: AlertHtmlBuilder,
                      private val analyticsService: AnalyticsTracker,
                      private val networkStateDataSource: NetworkMonitor
) : BaseViewModel() {

    private val actions = SingleLiveEvent<AlertsAction>()
    private val viewState = MutableLiveData<AlertsViewState?>()
    private var currentStatus: AlertFilter? = null

    init {
        // Read once here. Later updates copy this state and replace only listState, so this flag
        // keeps its value.
        val default = AlertsViewState(
            listState = null,
            shareAlertState = null,
            isArchivedReadStatusSupported = repository.isArchivedReadStatusSupported()
        )
        // Must be set before subscribing, because withListState copies the current value and
        // returns null while it is unset.
        this.viewState.value = default
        rxTransformers.add(repository.observeAlertChanges()
                                .compose(rxTransformers.observableOn<Result<AlertListRepository.ListAlertState>>(io.reactivex.schedulers.Schedulers.io()))
                                .subscribe({
                                               it.onSuccess {
                                                   // Kept so that showCurrentStatus and
                                                   // applyCurrentStatus reuse the filter behind the
                                                   // latest successful result. It stays null until the
                                                   // first one arrives.
                                                   currentStatus = it.alertFilter
                                                   val list = modelMapper.toOutputList(it.list)
                                                   // List state: 0 = loaded, 1 = loading, 2 = failed
                                                   val listState = when (isFilterPending) {
                                                       // changeStatus requested a new filter. Only the
                                                       // first result after that is flagged as a filter
                                                       // action, and the flag is then cleared.
                                                       true -> {
                                                           isFilterPending = false
                                                           ListViewState(list,
                                                                         if (it.isNetworkResult) 0 else 1,
                                                                         it.isAllDataLoaded,
                                                                         true)
                                                       }
                                                       else -> ListViewState(list, if (it.isNetworkResult) 0 else 1, it.isAllDataLoaded)
                                                   }
                                                   viewState.postValue(withListState(listState))
                                               }
                                               it.onFailure { throwable ->
                                                   logger.logThrowable(throwable)
                                                   onError3(throwable)
                                                   // On failure the list is emptied and given state 2.
                                                   // isAllDataLoaded and isFilterAction keep their
                                                   // defaults.
                                                   viewState.postValue(withListState(ListViewState(emptyList(), 2)))
                                               }
                                           }))
    }

    /**
     * Set by changeStatus and cleared by the next successful emission handled in init.
     */
    private var isFilterPending: Boolean = false

    // Status codes: 800 = not archived, 801 = archived, 803 = not archived and unread
    private fun toStatusCode(alertFilter: AlertFilter?): Int {
        // Combinations not listed, such as onlyRead true, fall back to 800. So only the three
        // listed filters come back unchanged through fromStatusCode.
        return when {
            alertFilter == null ||
            alertFilter.onlyArchived == false && alertFilter.onlyRead == null            -> 800
            alertFilter.onlyArchived == true && alertFilter.onlyRead == null             -> 801
            alertFilter.onlyArchived == false && alertFilter.onlyRead == false           -> 803
            else                                                                         -> 800
        }
    }

    private fun fromStatusCode(status: Int): AlertFilter {
        // Unknown codes give the same filter as 800.
        return when(status) {
            800   -> AlertFilter(false, null)
            801 -> AlertFilter(true, null)
            803     -> AlertFilter(false, false)
            else                            -> AlertFilter(false, null)
        }
    }

    fun getActions(): LiveData<AlertsAction> = actions

    fun getViewState(): LiveData<AlertsViewState?> = viewState

    fun isNetworkAvailable(): Boolean {
        // Any network type other than OFFLINE counts as available.
        return networkStateDataSource.currentType() != NetworkMonitor.NetworkType.OFFLINE
    }

    fun loadMoreAlerts() {
        val runnable = io.reactivex.Completable.fromAction { repository.loadMoreAlerts() }
            .compose(rxTransformers.completableTransformer(io.reactivex.schedulers.Schedulers.io()))

        rxTransformers.execute(runnable)
    }

    fun showAlertMenu(uuid: String) {
        val alertEntity = repository.getAlertById(uuid)
        // An unknown id is ignored and no action is sent.
        if (alertEntity != null) {
            showAlertMenu(alertEntity)
        }
    }

    fun markAsArchived(uuid: String) {
        val runnable = repository.setAlertArchived(uuid, true)
            .compose(rxTransformers.completableTransformer(io.reactivex.schedulers.Schedulers.io()))

        rxTransformers.execute(runnable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                analyticsService.trackListView("ciso_alert_mark_archive")
            }
        })
    }

    fun confirmArchive(uuid: String) {
        // Uses value rather than postValue, so this must be called on the main thread.
        actions.value = AlertsAction.ConfirmArchive(uuid)
    }

    fun showCurrentStatus() {
        // Before the first successful result, currentStatus is null and this reports 800.
        val statusCode = toStatusCode(currentStatus)
        actions.postValue(AlertsAction.ShowStatus(statusCode))
    }

    fun changeStatus(status: Int) {
        val alertFilter = fromStatusCode(status)
        // An equal filter is skipped, so reselecting the current status neither shows the refresh
        // spinner nor marks a filter as pending. While currentStatus is null, any filter counts as a
        // change.
        if (currentStatus != alertFilter) {
            actions.value = AlertsAction.ShowRefreshing
            // Set before applyStatus so that the result it triggers is flagged as a filter action.
            isFilterPending = true
            applyStatus(alertFilter)
        }
    }

    fun markAsRead(uuid: String) {
        val runnable = repository.markAlertAsRead(uuid, true)
            .compose(rxTransformers.completableTransformer(io.reactivex.schedulers.Schedulers.io()))

        rxTransformers.execute(runnable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                analyticsService.trackListView("ciso_alert_mark_read")
            }
        })
    }

    fun markAsUnread(uuid: String) {
        val runnable = repository.markAlertAsRead(uuid, false)
            .compose(rxTransformers.completableTransformer(io.reactivex.schedulers.Schedulers.io()))

        rxTransformers.execute(runnable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                analyticsService.trackListView("ciso_alert_mark_unread")
            }
        })
    }

    fun shareAlertAsHtml(uuid: String) {
        val alertEntity = repository.getAlertById(uuid)
        // Loading is shown only when the alert is absent or not fully loaded, but HideLoading is
        // sent on every success.
        if (alertEntity == null || !alertEntity.isAllDataLoaded) {
            actions.postValue(AlertsAction.ShowLoading)
        }
        val runnable = shareHtmlUseCase.createShareData(uuid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ShareData> {
                // Set with value, so observers get HideLoading before the result, which is posted.
                // This must run on the main thread.
                actions.value = AlertsAction.HideLoading
                analyticsService.trackListView("ciso_alert_shared_send")
                actions.postValue(AlertsAction.ShareHtmlResult(it))
            }, Consumer<Throwable> { onError3(it) })
        rxTransformers.add(runnable)
    }

    fun shareAlertAsText(uuid: String) {
        val alertEntity = repository.getAlertById(uuid)
        if (alertEntity == null || !alertEntity.isAllDataLoaded) {
            actions.postValue(AlertsAction.ShowLoading)
        }
        val runnable = shareTextUseCase.createShareData(uuid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ShareData> {
                actions.value = AlertsAction.HideLoading
                analyticsService.trackListView("ciso_alert_shared_app")
                actions.postValue(AlertsAction.ShareTextResult(it))
            }, Consumer<Throwable> { onError3(it) })
        rxTransformers.add(runnable)
    }

    fun applyCurrentStatus() {
        // Does nothing until a first successful result has set currentStatus.
        applyStatus(currentStatus)
    }

    fun refreshAlerts() {
        // When offline the request is dropped and nothing is reported.
        if (isNetworkAvailable()) {
            val runnable = io.reactivex.Completable.fromAction { repository.refreshAlerts() }
                .compose(rxTransformers.completableTransformer(io.reactivex.schedulers.Schedulers.io()))
            rxTransformers.execute(runnable)
        }
    }

    fun markAsUnarchived(uuid: String) {
        val runnable = repository.setAlertArchived(uuid, false)
            .compose(rxTransformers.completableTransformer(io.reactivex.schedulers.Schedulers.io()))
        rxTransformers.execute(runnable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                analyticsService.trackListView("ciso_alert_mark_unarchive")
            }
        })
    }

    private fun applyStatus(status: AlertFilter?) {
        // A null filter makes no repository call.
        status?.let { filter ->
            val runnable = io.reactivex.Completable.fromAction { repository.applyFilter(filter) }.compose(rxTransformers.completableTransformer(io.reactivex.schedulers.Schedulers.io()))
            rxTransformers.execute(runnable)
        }
    }

    private fun showAlertMenu(value: AlertEntity) {
        val alertModel = modelMapper.toOutput(value)
        actions.postValue(AlertsAction.ShowAlertMenu(alertModel))
    }

    data class AlertsViewState(
        val listState: ListViewState?,
        val shareAlertState: ShareAlertState?,
        val isArchivedReadStatusSupported: Boolean
    )

    /**
     * Returns null while viewState has no value. Otherwise every field except listState is kept.
     */
    private fun withListState(state: ListViewState?): AlertsViewState? {
        return viewState.value
            ?.copy(
                listState = state)
    }

    data class ListViewState(val list: List<AlertModel>,
                             val state: Int,
                             val isAllDataLoaded: Boolean = true,
                             val isFilterAction: Boolean = false)

    data class ShareAlertState(val state: ShareAlertStateBase) {
        sealed class ShareAlertStateBase
    }

    sealed class AlertsAction {
        data class ShowAlertMenu(val alertModel: AlertModel) : AlertsAction()
        data class ShowStatus(val statusCode: Int) : AlertsAction()
        object HideLoading : AlertsAction()
        object ShowLoading : AlertsAction()
        object ShowRefreshing : AlertsAction()
        data class ConfirmArchive(val uuid: String) : AlertsAction()
        data class ShareHtmlResult(val shareData: ShareData) : AlertsAction()
        data class ShareTextResult(val shareData: ShareData) : AlertsAction()
    }
}
