/*
 * Registers or removes a device push token on the user's server profile. Both calls build the URL
 * from the session's server, POST a form carrying the session access token plus the token under an
 * add or remove key, and hand the parsed JSON reply to the inherited checkResponse. JSON parse and
 * IO failures are rethrown as UndefinedApiExceptionEntity, so callers deal with one exception
 * family.
 */
package app.error.di

import app.account.api.ApiResponseHandler
import app.account.api.HttpClient
import app.session.UserSession
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import com.garrito.kiteworks.domain.entity.exception.UndefinedApiExceptionEntity
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class PushTokenUpdater : ApiResponseHandler {

    @Throws(ApiExceptionEntity::class)
    override fun checkResponse(jsonObject: JSONObject) {
        // Adds nothing and delegates to the ApiResponseHandler default check.
        super.checkResponse(jsonObject)
    }

    @Throws(ApiExceptionEntity::class)
    fun registerPushToken(session: UserSession, fcmToken: String) {
        val tdata = session.tokenData

        val url =  "https://" + tdata.server + "/seos/v3/account/setProfile"

        val data: MutableMap<String, String> = HashMap()
        data["access_token"] = session.tokenData.accessToken
        // The registration_token key adds the token, while removePushToken sends the same token
        // under remove_registration_token to the same endpoint.
        data["registration_token"] = fcmToken
        try {
            val response = HttpClient.postForm(url, data)
            // A reply that is not valid JSON throws JSONException here, which is then wrapped
            // below.
            checkResponse(JSONObject(response))
        } catch (jsonError: JSONException) {
            // Only the message is carried over, so the original stack trace is lost.
            throw UndefinedApiExceptionEntity(jsonError.message)
        } catch (fallback: IOException) {
            throw UndefinedApiExceptionEntity(fallback.message)
        }
    }

    @Throws(ApiExceptionEntity::class)
    fun removePushToken(session: UserSession, fcmToken: String) {
        val tdata = session.tokenData

        val url =  "https://" + tdata.server + "/seos/v3/account/setProfile"

        val data: MutableMap<String, String> = HashMap()
        data["access_token"] = session.tokenData.accessToken
        data["remove_registration_token"] = fcmToken
        try {
            val response = HttpClient.postForm(url, data)
            checkResponse(JSONObject(response))
        } catch (jsonError: JSONException) {
            throw UndefinedApiExceptionEntity(jsonError.message)
        } catch (fallback: IOException) {
            throw UndefinedApiExceptionEntity(fallback.message)
        }
    }

}
