/*
 * Loads the tracking report for one mail id and asks the server to send that report, exposing the
 * mapped report and one-off actions as LiveData. Each request runs on the io scheduler and is
 * observed on the main thread, and its subscription is added to rxTransformers. Loading is posted
 * before the first load and before each send. Every request ends with Idle, plus Error on failure
 * or ReportSent on a successful send.
 */
package app.mail.tabs.sent.track

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.remote.MailApi
import app.mapper.MailTrackMapper
import app.model.MailTrackEntryModel
import app.rateapp.BaseViewModel
import app.ui.livedata.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class MailTrackViewModel(
        private val mailId: String,
        private val mailsApiDataSource: MailApi,
        private val mapper: MailTrackMapper
) : BaseViewModel() {
    private val reportData = MutableLiveData<MailTrackEntryModel>()
    private val actionData = SingleLiveEvent<MailTrackAction>()

    val actions: LiveData<MailTrackAction>
        get() = actionData

    val report: LiveData<MailTrackEntryModel>
        get() = reportData

    /**
     * Runs once per ViewModel instance, so a retained ViewModel does not reload when the view is
     * recreated.
     */
    init {
        actionData.postValue(MailTrackAction.Loading)

        loadReport()
    }


    fun sendReport() {
        actionData.postValue(MailTrackAction.Loading)

        rxTransformers.add(mailsApiDataSource.sendMailWithTrackingReport(mailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    actionData.postValue(MailTrackAction.Idle)
                    // setValue delivers at once while postValue is queued for the main loop, so
                    // observers see ReportSent before Idle.
                    actionData.setValue(MailTrackAction.ReportSent)
                }, {
                    actionData.postValue(MailTrackAction.Idle)
                    actionData.value = MailTrackAction.Error(it)
                }))
    }

    fun retry() {
        // Unlike sendReport, this posts no Loading action before reloading.
        loadReport()
    }

    private fun loadReport() {
        rxTransformers.add(mailsApiDataSource.getMailTracking(mailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reportData.postValue(mapper.transform(it))
                    actionData.postValue(MailTrackAction.Idle)
                }, {
                    actionData.postValue(MailTrackAction.Idle)
                    actionData.value = MailTrackAction.Error(it)
                }))
    }

    sealed class MailTrackAction {
        object Loading : MailTrackAction()
        object Idle : MailTrackAction()
        object ReportSent : MailTrackAction()

        class Error(val error: Throwable) : MailTrackAction()
    }
}
