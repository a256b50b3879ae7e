/*
 * Defines a folder menu holding a single sort entry, whose visibility is decided by
 * FolderStateRule when the registry resolves the visible items.
 */
package app.files.folder.menu

import app.menu.sheet.MenuVisibilityRegistry
import app.model.FolderItem
import app.model.QueueItem
import app.state.rule.FolderStateRule
import com.garrito.kiteworks.R

class FolderMenuItemsBuilder : MenuVisibilityRegistry<FolderItem>() {
    init {
        register(folderSortItem,
                FolderStateRule()
        )
    }

    public override fun createMenuItems(): ArrayList<QueueItem> {
        val menuItems = ArrayList<QueueItem>()
        menuItems.add(folderSortItem)
        return menuItems
    }

    companion object {
        /**
         * Kept in the companion, so every builder registers the same QueueItem instance, and other
         * code can refer to it as FolderMenuItemsBuilder.folderSortItem.
         */
        val folderSortItem = QueueItem(262,
                R.drawable.ic_action_sort_by_normal,
                R.string.bottomSheetMenu_folderSort
        )
    }
}
