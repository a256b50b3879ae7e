/*
 * Turns the outcome of a Play install referrer connection into a result on the supplied
 * SingleSubject. On a successful setup it reads the referrer, decodes it, and extracts the host
 * and ref values into an InstallRefEntity. Any other response code, or a parse failure, signals an
 * error instead. The connection is closed after every setup callback, whichever way it went. A
 * later disconnect fails the subject only if it has not already finished, so a result already
 * delivered is kept.
 */
package app.install

import app.logging.AppLogger
import com.garrito.kiteworks.domain.entity.InstallRefEntity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import io.reactivex.subjects.SingleSubject

class InstallReferrerListener(val singleSubject: SingleSubject<InstallRefEntity>,
                              private val installReferrerClient: InstallReferrerClient) : InstallReferrerStateListener {

    private val hostKey = "host"
    private val refKey = "ref"


    override fun onInstallReferrerSetupFinished(responseCode: Int) {

        when (responseCode) {
            // Any failure while reading or parsing, including the Throwables raised in
            // parseInstallReferrer, ends the subject with that error instead of escaping the
            // callback.
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response = installReferrerClient.installReferrer
                    val installRefEntity = parseInstallReferrer(response)
                    singleSubject.onSuccess(installRefEntity)
                } catch (ex: Throwable) {
                    singleSubject.onError(ex)
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                singleSubject.onError(Throwable("API not available on the current Play Store app."))
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                singleSubject.onError(Throwable("Connection to the Play store couldn't be established."))
            }
            else -> {
                singleSubject.onError(Throwable("Install referrer setup failed with code $responseCode"))
            }
        }

        // Runs after every branch, so the client is released once the result or error has been
        // handed to the subject.
        installReferrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
        AppLogger.warn("ReferrerServiceDisconnected function not implemented")
        // Avoids signalling a second terminal event when setup has already completed the subject.
        if (!singleSubject.hasValue() && !singleSubject.hasThrowable()) {
            singleSubject.onError(Throwable("Install referrer service disconnected."))
        }
    }

    private fun parseInstallReferrer(response: ReferrerDetails): InstallRefEntity {
        val referrer = response.installReferrer
        AppLogger.info("InstallReferrerData:S${referrer}")
        if (referrer.isNullOrEmpty()) throw Throwable("Referrer url is null")
        val referrerString: String
        try {
            // Percent escapes are undone first, so a raw referrer such as host%3Dx%7Cref%3Dy
            // becomes host=x|ref=y before splitting.
            referrerString = URLDecoder.decode(referrer, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            throw Throwable("Can't parse referrer url")
        }


        // The referrer holds key=value pairs separated by '|'
        val referrerValues = referrerString.split("|")
        var refHost: String? = null
        var refLink: String? = null
        // Each piece is split on '=' and only the first two parts are read, so "ref=a=b" gives ref
        // a. Pieces without '=' are skipped, and a repeated key keeps its last value.
        referrerValues.forEach { value ->
            val kvPair = value.split("=")
            if (kvPair.size >= 2) {
                val key = kvPair[0]
                val param = kvPair[1]
                if (key == hostKey) {
                    refHost = param
                }
                if (key == refKey) {
                    refLink = param
                }
            }
        }

        // Both values must be present. Host is checked before ref, and the first missing one
        // raises its own error.
        refHost ?: throw Throwable("Referrer host is null")
        refLink ?: throw Throwable("Referrer ref link is null")

        return InstallRefEntity(refHost!!, refLink!!)
    }
}
