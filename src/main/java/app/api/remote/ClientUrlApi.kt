/*
 * Declares remote calls about a client URL. fetchClientUrl gets one from a token as a Single,
 * while loginToSource and authoriseSource send a client_url and only complete or fail.
 */
package app.api.remote

import com.garrito.kiteworks.domain.entity.ClientUrlEntity
import io.reactivex.Completable
import io.reactivex.Single

interface ClientUrlApi {

    fun fetchClientUrl(token: String): Single<ClientUrlEntity>

    /**
     * loginToSource needs no token, unlike fetchClientUrl and authoriseSource.
     */
    fun loginToSource(email: String, client_url: String, timestamp: String): Completable


    /**
     * Besides the token and client_url, this also needs the device id.
     */
    fun authoriseSource(token: String, client_url: String, deviceId: String): Completable
}
