/*
 * Decides off the main thread whether to prompt for an app rating, and posts a one-shot
 * SHOW_RATE_APP_DIALOG state when it should. The Completable completes only when the remote flag
 * is 1, the stored prompt time has passed and the reloaded counter is at least 10. If the flag or
 * the time check fails, the counter is reset. If the counter is below 10, the Completable stays
 * pending and nothing is posted.
 */
package app.rateapp

import androidx.lifecycle.LiveData
import app.session.prefs.AccountRepository
import app.rate.config.RateAppConfig
import app.logging.AppLogger
import app.ui.common.EmitterUtils
import app.ui.livedata.SingleLiveEvent
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RateAppViewModel(private val appPrefsDataSource: AccountRepository,
                       private val firebaseRemoteConfigurator: RateAppConfig,
                       private val logger: AppLogger
): BaseViewModel() {

    enum class ViewStateMode{
        SHOW_RATE_APP_DIALOG
    }

    private val viewStates: SingleLiveEvent<ViewState> = SingleLiveEvent()

    data class ViewState(val viewStateMode: ViewStateMode)

    /**
     * Exposed as LiveData so callers can observe but not post.
     */
    fun getViewState(): LiveData<ViewState>{
        return viewStates
    }

    fun checkRateAppEligibility(){
        rxTransformers.addDisposable(
                Completable.create{ emitter: CompletableEmitter ->
                    if(firebaseRemoteConfigurator.isRateAppEnabled() == 1 && appPrefsDataSource.timeUntilPrompt <= System.currentTimeMillis()) {
                        // Reloads stored preferences so the counter check reads current values.
                        appPrefsDataSource.reload()
                        if(appPrefsDataSource.rateAppCounter>=10){
                            appPrefsDataSource.resetRateAppCounter()
                            // Seven days is 604,800,000 ms, so a prompt at time t pushes the next
                            // check to t + 604,800,000.
                            appPrefsDataSource.setTimeUntilPrompt(System.currentTimeMillis()+ TimeUnit.DAYS.toMillis(7))
                            // Completing fires the subscribe success lambda, which posts the
                            // dialog state.
                            EmitterUtils.complete(emitter)
                        }
                    }else{
                        // A flag other than 1, or a prompt time still ahead, restarts counting
                        // from reset.
                        appPrefsDataSource.resetRateAppCounter()
                    }
                }.
                compose(rxTransformers.applySchedulersCompletable(Schedulers.io()))
                        .subscribe({viewStates.postValue(ViewState(ViewStateMode.SHOW_RATE_APP_DIALOG))},
                                { error -> logger.logThrowable(error) }))
    }

}
