/*
 * Defines the two file actions for an alert. Send-secure is registered with the shared
 * VisibilityResolver.Active instance, and share with a mapper built from the account preferences.
 * Display order puts share before send-secure, the reverse of the registration order.
 */
package app.alerts.files.share

import com.garrito.kiteworks.R
import app.alert2.state.AccountPrefsStateMapper
import app.menu.sheet.MenuVisibilityRegistry
import app.menu.sheet.VisibilityResolver
import app.model.AlertModel
import app.model.QueueItem
import app.session.prefs.UserSession

class AlertFilesMenu(accountPrefsDataSource: UserSession) : MenuVisibilityRegistry<AlertModel>() {

    init {
        register(sendSecureItem, VisibilityResolver.Active.getInstance())
        register(shareItem, AccountPrefsStateMapper(accountPrefsDataSource))
    }

    override fun createMenuItems(): ArrayList<QueueItem> {
        return arrayListOf(shareItem, sendSecureItem)
    }

    /**
     * The items live in the companion, so every menu instance uses the same two objects.
     */
    companion object {
        val sendSecureItem = QueueItem(
            768,
            R.drawable.ic_action_send_file_normal,
            R.string.alerts_screen_menu_send_secure
        )
        val shareItem = QueueItem(
            769,
            R.drawable.ic_share_android,
            R.string.alerts_screen_menu_sharing_with_other_apps
        )
    }
}
