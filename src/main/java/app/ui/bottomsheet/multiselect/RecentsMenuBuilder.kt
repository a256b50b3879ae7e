/*
 * Extends FileMenu with the three entries of the recents menu: remove from recent, go to folder
 * and more options. createMenuItems returns only these three.
 */
package app.ui.bottomsheet.multiselect

import app.folder.filter.state.AlwaysActiveFilter
import app.menu.sheet.VisibilityResolver
import app.model.QueueItem
import app.session.prefs.UserSession
import app.ui.bottomsheet.menu.file.FileMenu
import com.garrito.kiteworks.R

class RecentsMenuBuilder(
    accountPrefsDataSource: UserSession
    ) : FileMenu(accountPrefsDataSource) {
    /**
     * Id 132 keeps this entry apart from the offline menu's remove item, which uses 3, although
     * both share the same icon.
     */
    var removeFromRecentItem = QueueItem(
            132,
            R.drawable.ic_action_remove_from_list,
            R.string.bottomSheetMenu_removeFromRecent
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

    /**
     * Go to folder gets an AlwaysActiveFilter while the other two share VisibilityResolver.Active;
     * the registration order here differs from the display order set below.
     */
    init {
        register(removeFromRecentItem, VisibilityResolver.Active.getInstance())
        register(goToFolderItem, AlwaysActiveFilter())
        register(moreOptionsItem, VisibilityResolver.Active.getInstance())
    }

    override fun createMenuItems(): ArrayList<QueueItem> {
        val items = ArrayList<QueueItem>()
        items.add(removeFromRecentItem)
        items.add(goToFolderItem)
        items.add(moreOptionsItem)

        return items
    }
}
