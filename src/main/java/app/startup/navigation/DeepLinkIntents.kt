/*
 * Builds the intents that send login, logout, push and deep-link events to the startup activities,
 * and reads incoming intents back into one mutable IntentData holder. The builders write extras
 * under the keys "host", "ref", "argument_push_event_type" and LOGOUT_REASON_KEY, and
 * populateIntentData reads those same keys, so both sides must change together. Call
 * populateIntentData before reading any field of intentData.
 */
package app.startup.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.session.events.SessionEvent
import com.garrito.kiteworks.domain.entity.PushMessageEntity
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalDeepLinkToMainActivity

class DeepLinkIntents() {
    /**
     * One holder is reused across calls. Fields guarded by let keep the previous intent's values
     * when a new intent lacks them. The host, ref, id, type, push and logout fields are always
     * overwritten.
     */
    val intentData = IntentData()

    fun loginIntent(context: Context): Intent {
        return Intent(context, StartUpActivity::class.java).apply { action = LOGIN_ACTION }
    }
    fun logoutIntent(context: Context, logoutReason: SessionEvent): Intent {
        // A reason with neither an account id nor a url goes to StartUpActivity. If either is set,
        // the same action and extra go to StartUpExternalDeepLinkToMainActivity instead.
        return if (logoutReason.accountId == null && logoutReason.url == null) {
            Intent(context, StartUpActivity::class.java).apply {
                action = LOGOUT_ACTION
                putExtra(LOGOUT_REASON_KEY, logoutReason)
            }
        } else {
            Intent(context, StartUpExternalDeepLinkToMainActivity::class.java).apply {
                action = LOGOUT_ACTION
                putExtra(LOGOUT_REASON_KEY, logoutReason)
            }
        }
    }
    /**
     * The event type extra is what makes populateIntentData set isFromPush. deepLinkIntent leaves
     * this extra out.
     */
    fun pushIntent(context: Context, host: String, ref: String, eventType: PushMessageEntity.EventType): Intent {
        return Intent(context, StartUpExternalDeepLinkToMainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("host", host)
            putExtra("ref", ref)
            putExtra("argument_push_event_type", eventType)
        }
    }

    fun deepLinkIntent(context: Context, host: String, ref: String): Intent {
        return Intent(context, StartUpExternalDeepLinkToMainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("host", host)
            putExtra("ref", ref)
        }
    }


    fun populateIntentData(intent: Intent) {
        intent.component?.className?.let { intentData.componentName = it }
        intent.categories?.let { intentData.categories = it }
        intent.action?.let { intentData.action = it }
        intent.data?.let { intentData.uriData = it }
        // Only clips with at least one item replace the list. Items without a URI, such as plain
        // text, are skipped, so the stored list can end up empty.
        intent.clipData?.takeIf { it.itemCount > 0 }?.let { clipData ->
            val clipedUris = ArrayList<Uri>()
            for (index in 0 until clipData.itemCount) {
                clipData.getItemAt(index).uri?.let { uri ->
                    clipedUris.add(uri)
                }
            }
            intentData.clipDataUriList = clipedUris
        }

        // A query parameter on the data URI wins over the extra with the same name. For example,
        // data with a host parameter but no ref gives urlHost from the URI and urlRef from the
        // "ref" extra.
        intentData.urlHost = intent.data?.getQueryParameter("host") ?: intent.getStringExtra("host")
        intentData.urlRef = intent.data?.getQueryParameter("ref") ?: intent.getStringExtra("ref")
        intentData.alertId = intent.data?.getQueryParameter("id") ?: intent.getStringExtra("id")
        intentData.type = intent.data?.getQueryParameter("type") ?: intent.getStringExtra("type")
        // This is true whenever the extra is present, even if the cast on the next line yields
        // null.
        intentData.isFromPush = intent.hasExtra("argument_push_event_type")
        intentData.pushEventType = intent.getSerializableExtra("argument_push_event_type") as? PushMessageEntity.EventType
        intentData.logoutReason = intent.getSerializableExtra(LOGOUT_REASON_KEY) as? SessionEvent
    }

    data class IntentData(
            var action: String = "",
            var uriData: Uri? = null,
            var clipDataUriList: List<Uri>? = null,
            var urlHost: String? = null,
            var urlRef: String? = null,
            var pushEventType: PushMessageEntity.EventType? = null,
            var logoutReason: SessionEvent? = null,
            var isFromPush: Boolean = false,
            var componentName: String = "",
            var categories: Set<String> = setOf(),
            var alertId: String? = null,
            var type: String? = null
    )

    companion object {
        const val LOGIN_ACTION = "ACTION_LOGIN"
        const val LOGOUT_ACTION = "ACTION_LOGOUT"
        const val LOGOUT_REASON_KEY = "logout_reason"
    }

}
