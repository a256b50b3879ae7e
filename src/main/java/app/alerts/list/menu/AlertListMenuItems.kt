/*
 * Defines the six actions of the per-alert menu and registers one visibility rule for each item,
 * evaluated against an AlertModel. The read, unread, archive and unarchive rules all take the
 * archived-read support flag. Sharing depends on the user session, and send secure uses
 * VisibilityResolver.Active.
 */
package app.alerts.list.menu

import app.alert2.state.AccountPrefsStateMapper
import app.alert2.state.ArchivedStateMapper
import app.alert2.state.ReadStateMapper
import app.alert2.state.NotArchivedStateMapper
import app.alert2.state.UnreadStateMapper
import app.menu.sheet.MenuVisibilityRegistry
import app.menu.sheet.VisibilityResolver
import app.model.AlertModel
import app.model.QueueItem
import app.session.prefs.UserSession
import com.garrito.kiteworks.R

class AlertListMenuItems(
    accountPrefsDataSource: UserSession,
    isArchivedReadStatusSupported: Boolean
) : MenuVisibilityRegistry<AlertModel>() {

    private val unreadItem = QueueItem(770,
        R.drawable.ic_action_mark_as_unread, R.string.alerts_screen_menu_unread)
    private val readItem = QueueItem(771,
        R.drawable.ic_action_mark_as_read, R.string.alerts_screen_menu_read)
    private val archiveItem = QueueItem(772,
        R.drawable.ic_action_archive, R.string.alerts_screen_menu_archive)
    private val unarchiveItem = QueueItem(773,
        R.drawable.ic_action_unarchive, R.string.alerts_screen_menu_unarchive)
    private val shareItem = QueueItem(769,
        R.drawable.ic_share_android, R.string.alerts_screen_menu_sharing_with_other_apps)
    private val sendSecureItem = QueueItem(768,
        R.drawable.ic_action_send_file_normal, R.string.alerts_screen_menu_send_secure)

    /**
     * The list order is not id order: the ids run 770 to 773 for the first four, then 769 for
     * share and 768 for send secure.
     */
    override fun createMenuItems() = listOf(
        unreadItem,
        readItem,
        archiveItem,
        unarchiveItem,
        shareItem,
        sendSecureItem
    )

    /**
     * Each item gets exactly one visibility rule. Unread/read and archive/unarchive are opposing
     * pairs: a state mapper and its negation, both given the same support flag.
     */
    init {
        // Each mark action is registered with the mapper named for the opposite state;
        // mark-as-unread uses ReadStateMapper.
        register(unreadItem, ReadStateMapper(isArchivedReadStatusSupported))
        register(readItem, UnreadStateMapper(isArchivedReadStatusSupported))
        register(archiveItem, NotArchivedStateMapper(isArchivedReadStatusSupported))
        register(unarchiveItem, ArchivedStateMapper(isArchivedReadStatusSupported))
        // Share visibility depends on the UserSession passed to the constructor, not on the
        // alert's read or archived state.
        register(shareItem, AccountPrefsStateMapper(accountPrefsDataSource))
        // Send secure uses a VisibilityResolver.Active instance obtained through getInstance
        // rather than a state mapper built for this menu.
        register(sendSecureItem, VisibilityResolver.Active.getInstance())
    }
}
