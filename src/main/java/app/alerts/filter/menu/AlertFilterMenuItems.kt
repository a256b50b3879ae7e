/*
 * Builds the three filter choices and marks one as checked. Each item is registered with a
 * CheckedStateMapper that is true only when the given action id equals the item's id. For example,
 * actionId 803 checks only the unread item, and an id that matches none leaves all three
 * unchecked.
 */
package app.alerts.filter.menu

import app.alert2.state.CheckedStateMapper
import app.menu.sheet.MenuVisibilityRegistry
import app.model.QueueItem
import com.garrito.kiteworks.R

class AlertFilterMenuItems(checkedAction: AlertFilterFragment.AlertFilterCheckedAction) : MenuVisibilityRegistry<AlertFilterFragment.AlertFilterCheckedAction>() {

    private val allItem = QueueItem(800, R.drawable.ic_check_blue, R.string.alerts_screen_filter_all)
    private val unreadItem = QueueItem(803, R.drawable.ic_check_blue, R.string.alerts_screen_filter_unread)
    private val archivedItem = QueueItem(801, R.drawable.ic_check_blue, R.string.alerts_screen_filter_archived)

    init {
        register(allItem, CheckedStateMapper(checkedAction.actionId == allItem.id))
        register(unreadItem, CheckedStateMapper(checkedAction.actionId == unreadItem.id))
        register(archivedItem, CheckedStateMapper(checkedAction.actionId == archivedItem.id))
    }

    /**
     * The items are returned in all, unread, archived order, which is not the order of their ids
     * (800, 803, 801).
     */
    override fun createMenuItems() = listOf(allItem, unreadItem, archivedItem)
}
