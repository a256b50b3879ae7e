/*
 * Defines the file menu from two entries, the inherited removeAccess item and a "more options"
 * item. Each entry is registered with its own visibility rule, and createMenuItems returns them in
 * that order.
 */
package app.files.folder.menu

import app.folder.filter.state.EntryActiveFilter
import app.menu.sheet.VisibilityResolver
import app.model.QueueItem
import app.session.prefs.UserSession
import app.ui.bottomsheet.menu.file.FileMenu
import com.garrito.kiteworks.R

class FileMenuItemsBuilder(accountPrefsDataSource: UserSession)
    : FileMenu(accountPrefsDataSource) {
    /**
     * Unlike the folder sort item, which lives in a companion object, this item is created anew
     * for each builder instance.
     */
    private var moreItem = QueueItem(136,
            R.drawable.ic_tool_more_actions_active,
            R.string.bottomSheetMenu_more_options)

    init {
        // removeAccess is shown under EntryActiveFilter, and moreItem is shown under the shared
        // VisibilityResolver.Active instance.
        register(removeAccess, EntryActiveFilter())
        register(moreItem, VisibilityResolver.Active.getInstance())
    }

    public override fun createMenuItems(): ArrayList<QueueItem> {
        val menuItems = ArrayList<QueueItem>()
        menuItems.add(removeAccess)
        menuItems.add(moreItem)

        return menuItems
    }
}
