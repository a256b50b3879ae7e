/*
 * Drives the alert search screen: queries go to the repository, results are mapped to AlertModel
 * lists and posted as view state, and menus, loading, archive confirmation and share data go out
 * as one-off events. The first search call waits 500 ms through searchWithDebounce, and later
 * calls run at once; both replace the list. loadMoreAlerts appends the next batch starting from
 * searchCursor. The last query and archive flag are kept so that archive and read-state changes
 * can repeat the search for as many rows as are on screen.
 */
package alerts.search

import alert.email.AlertHtmlBuilder
import alert.email.AlertStrings
import alert.email.AlertTextBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.repo.AlertRepository
import app.alert.AlertListRepository
import app.logging.AppLogger
import app.mapper.AlertMapper
import app.model.AlertModel
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter
import app.ui.livedata.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchAlertViewModel(
    private val alertRepository: AlertRepository,
    private val alertModelMapper: AlertMapper,
    private val logger: AppLogger,
    private val alertShareTextUseCase: AlertTextBuilder,
    private val alertShareHtmlUseCase: AlertHtmlBuilder
) : BaseViewModel() {

    /**
     * The running page search. Both search paths dispose it before starting, so the earlier
     * query's result is dropped; loadMoreAlerts does not use it.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Timestamp in milliseconds for Date(searchCursor). It starts at 0, so the first
     * loadMoreAlerts before any search asks for alerts since the epoch.
     */
    private var searchCursor: Long = 0
    /**
     * Has no initial value, so it reads null until the first post, and the `as? ShowAlertList`
     * checks below then act as if nothing is shown.
     */
    private val _viewState = MutableLiveData<SearchViewState>()
    private val _events = SingleLiveEvent<ViewEvent>()
    val events: LiveData<ViewEvent> get() = _events
    val viewState: LiveData<SearchViewState> get() = _viewState
    /**
     * Read once when the view model is built, not on every access.
     */
    val isArchivedReadStatusSupported = alertRepository.isArchivedReadStatusSupported()
    /**
     * includeArchived and lastQuery hold the parameters of the latest search or load-more, so the
     * archive and read-state callbacks can run it again.
     */
    private var includeArchived: Boolean = false

    private var lastQuery = ""
    /**
     * Cleared by the first searchWithDebounce call and never set again, so search() debounces only
     * its first call.
     */
    private var initialSearchPending = true

    fun showAlertMenu(alertModel: AlertModel) {
        postShowAlertMenu(alertModel)
    }

    /**
     * Only asks the view to confirm; nothing is archived until archiveAlert is called with the
     * same uuid.
     */
    fun confirmArchive(uuid: String) {
        _events.postValue(ViewEvent.ConfirmArchive(uuid))
    }

    /**
     * After the repository update completes, the last query is searched again with the limit set
     * to the current row count, e.g. 45 rows after two load-mores gives a page of 45. That refresh
     * replaces the list, resets searchCursor from the new page and waits 500 ms because it goes
     * through searchWithDebounce. If no list is shown, nothing is refreshed.
     */
    fun archiveAlert(uuid: String) {
        val completable = alertRepository.setAlertArchived(uuid, true)
            .compose(rxTransformers.subscribeOnScheduler<Any>(Schedulers.io()))

        rxTransformers.subscribeCompletable(completable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                val alerts = (_viewState.value as? SearchViewState.ShowAlertList)?.list ?: return
                searchWithDebounce(lastQuery, includeArchived, alerts.size)
            }
        })
    }

    /**
     * Same refresh after completion as archiveAlert; passing true marks the alert read.
     */
    fun markAlertAsRead(uuid: String) {
        val completable = alertRepository.markAlertAsRead(uuid, true)
            .compose(rxTransformers.subscribeOnScheduler<Any>(Schedulers.io()))

        rxTransformers.subscribeCompletable(completable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                val alerts = (_viewState.value as? SearchViewState.ShowAlertList)?.list ?: return
                searchWithDebounce(lastQuery, includeArchived, alerts.size)
            }
        })
    }

    /**
     * Same as markAlertAsRead but passes false, marking the alert unread.
     */
    fun markAlertAsUnread(uuid: String) {
        val completable = alertRepository.markAlertAsRead(uuid, false)
            .compose(rxTransformers.subscribeOnScheduler<Any>(Schedulers.io()))

        rxTransformers.subscribeCompletable(completable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                val alerts = (_viewState.value as? SearchViewState.ShowAlertList)?.list ?: return
                searchWithDebounce(lastQuery, includeArchived, alerts.size)
            }
        })
    }

    /**
     * getAlertById runs on the calling thread. The share data is built on the io scheduler and
     * handled on the main thread.
     */
    fun shareAlertAsHtml(uuid: String) {
        val localAlert = alertRepository.getAlertById(uuid)
        // ShowLoading is posted only when the alert is missing locally or not fully loaded.
        // Otherwise HideLoading arrives with no ShowLoading before it.
        if (localAlert == null || localAlert.isAllDataLoaded.not()) {
            _events.postValue(ViewEvent.ShowLoading)
        }
        rxTransformers.add(alertShareHtmlUseCase.createShareData(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Set synchronously on the main thread, while postValue is queued. HideLoading
                // therefore reaches observers before the share event.
                _events.value = ViewEvent.HideLoading
                _events.postValue(ViewEvent.ShareHtml(it))
            }) { onError3(it) }
        )
    }

    /**
     * Mirrors shareAlertAsHtml step for step, using the text builder and emitting ShareText.
     */
    fun shareAlertAsText(uuid: String) {
        val localAlert = alertRepository.getAlertById(uuid)
        if (localAlert == null || localAlert.isAllDataLoaded.not()) {
            _events.postValue(ViewEvent.ShowLoading)
        }
        rxTransformers.add(alertShareTextUseCase.createShareData(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _events.value = ViewEvent.HideLoading
                _events.postValue(ViewEvent.ShareText(it))
            }) { onError3(it) }
        )
    }

    /**
     * Same refresh after completion as archiveAlert, passing false to clear the archived flag.
     */
    fun unarchiveAlert(uuid: String) {
        val completable = alertRepository.setAlertArchived(uuid, false)
            .compose(rxTransformers.subscribeOnScheduler<Any>(Schedulers.io()))

        rxTransformers.subscribeCompletable(completable, object : RxPresenter.CompletionCallback {
            override fun complete() {
                val alerts = (_viewState.value as? SearchViewState.ShowAlertList)?.list ?: return
                searchWithDebounce(lastQuery, includeArchived, alerts.size)
            }
        })
    }

    /**
     * Passes Date(searchCursor) as the starting point for the query and stores the query and flag
     * as the latest search. The result handling is composed onto the io scheduler, so state goes
     * out with postValue.
     */
    fun loadMoreAlerts(lastSearchQuery: String, includeArchived: Boolean) {
        this.includeArchived = includeArchived
        lastQuery = lastSearchQuery
        val observable = alertRepository.fetchAlertsSince(lastSearchQuery, includeArchived, Date(searchCursor))
            .compose(rxTransformers.observeOnScheduler(Schedulers.io()))

        rxTransformers.subscribeSingle(observable, object : RxPresenter.ResultCallback<AlertListRepository.SearchAlertListState> {
            override fun onResult(alertList: AlertListRepository.SearchAlertListState) {
                // The cursor moves only when the batch reports a lastLoadedDate; a null keeps the
                // old value.
                alertList.lastLoadedDate?.let { searchCursor = it }
                val alerts = alertModelMapper.toOutputList(alertList.list)
                val shown = (_viewState.value as? SearchViewState.ShowAlertList)?.list.orEmpty()
                // Shown rows whose uuid is in the new batch are dropped and the batch is appended,
                // so re-sent alerts take their new data and position: shown [A,B,C] plus batch
                // [B,D] gives [A,C,B,D]. isAllDataLoaded comes from the batch alone.
                _viewState.postValue(SearchViewState.ShowAlertList(shown.filterNot { s -> alerts.any { it.uuid == s.uuid } } + alerts, alertList.isAllDataLoaded))
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(t: Throwable) {
                logger.logThrowable(t)
                this@SearchAlertViewModel.onError3(t)
            }
        })
    }

    // The first search is delayed; later ones run immediately
    fun search(queryString: String, includeArchived: Boolean, limit: Int = 20) {
        if (initialSearchPending) {
            searchWithDebounce(queryString, includeArchived, limit)
        } else {
            searchImmediately(queryString, includeArchived, limit)
        }
    }

    /**
     * Only posts Empty; the saved query, archive flag and searchCursor keep their values.
     */
    fun clearSearch() {
        _viewState.postValue(SearchViewState.Empty)
    }

    fun searchWithDebounce(queryString: String, includeArchived: Boolean, limit: Int = 20) {
        initialSearchPending = false
        this.includeArchived = includeArchived
        lastQuery = queryString
        // Disposed before the empty check, so clearing the query also cancels a search still
        // waiting on its delay.
        searchDisposable?.dispose()
        if (queryString.isEmpty()) {
            _viewState.postValue(SearchViewState.Empty)
            return
        }

        // A new query disposes the pending one, so only the last query within 500 ms is searched
        val observable = Single.just(queryString)
            .delay(500, TimeUnit.MILLISECONDS)
            .map { s ->
                _events.postValue(ViewEvent.ShowLoading)
                // ShowLoading is posted after the delay, not on every keystroke, and only for the
                // query that survives.
                s
            }
            .flatMap { q ->
                alertRepository.fetchAlertsPage(q, includeArchived, limit)
            }
            .compose(rxTransformers.observeOnScheduler(Schedulers.io()))

        // On success the list is replaced with the new page, not merged, and the cursor follows
        // the page's lastLoadedDate.
        searchDisposable = observable.subscribe(
            { alertList ->
                alertList.lastLoadedDate?.let { searchCursor = it }
                _viewState.postValue(
                    SearchViewState.ShowAlertList(
                        alertModelMapper.toOutputList(alertList.list),
                        alertList.isAllDataLoaded
                    )
                )
                _events.postValue(ViewEvent.HideLoading)
            }) {
            // HideLoading is posted on failure too, so the ShowLoading from the pipeline is always
            // followed by HideLoading.
            _events.postValue(ViewEvent.HideLoading)
            logger.logThrowable(it)
            onError3(it)
        }
        searchDisposable?.let { rxTransformers.add(it) }
    }

    /**
     * Leaves initialSearchPending untouched; search() reaches this path only after that flag is
     * cleared.
     */
    fun searchImmediately(query: String, includeArchived: Boolean, limit: Int) {
        this.includeArchived = includeArchived
        lastQuery = query
        searchDisposable?.dispose()
        if (query.isEmpty()) {
            _viewState.postValue(SearchViewState.Empty)
            return
        }

        // No delay and no ShowLoading here, unlike the debounced path. HideLoading is still
        // posted.
        val observable = alertRepository.fetchAlertsPage(query, includeArchived, limit)
            .compose(rxTransformers.observeOnScheduler(Schedulers.io()))

        searchDisposable = observable.subscribe({ alertList ->
            alertList.lastLoadedDate?.let { searchCursor = it }
            _viewState.postValue(
                SearchViewState.ShowAlertList(
                    alertModelMapper.toOutputList(alertList.list),
                    alertList.isAllDataLoaded
                )
            )
            _events.postValue(ViewEvent.HideLoading)
        }) {
            _events.postValue(ViewEvent.HideLoading)
            logger.logThrowable(it)
            onError3(it)
        }
        searchDisposable?.let { rxTransformers.add(it) }
    }

    private fun postShowAlertMenu(alertModel: AlertModel) {
        _events.postValue(ViewEvent.ShowAlertMenu(alertModel))
    }

    /**
     * Empty stands for no query or a cleared search. ShowAlertList carries the mapped rows and
     * whether the repository reported all data loaded.
     */
    sealed class SearchViewState {
        object Empty : SearchViewState()
        data class ShowAlertList(val list: List<AlertModel>, val isAllDataLoaded: Boolean) : SearchViewState()
    }

    /**
     * One-off signals for the view, sent on the events stream rather than kept in the view state.
     */
    sealed class ViewEvent {
        class ShowAlertMenu(val alertModel: AlertModel) : ViewEvent()
        object ShowLoading : ViewEvent()
        object HideLoading : ViewEvent()
        class ConfirmArchive(val uuid: String) : ViewEvent()
        class ShareText(val shareData: AlertStrings.ShareData) : ViewEvent()
        class ShareHtml(val shareData: AlertStrings.ShareData) : ViewEvent()
    }
}
