/*
 * Loads one alert by uuid as soon as it is built and turns each result from the repository into a
 * ViewState posted to LiveData. One-off effects and the close event go out on separate
 * SingleLiveEvent streams. A cached result with no entity posts NoAlertEffect. A cached result
 * with an entity is mapped and may be marked read in the background. A network result posts
 * AlertMissingEffect and then a state of 1. Archive, unarchive, read and unread actions each call
 * the repository, track an analytics view name when the call completes, and then call loadAlert
 * again, so the screen refreshes through a new subscription.
 */
package app.alert.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.repo.AlertRepository
import app.alert.AlertResult
import alert.email.AlertHtmlBuilder
import alert.email.AlertStrings.ShareData
import alert.email.AlertTextBuilder
import app.analytics2.AnalyticsTracker
import app.logging.AppLogger
import app.mapper.AlertMapper
import app.model.AlertLocationModel
import app.model.AlertModel
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter
import app.ui.livedata.SingleLiveEvent
import io.reactivex.schedulers.Schedulers

class AlertDetailsViewModel(
    uuid: String,
    private val repository: AlertRepository,
    private val alertModelMapper: AlertMapper,
    private val shareTextUseCase: AlertTextBuilder,
    private val shareHtmlUseCase: AlertHtmlBuilder,
    private val analyticsService: AnalyticsTracker,
    private val logger: AppLogger,
) : BaseViewModel() {

    /**
     * Holds the latest mapped alert. editAlert, shareAlert and refreshAlert read its current
     * value, so they do nothing until a posted state has landed.
     */
    private val viewState: MutableLiveData<ViewState> = MutableLiveData()
    private val effects: SingleLiveEvent<Effect> = SingleLiveEvent()
    private val events: SingleLiveEvent<ViewEvent> = SingleLiveEvent()
    private val alert: MutableLiveData<AlertLocationModel> = MutableLiveData()
    /**
     * Starts true, and only markAlertUnread sets it to false. Nothing here sets it back, so after
     * the user marks an alert unread, later loads never mark it read automatically for the life of
     * this view model.
     */
    private var markReadOnLoad = true

    /**
     * Loading starts at construction. Observers that attach later still receive the last state
     * posted to the MutableLiveData.
     */
    init {
        loadAlert(uuid)
    }

    fun getAlertLiveData(): LiveData<AlertLocationModel> {
        return alert
    }

    fun getEventLiveData(): LiveData<ViewEvent> {
        return events
    }

    fun getViewStateLiveData(): LiveData<ViewState> {
        return viewState
    }

    fun getEffectLiveData(): LiveData<Effect> {
        return effects
    }

    private fun handleCachedResult(alertResult: AlertResult.CachedResult) {
        when (alertResult.alertEntity) {
            null -> {
                effects.postValue(Effect.NoAlertEffect)
            }

            else -> {
                // The null branch above has already handled a missing entity, so the !! here only
                // runs after alertEntity was non-null at the check.
                val alertModel = alertModelMapper.toOutput(alertResult.alertEntity!!)
                // State is 1 once all of the alert's data is loaded, 0 otherwise
                val readState = when {
                    alertResult.alertEntity!!.isAllDataLoaded -> {
                        // Only when the server supports the read status (isArchivedReadStatusSupported), and unless
                        // the user marked it unread here, is a fully loaded alert also marked read
                        // in the background.
                        // That result is not awaited, and readState is 1 either way.
                        if (markReadOnLoad && repository.isArchivedReadStatusSupported()) {
                            // No completion callback is passed here, unlike markAlertRead, so no
                            // analytics event is tracked and loadAlert is not called again.
                            rxTransformers.execute(
                                repository.markAlertAsRead(alertResult.alertEntity!!.uuid, true)
                                    .compose(rxTransformers.schedulerTransformer<Any>(Schedulers.io()))
                            )
                        }
                        1
                    }
                    else -> 0
                }
                // The supported flag is queried again here rather than reusing the result of the
                // check above.
                viewState.postValue(ViewState(alertModel, readState, repository.isArchivedReadStatusSupported()))
            }
        }
    }

    private fun handleNetworkResult(alertResult: AlertResult.NetworkResult) {
        // The effect is posted before the state. The state is fixed at 1, and this path never
        // marks the alert read, whatever markReadOnLoad holds.
        effects.postValue(Effect.AlertMissingEffect)
        val alertModel = alertModelMapper.toOutput(alertResult.alertEntity)
        viewState.postValue(ViewState(alertModel, 1, repository.isArchivedReadStatusSupported()))
    }

    /**
     * Only forwards the uuid as an effect, and whoever observes decides what to do with it.
     */
    fun openAlert(uuid: String) {
        effects.postValue(Effect.AlertUuidEffect(uuid))
    }

    /**
     * Passes true to setAlertArchived. Tracking "ciso_alert_mark_archive" and reloading happen
     * only inside the completion callback.
     */
    fun archiveAlert(uuid: String) {
        rxTransformers.execute(
            repository.setAlertArchived(uuid, true)
                .compose(rxTransformers.schedulerTransformer<Any>(Schedulers.io())),
            complete = object : RxPresenter.CompletionCallback {
                override fun complete() {
                    analyticsService.trackDetailedView("ciso_alert_mark_archive")
                    loadAlert(uuid)
                }
            }
        )
    }

    fun closeScreen() {
        events.postValue(ViewEvent.CloseEvent)
    }

    /**
     * Leaves markReadOnLoad as it is, so marking an alert read by hand after marking it unread
     * does not restore automatic marking.
     */
    fun markAlertRead(uuid: String) {
        rxTransformers.execute(
            repository.markAlertAsRead(uuid, true)
                .compose(rxTransformers.schedulerTransformer<Any>(Schedulers.io())),
            complete = object : RxPresenter.CompletionCallback {
                override fun complete() {
                    analyticsService.trackDetailedView("ciso_alert_mark_read")
                    loadAlert(uuid)
                }
            }
        )
    }

    fun markAlertUnread(uuid: String) {
        rxTransformers.execute(
            repository.markAlertAsRead(uuid, false)
                .compose(rxTransformers.schedulerTransformer<Any>(Schedulers.io())),
            complete = object : RxPresenter.CompletionCallback {
                override fun complete() {
                    analyticsService.trackDetailedView("ciso_alert_mark_unread")
                    // The flag must be false before loadAlert runs. Otherwise handleCachedResult
                    // would receive the fresh fully loaded entity and mark it read again, undoing
                    // the user's choice.
                    markReadOnLoad = false
                    loadAlert(uuid)
                }
            }
        )
    }

    /**
     * Posts nothing if no state has been set yet.
     */
    fun editAlert() {
        viewState.value?.let {
            effects.postValue(Effect.ViewAlertEffect(it.alertModel))
        }
    }

    /**
     * Builds share data from the uuid on the io scheduler. With no observeOn, the callbacks may
     * run off the main thread, which is why postValue hands the result to LiveData. Success tracks
     * "ciso_alert_shared_send" and posts ShareSendEffect, and failures go to onError3.
     */
    fun shareAlertHtml(uuid: String) {
        rxTransformers.addDisposable(
            shareHtmlUseCase.createShareData(uuid)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    analyticsService.trackDetailedView("ciso_alert_shared_send")
                    effects.postValue(Effect.ShareSendEffect(it))
                }, {
                    onError3(it)
                })
        )
    }

    /**
     * Shares the mapped model already in the state, not data built from the uuid like the two
     * builder-based methods.
     */
    fun shareAlert() {
        viewState.value?.let {
            effects.postValue(Effect.ShareAlertEffect(it.alertModel))
        }
    }

    /**
     * Same flow as shareAlertHtml, but it uses the text builder, tracks "ciso_alert_shared_app"
     * and posts ShareAppEffect.
     */
    fun shareAlertText(uuid: String) {
        rxTransformers.addDisposable(
            shareTextUseCase.createShareData(uuid)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    analyticsService.trackDetailedView("ciso_alert_shared_app")
                    effects.postValue(Effect.ShareAppEffect(it))
                }, {
                    onError3(it)
                })
        )
    }

    /**
     * Mirrors archiveAlert with false, tracking "ciso_alert_mark_unarchive".
     */
    fun unarchiveAlert(uuid: String) {
        rxTransformers.execute(
            repository.setAlertArchived(uuid, false)
                .compose(rxTransformers.schedulerTransformer<Any>(Schedulers.io())),
            complete = object : RxPresenter.CompletionCallback {
                override fun complete() {
                    analyticsService.trackDetailedView("ciso_alert_mark_unarchive")
                    loadAlert(uuid)
                }
            }
        )
    }

    /**
     * Republishes the current state's location to the alert LiveData that the map screen observes.
     * If there is no state yet, or its location is null, nothing is posted.
     */
    fun refreshAlert() {
        viewState.value?.let {
            if (it.alertModel.location != null) {
                alert.postValue(it.alertModel.location!!)
            }
        }
    }

    /**
     * Each call adds another subscription to observeAlert and dispatches every emission by result
     * type. Errors are first logged and then passed to onError3.
     */
    fun loadAlert(uuid: String) {
        rxTransformers.addDisposable(
            repository.observeAlert(uuid)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A result of any other type falls through this when and is ignored.
                    when (it) {
                        is AlertResult.CachedResult -> handleCachedResult(it)
                        is AlertResult.NetworkResult -> handleNetworkResult(it)
                    }
                }, {
                    logger.logThrowable(it)
                    onError3(it)
                })
        )
    }

    /**
     * NoAlertEffect marks a cached result without an entity, while AlertMissingEffect marks a
     * network result. Both carry no data.
     */
    sealed class Effect {
        class AlertUuidEffect(val uuid: String) : Effect()
        object NoAlertEffect : Effect()
        class ShareSendEffect(val shareData: ShareData) : Effect()
        class ShareAppEffect(val shareData: ShareData) : Effect()
        class ShareAlertEffect(val alertModel: AlertModel) : Effect()
        class ViewAlertEffect(val alertModel: AlertModel) : Effect()
        object AlertMissingEffect : Effect()
    }

    sealed class ViewEvent {
        object CloseEvent : ViewEvent()
    }

    /**
     * The third field receives repository.isArchivedReadStatusSupported().
     */
    data class ViewState(val alertModel: AlertModel, val state: Int, val isArchivedReadStateSupported: Boolean)
}
