/*
 * Extends FileMenu with three offline-list entries: remove from offline, go to folder and more
 * options. Each one is registered with the shared VisibilityResolver.Active instance.
 * createMenuItems lists only these three entries, not the ten that FileMenuBuilder lists.
 */
package app.recent.di

import app.menu.sheet.VisibilityResolver
import app.model.QueueItem
import app.session.prefs.UserSession
import app.ui.bottomsheet.menu.file.FileMenu
import com.garrito.kiteworks.R

class OfflineMenuBuilder(
    accountPrefsDataSource: UserSession
    ) : FileMenu(accountPrefsDataSource) {
    /**
     * The first QueueItem argument is a distinct number per entry; moreOptionsItem and
     * goToFolderItem use 136 and 9, the same values RecentsMenuBuilder gives its matching entries.
     */
    var removeFromOfflineItem = QueueItem(
            3,
            R.drawable.ic_action_remove_from_list,
            R.string.bottomSheetMenu_removeFromOffline
    )

    var moreOptionsItem = QueueItem(
            136,
            R.drawable.ic_tool_more_actions_active,
            R.string.bottomSheetMenu_more_options
    )

    var goToFolderItem = QueueItem(
            9,
            R.drawable.ic_go_to_folder,
            R.string.bottomSheetMenu_go_to_folder
        )

    init {
        register(removeFromOfflineItem, VisibilityResolver.Active.getInstance())
        register(moreOptionsItem, VisibilityResolver.Active.getInstance())
        register(goToFolderItem, VisibilityResolver.Active.getInstance())
    }

    override fun createMenuItems(): ArrayList<QueueItem> {
        val items = ArrayList<QueueItem>()
        items.add(removeFromOfflineItem)
        // Go to folder is shown between remove and more options, although it is registered last.
        items.add(goToFolderItem)
        items.add(moreOptionsItem)

        return items
    }
}
