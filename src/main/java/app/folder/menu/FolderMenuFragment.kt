/*
 * Shows folder actions as a bottom sheet. newInstance filters the menu items for one workspace
 * entry and packs them with the showDetails flag into the fragment's arguments, and
 * FolderMenuPresenter renders the list.
 */
package app.folder.menu

import app.menu.sheet.BaseBottomSheetFragment
import app.model.WorkspaceItem
import app.ui.menu.folder.BottomSheetMenuListener

class FolderMenuFragment : BaseBottomSheetFragment<FolderMenuPresenter, WorkspaceItem>(),
        BottomSheetMenuListener {

    companion object {
        private val showDetailsKey = "show_details"

        @JvmStatic
        fun newInstance(
            folderMenuItemsBuilder: FolderMenuItemsBuilder,
            workspaceEntryModel: WorkspaceItem,
            showDetails: Boolean
        ): BaseBottomSheetFragment<*, *> {
            val base: BaseBottomSheetFragment<FolderMenuPresenter, WorkspaceItem> = FolderMenuFragment()
            // Visibility is resolved once, here, so the sheet lists the items allowed when it is
            // created.
            val items = folderMenuItemsBuilder.getVisibleItemsFor(workspaceEntryModel)
            val args = BaseBottomSheetFragment.createArguments(items, workspaceEntryModel)
            args.putBoolean(showDetailsKey, showDetails)
            base.arguments = args
            return base
        }
    }

    override fun createWrapper(): FolderMenuPresenter = FolderMenuPresenter(this)

    override fun onMenuActionFired() {
        // Reports the fixed action id 260 through onItemClick.
        onItemClick(260)
    }
}
