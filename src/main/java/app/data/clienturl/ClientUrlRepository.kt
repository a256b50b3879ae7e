/*
 * Wraps three source authorisation calls in Rx sources: reading a client URL for a source, logging
 * in to a source with a user name and password, and finishing authorisation with a client id, code
 * and state. Each method builds its request before the try and then calls the API inside it. No
 * server or access token is passed here, unlike the account calls that take a TokenEntity. Only
 * fetchClientUrl converts failures with toApiException, while the two Completables hand the caught
 * exception to the emitter unchanged.
 */
package app.data.clienturl

import api.endpoints.SourceApi.AuthApi as SourceApi
import app.account.api.BaseAccountApi
import app.api.remote.ClientUrlApi
import app.ui.common.EmitterUtils
import com.garrito.eapi.models.requests.get.KWClientUrlGetRequest
import com.garrito.eapi.models.requests.post.KWLoginToSourcePostRequest
import com.garrito.eapi.models.requests.post.KWSourceAuthorisationPostRequest
import com.garrito.kiteworks.domain.entity.ClientUrlEntity
import com.garrito.kiteworks.domain.entity.mapper.ClientUrlKWMapper
import io.reactivex.Completable
import io.reactivex.Single

class ClientUrlRepository(
    private val clientUrlKWMapper: ClientUrlKWMapper
) : BaseAccountApi(), ClientUrlApi {

    /**
     * The source id goes out as the request's folder id, and the response is mapped to a
     * ClientUrlEntity before success is emitted.
     */
    override fun fetchClientUrl(sourceId: String): Single<ClientUrlEntity> = Single.create { emitter->
        val clientUrlRequest = KWClientUrlGetRequest().apply {
            setFolderId(sourceId)
        }

        try {
            val response = SourceApi.getClientUrl(clientUrlRequest)
            EmitterUtils.onSuccess(emitter, clientUrlKWMapper.transform(response))
        } catch (e: Exception) {
            EmitterUtils.onSingleError(emitter, toApiException(e))
        }
    }


    override fun loginToSource(sourceId: String, userName: String, password: String): Completable = Completable.create { emitter ->
        val clientUrlRequest = KWLoginToSourcePostRequest().apply {
            setFolderId(sourceId)
            setLogin(userName)
            setPassword(password)
        }

        try {
            SourceApi.loginToSource(clientUrlRequest)
            EmitterUtils.onComplete(emitter)
        } catch (e: Exception) {
            EmitterUtils.onCompletableError(emitter, e)
        }
    }

    /**
     * The code and state are forwarded exactly as received, with no checks at this level.
     */
    override fun authoriseSource(clientId: String, code: String, state: String): Completable = Completable.create { emitter->
        val postAuthorizationRequest = KWSourceAuthorisationPostRequest().apply {
            setCode(code)
            setState(state)
            setClientId(clientId)
        }

        try {
            SourceApi.authoriseSource(postAuthorizationRequest)
            EmitterUtils.onComplete(emitter)
        } catch (e: Exception) {
            EmitterUtils.onCompletableError(emitter, e)
        }
    }

}
