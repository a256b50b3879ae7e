/*
 * Shows the folder menu in a bottom sheet backed by an ItemsListBottomSheet wrapper, with this
 * sheet as its click listener. newInstance takes only the items that FolderMenuItemsBuilder
 * reports as visible and stores them in the fragment arguments.
 */
package app.recent.di

import app.menu.sheet.BaseBottomSheetFragment
import app.menu.sheet.ClickListener
import app.model.WorkspaceItem

class FolderMenuBottomSheet : BaseBottomSheetFragment<ItemsListBottomSheet, WorkspaceItem>(), ClickListener {

    override fun createWrapper(): ItemsListBottomSheet {
        return ItemsListBottomSheet(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FolderMenuFactory {
        @JvmStatic
        fun newInstance(
            folderMenuItemsBuilder: FolderMenuItemsBuilder,
        ): FolderMenuBottomSheet {
            val fragment = FolderMenuBottomSheet()
            fragment.arguments = createArguments<WorkspaceItem>(folderMenuItemsBuilder.getVisibleItems())
            return fragment
        }
    }
}
