/*
 * Shared base for account APIs: it holds the date formatter and exception mappers, checks v3-style
 * JSON replies for errors and reads the server's latest API version. Subclasses call
 * checkV3Response after parsing a reply and fetchApiVersion after login; the companion holds
 * header names, the scheme and timeout values.
 */
package app.account.api

import api.core.request.params.ApiVersion
import app.api.client.HttpMethod
import app.data.ApiExceptionMapper
import app.data.EapiDateFormatter
import app.error.mapper.ApiErrorMapper
import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity
import io.reactivex.Single
import org.json.JSONObject

abstract class BaseAccountApi {

    private val latestVersionPath = "rest/documentation/latestVersion"

    val dateFormatter = EapiDateFormatter()
    private val eapiExceptionFactory = ApiExceptionMapper()
    private val v3ExceptionFactory = ApiErrorMapper()

    internal fun checkV3Response(v3Response: JSONObject) {
        // An error value of 1 marks a failure; a missing error key reads as -1 and passes.
        if (v3Response.optInt("error", -1) == 1) {
            throw v3ExceptionFactory.toApiException(v3Response)
        }
        // A payload code of 91 or 6600 is treated as unauthorized; a missing payload gives 0 and a
        // missing code gives -1, so neither matches.
        if ((v3Response.optJSONObject("payload")?.optInt("code", -1) ?: 0) in arrayOf(91, 6600)) {
            throw UnauthorizedExceptionEntity(
                "Session expired or profile changed by admin",
                ApiErrorEntity("ERR_UNAUTHORIZED", "Session expired or profile changed by admin")
            )
        }
    }

    protected fun toApiException(exception: Exception): ApiExceptionEntity =
        eapiExceptionFactory.toApiException(exception)

    // Falls back to VERSION_16 when the server version cannot be read
    protected fun fetchApiVersion(server: String) = Single.just(
        "$HTTPS_SCHEME$server/$latestVersionPath"
    ).map {
        HttpClient.request(it, HttpMethod.GET)
    }.map {
        // Strips quote characters so a reply sent as a JSON string becomes the bare version name.
        it.replace("\"", "")
    }.map {
        ApiVersion.fromVersionName(it)
    }.onErrorReturn { ApiVersion.VERSION_16 }

    companion object {
        val apiVersionHeader = "X-Garrito-Version"
        val authHeader = "Authorization"
        val bearerPrefix = "Bearer "
        val HTTPS_SCHEME = "https://"
        val connectTimeoutMs = 15000
        val readTimeoutMs = 15000
        val BUFFER_SIZE = 20480
    }
}
