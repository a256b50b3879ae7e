/*
 * Declares session calls. login trades a server, client credentials, an auth code and a device id
 * for a token as a Single. The push token calls are blocking and take the current UserSession,
 * while wipeDevice and revokeToken return Completables.
 */
package app.api.remote

import app.session.UserSession
import com.garrito.kiteworks.domain.entity.TokenEntity
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import io.reactivex.Completable
import io.reactivex.Single

interface SessionApi {

    fun login(server: String, clientId: String, clientSecret: String, authCode: String, deviceId: String): Single<TokenEntity>

    /**
     * Both push token calls may throw ApiExceptionEntity, so callers must be ready to catch it.
     */
    @Throws(ApiExceptionEntity::class)
    fun registerPushToken(session: UserSession, fcmToken: String)

    @Throws(ApiExceptionEntity::class)
    fun unregisterPushToken(session: UserSession, fcmToken: String)

    fun wipeDevice(server: String, wipeToken: String): Completable

    /**
     * Needs the device id as well as the token being revoked.
     */
    fun revokeToken(token: TokenEntity, deviceId: String): Completable

}
