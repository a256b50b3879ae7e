/*
 * Builds the shared header Bundle that every tracker event starts from. It holds the current time
 * in milliseconds, the lowercased network type name, and the server, user and profile fields read
 * from the session. Without a session, every session field becomes "n/a". Nothing is cached, so
 * each call reads the clock and the network monitor afresh.
 */
package app.analytics.headers

import android.os.Bundle
import androidx.core.os.bundleOf
import app.platform.NetworkMonitor
import app.session.UserSession
import java.util.Locale

class AnalyticsHeadersProvider(private val androidNetworkStateManager: NetworkMonitor) {
    val networkName: String
        get() = androidNetworkStateManager.currentType().name

    fun buildHeaders(session: UserSession?): Bundle {
        val server = if (session == null) "n/a" else session.tokenData.server
        val serverVersion = if (session == null) "n/a" else session.tokenData.serverVersionName
        val apiVersion = if (session == null) "n/a" else session.tokenData.apiVersion
        val userId = session?.user?.userId ?: "n/a"
        // This is a three-way value: "n/a" with no session, "1" for an internal user and "0"
        // otherwise.
        val internal = if (session == null) "n/a" else if (session.user.isInternal) "1" else "0"
        val profileName = session?.account?.accountUserEntity?.userProfileName ?: "n/a"

        return bundleOf(
            "timestamp" to System.currentTimeMillis(),
            "network" to networkName.lowercase(Locale.US),
            "server_id" to server,
            "server_version" to serverVersion,
            "server_api_version" to apiVersion,
            "user_id" to userId,
            "user_profile" to profileName,
            "internal" to internal
        )
    }
}
