/*
 * Builds the four-action menu for a single alert. Each fixed menu item is paired with a state
 * mapper, and the items are listed in a set order. Callers then ask the inherited registry for the
 * items visible for a given alert, as the dialog's newInstance does once at creation.
 */
package app.alerts.details.options

import com.garrito.kiteworks.R
import app.alert2.state.ArchivedStateMapper
import app.alert2.state.ReadStateMapper
import app.alert2.state.NotArchivedStateMapper
import app.alert2.state.UnreadStateMapper
import app.menu.sheet.MenuVisibilityRegistry
import app.model.AlertModel
import app.model.QueueItem
import app.session.prefs.UserSession

/**
 * Offers the read/unread and archive/unarchive actions for one alert, each paired with a state
 * mapper that gets the same isArchivedReadStatusSupported flag.
 */
class AlertDetailsOptionsMenu(
    accountPrefsDataSource: UserSession,
    private val isArchivedReadStatusSupported: Boolean
) : MenuVisibilityRegistry<AlertModel>() {

    /**
     * Ids 770 to 773 differ from the 768 and 769 used by the file share menu.
     */
    private val unreadItem = QueueItem(
        770,
        R.drawable.ic_action_mark_as_unread,
        R.string.alerts_screen_menu_unread
    )

    private val readItem = QueueItem(
        771,
        R.drawable.ic_action_mark_as_read,
        R.string.alerts_screen_menu_read
    )

    private val archiveItem = QueueItem(
        772,
        R.drawable.ic_action_archive,
        R.string.alerts_screen_menu_archive
    )

    private val unarchiveItem = QueueItem(
        773,
        R.drawable.ic_action_unarchive,
        R.string.alerts_screen_menu_unarchive
    )

    /**
     * This block runs after the four item properties above, because Kotlin initializes properties
     * and init blocks in declaration order. Moving it above them would register the items before
     * they are set.
     */
    init {
        register(unreadItem, ReadStateMapper(isArchivedReadStatusSupported))
        register(readItem, UnreadStateMapper(isArchivedReadStatusSupported))
        register(archiveItem, NotArchivedStateMapper(isArchivedReadStatusSupported))
        register(unarchiveItem, ArchivedStateMapper(isArchivedReadStatusSupported))
    }

    /**
     * Display order here is independent of the registration order in init.
     */
    override fun createMenuItems(): List<QueueItem> {
        return listOf(unreadItem, readItem, archiveItem, unarchiveItem)
    }
}
