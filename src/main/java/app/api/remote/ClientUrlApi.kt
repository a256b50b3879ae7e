package app.api.remote

import com.garrito.kiteworks.domain.entity.ClientUrlEntity
import io.reactivex.Completable
import io.reactivex.Single

interface ClientUrlApi {

    fun fetchClientUrl(token: String): Single<ClientUrlEntity>

    /**
     * createClientUrl needs no token, unlike fetchClientUrl and updateClientUrl.
     */
    fun createClientUrl(email: String, client_url: String, timestamp: String): Completable


    fun updateClientUrl(token: String, client_url: String, deviceId: String): Completable
}
