/*
 * Sends HTTPS requests through bare HttpURLConnection. open sets the method and the shared
 * timeouts from BaseAccountApi, the public calls add headers or a form body, and read turns the
 * status into either the body text or an IOException. buildQuery is also used by callers outside
 * this object that write their own form bodies.
 */
package app.account.api

import app.api.client.HttpMethod
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Plain HTTPS calls outside the request builders: form posts of the v3 account API, the OAuth
 * token and the server's latest API version. Each returns the response body as text.
 */
object HttpClient {

    private val defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /** Installs the TLS context for the connections opened after it; true accepts any certificate. */
    fun trustAllCertificates(trustAll: Boolean) {
        val context = SSLContext.getInstance("TLS")
        if (trustAll) {
            HttpsURLConnection.setDefaultHostnameVerifier { _, _ -> true }
            context.init(null, arrayOf(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }), SecureRandom())
        } else {
            HttpsURLConnection.setDefaultHostnameVerifier(defaultHostnameVerifier)
            context.init(null, null, null)
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    /**
     * Each key and value is URL-encoded as UTF-8, and pairs are joined by & in the map's iteration
     * order; for example "a b" to "x&y" gives a+b=x%26y.
     */
    fun buildQuery(params: Map<String, String>): String =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }

    @Throws(IOException::class)
    fun postForm(url: String, params: Map<String, String>): String {
        val connection = open(url, HttpMethod.POST)
        // doOutput must be true before outputStream is requested, and use closes that stream so
        // the body is complete before read asks for the status.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        connection.outputStream.use { it.write(buildQuery(params).toByteArray(Charsets.UTF_8)) }
        return read(connection)
    }

    @Throws(IOException::class)
    fun request(url: String, method: HttpMethod): String = read(open(url, method))

    @Throws(IOException::class)
    fun requestWithHeader(url: String, method: HttpMethod, accessToken: String?, apiVersion: String?): String {
        val connection = open(url, method)
        // A null accessToken is joined as the text null after the bearer prefix, because Kotlin
        // string concatenation accepts null.
        connection.setRequestProperty(BaseAccountApi.authHeader, BaseAccountApi.bearerPrefix + accessToken)
        connection.setRequestProperty(BaseAccountApi.apiVersionHeader, apiVersion)
        return read(connection)
    }

    /**
     * Opening does not connect; the request goes out when a stream or the response code is first
     * requested.
     */
    private fun open(url: String, method: HttpMethod): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method.name
            connectTimeout = BaseAccountApi.connectTimeoutMs
            readTimeout = BaseAccountApi.readTimeoutMs
        }

    /** The body of a 2xx answer; any other status throws with the error body as message. */
    private fun read(connection: HttpURLConnection): String {
        val code = connection.responseCode
        if (code !in 200..299) {
            // errorStream is null when the server sent no error body, so the message falls back to
            // the status text, for example HTTP 404: Not Found.
            val error = connection.errorStream?.bufferedReader()?.use { it.readText() }
            throw IOException("HTTP $code: ${error ?: connection.responseMessage}")
        }
        // bufferedReader decodes as UTF-8 by default, and use closes the reader after readText.
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
