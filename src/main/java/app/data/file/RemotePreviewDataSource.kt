/*
 * Implements the preview API against the user's server session. Three methods wrap typed request
 * calls for file, source and mail-attachment previews and map the response model to PreviewEntity.
 * getPreviewMetaData instead opens a raw HTTPS GET on a preview link and returns the open stream
 * with its length and type. Server errors are converted through toApiException from the session
 * base class. Before connecting, getPreviewMetaData calls configureTls, which replaces
 * process-wide HttpsURLConnection defaults, so its effect reaches every later HTTPS connection in
 * the process, not just this one.
 */
package app.data.file

import com.garrito.eapi.models.requests.get.KWFilePreviewGetRequest
import com.garrito.eapi.models.requests.get.KWMailAttachmentPreviewGetRequest
import com.garrito.eapi.models.requests.get.KWSourcePreviewGetRequest
import com.garrito.eapi.models.responsemodel.KWPreview
import com.garrito.kiteworks.domain.entity.PreviewEntity
import com.garrito.kiteworks.domain.entity.PreviewStreamMetaDataEntity
import com.garrito.kiteworks.domain.entity.mapper.KWPreviewMapper
import api.endpoints.KiteworksApi
import api.endpoints.MailApi
import api.endpoints.SourceApi
import api.model.ApiException
import app.account.api.AbstractSessionApi
import app.account.api.BaseAccountApi
import app.api.remote.PreviewApi
import app.session.UserSession
import app.logging.AppLogger
import app.util.TlsSocketFactory
import io.reactivex.Single
import java.net.URL
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Preview utilities.
 */
class RemotePreviewDataSource(session: UserSession) : AbstractSessionApi(session), PreviewApi {

    /**
     * One mapper instance is shared by all three typed preview methods.
     */
    private val previewMapper = KWPreviewMapper()


    override fun getPreviewMetaData(previewLink: String, offline: Boolean): PreviewStreamMetaDataEntity {
        val previewUrl: String
        // Example: a link "/p/5" with offline true becomes "/p/5?offline=1"; with offline false it
        // is used as given.
        previewUrl = if (offline) "$previewLink?offline=1" else previewLink

        // The link is appended directly to the scheme and the server from the session token. A
        // null session or tokenData puts the text "null" into the URL through the string template.
        val url =
            URL(BaseAccountApi.HTTPS_SCHEME + session?.tokenData?.server + previewUrl)

        // The defaults must be set before openConnection, because a new HttpsURLConnection takes
        // the default socket factory and hostname verifier when it is created.
        configureTls(false)

        val urlConnection = url.openConnection() as HttpsURLConnection

        urlConnection.requestMethod = "GET"
        urlConnection.connectTimeout = BaseAccountApi.connectTimeoutMs
        urlConnection.setChunkedStreamingMode(BaseAccountApi.BUFFER_SIZE)
        urlConnection.readTimeout = BaseAccountApi.readTimeoutMs

        // The raw request carries the session's API version and a bearer access token in the
        // headers named by BaseAccountApi.
        urlConnection.setRequestProperty(BaseAccountApi.apiVersionHeader, session?.tokenData?.apiVersion)
        urlConnection.setRequestProperty(BaseAccountApi.authHeader,
                                         BaseAccountApi.bearerPrefix + session?.tokenData?.accessToken)
        urlConnection.connect()

        // Reading responseCode waits for the response headers. Length and type are read before the
        // status check; contentLength is -1 when the server sends no length.
        val responseCode = urlConnection.responseCode
        val contentLength = urlConnection.contentLength.toLong()
        val contentType = urlConnection.contentType

        // Any status other than 200, including other 2xx codes, disconnects and fails with a plain
        // RuntimeException rather than an ApiException.
        if (responseCode != 200) {
            urlConnection.disconnect()
            throw RuntimeException("Cannot open the url")
        }

        val inputStream = urlConnection.inputStream

        // The connection is left open so the body can be read from the returned stream.
        return PreviewStreamMetaDataEntity(inputStream, contentLength, contentType)

    }

    /**
     * Both branches replace the default socket factory, limited to TLSv1.2, and set the default
     * hostname verifier: the true branch one that accepts every host, the false branch the
     * platform's.
     */
    fun configureTls(trustAll: Boolean) {
        try {
            // A failure here is only logged, so the caller goes on with whatever defaults were
            // already set, including a hostname verifier replaced before the failure.
            val sslContext = SSLContext.getInstance("TLS")
            if (trustAll) {
                HttpsURLConnection.setDefaultHostnameVerifier(AcceptAllHostnameVerifier)
                sslContext.init(null,
                                arrayOf<TrustManager>(TrustAllCertificatesManager()),
                                SecureRandom())
            } else {
                HttpsURLConnection.setDefaultHostnameVerifier(defaultHostnameVerifier)
                // Null key managers, trust managers and random source make init fall back to the
                // platform's defaults.
                sslContext.init(null, null, null)
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(
                TlsSocketFactory(sslContext, arrayOf("TLSv1.2")))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    companion object {
        /**
         * Captured once when the class is loaded, before any configureTls call replaces it, so the
         * false branch can restore the platform verifier even after the true branch has run.
         */
        private val defaultHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }

    object AcceptAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            return true
        }
    }

    /**
     * The check methods are empty and throw nothing, so every certificate chain passes;
     * getAcceptedIssuers reports no issuers.
     */
    class TrustAllCertificatesManager : X509TrustManager {

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {

        }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    /**
     * Any exception from building the request, from the call or from the mapping is rethrown
     * through toApiException.
     */
    override fun getSourcePreview(fileId: String, offline: Boolean): PreviewEntity {
        try {
            val previewRequest = KWSourcePreviewGetRequest()
            previewRequest.setSourceId(fileId)
            val preview: KWPreview = SourceApi.getSourcePreview(previewRequest)
            return previewMapper.transform(preview)
        } catch (ex: Exception) {
            throw toApiException(ex)
        }
    }

    /**
     * Nothing is sent until subscription, and each subscription sends its own request. The
     * disposed check skips the network call for a subscriber that has already gone.
     */
    override fun fetchPreview(mailId: String, attachmentId: String): Single<PreviewEntity> {
        return Single.create { emitter ->
            val attachmentPreviewGetRequest = KWMailAttachmentPreviewGetRequest()
            attachmentPreviewGetRequest.setAttachmentId(attachmentId)
            attachmentPreviewGetRequest.setId(mailId)

            try {
                if (!emitter.isDisposed) {
                    val mailAttachmentPreview =
                        MailApi.MailAttachmentApi.MailAttachmentPreviewApi.getAttachmentPreview(
                            attachmentPreviewGetRequest)
                    emitter.onSuccess(previewMapper.transform(mailAttachmentPreview))
                }
            } catch (ex: Exception) {
                AppLogger.logException(ex)
                // Errors are always logged, but after disposal they are dropped rather than
                // delivered.
                if (!emitter.isDisposed) emitter.onError(
                    toApiException(ex))
            }
        }
    }

    /**
     * Unlike getSourcePreview, only ApiException is converted; other exceptions, such as one from
     * the mapper, propagate unchanged. mobileForcePdf is forwarded on the request, and
     * FileScanStateUpdater passes true.
     */
    override fun getFilePreview(fileId: String, mobileForcePdf: Boolean): PreviewEntity {
        return (try {
            val fileGetRequest = KWFilePreviewGetRequest()
            fileGetRequest.setFileId(fileId)
            fileGetRequest.setMobileForcePdf(mobileForcePdf)
            previewMapper.transform(KiteworksApi.FilePreviewClient.getFilePreview(fileGetRequest))
        } catch (ex: ApiException) {
            throw toApiException(ex)
        })
    }
}
