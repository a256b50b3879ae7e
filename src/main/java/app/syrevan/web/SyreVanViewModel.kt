/*
 * Drives the web login for one source through ClientUrlApi and exposes two event streams:
 * ecViewState for the dialog's own steps and syreVanStatus for the final outcome. fetchClientUrl
 * maps the response to ClientUrlData and posts mode 2. The dialog then loads the URL and, on
 * redirect, calls submitAuthCode, whose completion posts mode 3. Errors from either call go to
 * errors2, and the dialog turns each ending into postSuccess or postFailure.
 */
package app.syrevan.web

import androidx.lifecycle.LiveData
import app.api.remote.ClientUrlApi
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter
import app.ui.livedata.SingleLiveEvent
import com.garrito.kiteworks.domain.entity.ClientUrlEntity
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SyreVanViewModel(private val ecUserApiDataSource: ClientUrlApi): BaseViewModel() {
    private val authStatus = SingleLiveEvent<SyreVanStatus>()
    private val viewState = SingleLiveEvent<ViewState>()

    val syreVanStatus: LiveData<SyreVanStatus>
        get() = authStatus

    val ecViewState: LiveData<ViewState>
        get() = viewState

    /**
     * The io scheduler is handed to the base class transformer. The mapped result is wrapped in a
     * mode 2 state, the only mode that carries clientUrlData.
     */
    fun fetchClientUrl(sourceId: String) {
        rxTransformers.let { transformers ->
            transformers.subscribeSingle(
                    source = ecUserApiDataSource.fetchClientUrl(sourceId)
                            .map(ClientUrlMapper)
                            .compose(transformers.singleTransformer(Schedulers.io())),
                    onResult = object : RxPresenter.ResultCallback<ClientUrlData> {
                        override fun onResult(result: ClientUrlData) {
                            viewState.postValue(ViewState(2, result))
                        }
                    },
                    onError = ErrorCallbackAdapter(errors2::postValue)
            )
        }
    }

    /**
     * Outcomes go on syreVanStatus, apart from ecViewState, which the dialog itself observes.
     */
    fun postFailure() {
        authStatus.postValue(SyreVanStatus(1))
    }

    fun postSuccess() {
        authStatus.postValue(SyreVanStatus(0))
    }

    /**
     * The dialog has already stripped the encoded client id suffix from the state passed in.
     */
    fun submitAuthCode(clientId: String, code: String, state: String) {
        rxTransformers.let { transformers ->
            transformers.subscribeCompletable(
                    source = ecUserApiDataSource.authoriseSource(clientId, code, state)
                            .compose(transformers.completableTransformer(Schedulers.io())),
                    onComplete = object : RxPresenter.CompletionCallback {
                        override fun complete() {
                            viewState.postValue(ViewState(3));
                        }

                    },
                    onError = ErrorCallbackAdapter(errors2::postValue)
            )
        }
    }

    /**
     * A stateless singleton that copies clientId and url from the entity into ClientUrlData.
     */
    object ClientUrlMapper : Function<ClientUrlEntity, ClientUrlData> {
        override fun apply(clientUrlEntity: ClientUrlEntity): ClientUrlData {
            clientUrlEntity.run {
                return ClientUrlData(clientId, url)
            }
        }
    }

    // viewStateMode: 2 = client URL loaded, 3 = auth code accepted
    data class ViewState(val viewStateMode: Int,
                         val clientUrlData: ClientUrlData?=null)

    data class ClientUrlData(val id: String, val url: String)

    // syreVanStatus: 0 = succeeded, 1 = failed
    data class SyreVanStatus(val syreVanStatus: Int)
}
