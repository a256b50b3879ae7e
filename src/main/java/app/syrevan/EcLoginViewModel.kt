/*
 * Runs one login request against ClientUrlApi and reports the outcome as a ViewState on a
 * SingleLiveEvent, which is exposed read-only as viewState. The completable from loginToSource is
 * composed with a transformer that is given the io scheduler. It is then subscribed through the
 * base class's rxTransformers, which call back into the two handlers below.
 */
package app.syrevan

import androidx.lifecycle.LiveData
import app.api.remote.ClientUrlApi
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter
import app.ui.livedata.SingleLiveEvent
import io.reactivex.schedulers.Schedulers

class EcLoginViewModel(private val ecUserApiDataSource: ClientUrlApi) : BaseViewModel() {
    private val state = SingleLiveEvent<ViewState>()

    val viewState: LiveData<ViewState>
        get() = state

    fun login(sourceId: String, user: String, password: String) {
        rxTransformers.let {
            it.subscribeCompletable(
                source = ecUserApiDataSource.loginToSource(sourceId, user, password)
                    .compose(it.completableTransformer(Schedulers.io())),
                onComplete = object : RxPresenter.CompletionCallback {
                    override fun complete() {
                        state.postValue(ViewState(0))
                    }
                },
                onError = object : RxPresenter.ErrorCallback {
                    override fun onError(error: Throwable) {
                        // Every error maps to mode 1, and the Throwable itself is not passed on.
                        state.postValue(ViewState(1))
                    }
                }
            )
        }
    }

    // viewStateMode: 0 = login succeeded, 1 = login failed
    data class ViewState(val viewStateMode: Int)
}
