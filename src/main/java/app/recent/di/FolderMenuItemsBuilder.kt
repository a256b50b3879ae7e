/*
 * Declares the two folder menu entries, sort and multi-select, and gives each its own visibility
 * rule in the MenuVisibilityRegistry base.
 */
package app.recent.di

import app.folder.filter.session.CompositeRule
import app.menu.sheet.MenuVisibilityRegistry
import app.model.FolderItem
import app.model.QueueItem
import app.state.rule.FolderStateRule
import com.garrito.kiteworks.R

class FolderMenuItemsBuilder : MenuVisibilityRegistry<FolderItem>() {
    var sortItem = QueueItem(
        262,
        R.drawable.ic_action_sort_by_normal,
        R.string.bottomSheetMenu_folderSort
    )

    var multiSelectItem = QueueItem(
        263,
        R.drawable.ic_action_multiselect,
        R.string.bottomSheetMenu_multiSelect
    )

    /**
     * Both properties above are initialised before this block runs, so each item exists when its
     * rule is attached; multi-select gets a CompositeRule and sort a FolderStateRule.
     */
    init {
        register(multiSelectItem, CompositeRule())
        register(sortItem, FolderStateRule())
    }

    override fun createMenuItems(): ArrayList<QueueItem> {
        val items = ArrayList<QueueItem>()
        // Sort is listed before multi-select, the reverse of the registration order.
        items.add(sortItem)
        items.add(multiSelectItem)
        return items
    }
}
