package app.account.api

import app.api.version.ApiVersion
import app.api.version.HttpMethod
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

    val v3Mapper = EapiDateFormatter()
    private val eapiExceptionFactory = ApiExceptionMapper()
    private val v3ExceptionFactory = ApiErrorMapper()

    internal fun checkV3Response(v3Response: JSONObject) {
        // Only "error" equal to 1 throws; a missing key reads as -1 and passes.
        if (v3Response.optInt("error", -1) == 1) {
            throw v3ExceptionFactory.createApiException(v3Response)
        }
        // A missing payload reads as 0 and a missing code as -1, so neither matches. Only codes 91
        // and 6600 are treated as an expired session.
        if ((v3Response.optJSONObject("payload")?.optInt("code", -1) ?: 0) in arrayOf(91, 6600)) {
            throw UnauthorizedExceptionEntity(
                "Session expired or profile changed by admin",
                ApiErrorEntity("ERR_UNAUTHORIZED", "Session expired or profile changed by admin")
            )
        }
    }

    protected fun toApiException(exception: Exception): ApiExceptionEntity =
        eapiExceptionFactory.createApiException(exception)

    // Falls back to VERSION_16 when the server version cannot be read
    protected fun fetchApiVersion(server: String) = Single.just(
        "$HTTPS_SCHEME$server/$latestVersionPath"
    ).map {
        HttpClient.request(it, HttpMethod.GET)
    }.map {
        // Quotes are removed so a quoted body such as "x" parses as x.
        it.replace("\"", "")
    }.map {
        ApiVersion.fromVersionName(it)
    }.onErrorReturn { ApiVersion.VERSION_16 }

    companion object {
        val API_VERSION_HEADER = "X-Garrito-Version"
        val AUTHORIZATION_HEADER = "Authorization"
        val BEARER_PREFIX = "Bearer "
        val HTTPS_SCHEME = "https://"
        val CONNECT_TIMEOUT = 15000
        val READ_TIMEOUT = 15000
        val BUFFER_SIZE = 20480
    }
}
