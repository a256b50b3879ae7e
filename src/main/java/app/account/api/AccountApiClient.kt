/*
 * Implements the account session calls: OAuth login, token revocation, device wipe and push token
 * registration. Login wraps the token URL and form fields in a Single and posts them through
 * ResponseBodyMapper. It checks the reply with checkV3Response, then fetches the server's API
 * version and builds a TokenEntity. Revoke and wipe wrap EapiClient calls in Completables that map
 * any exception through toApiException. Push token calls go to the eapi or v3 registrar according
 * to the API version stored in the session.
 */
package app.account.api

import android.os.Build
import api.endpoints.EapiClient
import app.api.remote.SessionApi
import api.core.request.params.ApiVersion
import app.data.account.PushTokenRepository
import app.error.di.PushTokenUpdater
import app.logging.AppLogger
import app.session.UserSession
import app.ui.common.EmitterUtils
import com.garrito.eapi.models.requests.delete.KWDeviceDeleteRequest
import com.garrito.kiteworks.domain.entity.TokenEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import org.json.JSONObject
import java.util.Date

class AccountApiClient constructor(
    private val v3TokenRegistratorApiDataSource: PushTokenUpdater,
    private val eapiTokenRegistratorApiDataSource: PushTokenRepository,
) : BaseAccountApi(), SessionApi {

    /**
     * Turns a pair of URL and form fields into the parsed JSON reply of a form POST; it runs
     * inside Rx map, so any exception it throws reaches the subscriber as an error.
     */
    internal object ResponseBodyMapper : Function<Pair<String, Map<String, String>>, JSONObject> {
        override fun apply(it: Pair<String, Map<String, String>>): JSONObject =
            JSONObject(HttpClient.postForm(it.first, it.second))
    }

    override fun login(server: String, clientId: String, clientSecret: String, authCode: String, deviceUUID: String) =
        Single.just(
            Pair(
                "$HTTPS_SCHEME$server/oauth/token",
                mapOf(
                    "client_id" to clientId,
                    "client_secret" to clientSecret,
                    "redirect_uri" to "${HTTPS_SCHEME}$server/oauth_callback.php",
                    "code" to authCode,
                    "grant_type" to "authorization_code",
                    "get_mobile_settings" to "1",
                    "install_tag_id" to deviceUUID,
                    "install_name" to Build.MODEL
                )
            )
        ).map(ResponseBodyMapper).map {
            // Error replies throw here, before access_token is read, so a failed login surfaces as
            // an API exception rather than a JSON lookup failure.
            checkV3Response(it)
            it
        }.flatMap { json ->
            fetchApiVersion(server).map {
                // Expiry is absolute epoch millis: expires_in seconds times 1000 plus now, so 3600
                // gives now plus 3,600,000; a missing expires_in yields just the current time.
                TokenEntity(
                    server,
                    json.getString("access_token"),
                    json.optLong("expires_in", 0L) * 1000 + Date().time,
                    it.versionName
                )
            }
        }

    override fun revokeToken(tokenEntity: TokenEntity, deviceUUID: String): Completable =
        Completable.create {
            try {
                EapiClient.logout(
                    tokenEntity.server,
                    tokenEntity.accessToken,
                    KWDeviceDeleteRequest().setDeviceId(deviceUUID)
                )
                AppLogger.info("AccountApi: successfully logged out user")
                EmitterUtils.complete(it)
            } catch (e: Exception) {
                // The emitter receives the mapped ApiExceptionEntity, not the raw exception, so
                // subscribers see the same error type as other calls.
                EmitterUtils.error(it, toApiException(e))
            }
        }

    override fun wipeDevice(server: String, wipeToken: String): Completable = Completable.create {
        try {
            EapiClient.wipeDevice(server, wipeToken)
            EmitterUtils.complete(it)
        } catch (e: Exception) {
            EmitterUtils.error(it, toApiException(e))
        }
    }

    override fun registerPushToken(session: UserSession, fcmToken: String) {
        // Uses the same VERSION_16 threshold as ApiVersionRouter: eapi at VERSION_16 or later,
        // v3 before.
        if (ApiVersion.fromVersionName(session.tokenData.apiVersion).isAtLeast(ApiVersion.VERSION_16)) {
            eapiTokenRegistratorApiDataSource.registerDevice(session, fcmToken)
        } else {
            v3TokenRegistratorApiDataSource.registerPushToken(session, fcmToken)
        }
    }

    /**
     * Uses the same version split as registerPushToken, so removal goes through the same registrar
     * that registered the token.
     */
    override fun unregisterPushToken(session: UserSession, fcmToken: String) {
        if (ApiVersion.fromVersionName(session.tokenData.apiVersion).isAtLeast(ApiVersion.VERSION_16)) {
            eapiTokenRegistratorApiDataSource.unregisterDevice(session, fcmToken)
        } else {
            v3TokenRegistratorApiDataSource.removePushToken(session, fcmToken)
        }
    }
}
