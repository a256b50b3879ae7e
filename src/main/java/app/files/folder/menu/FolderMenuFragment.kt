/*
 * Shows the folder-level actions sheet. newInstance stores the builder's visible items in the
 * fragment arguments, and createWrapper supplies the FolderMenuWrapper that renders them, with
 * this fragment as the click bridge.
 */
package app.files.folder.menu

import app.menu.sheet.BaseBottomSheetFragment
import app.model.FileItem

class FolderMenuFragment : BaseBottomSheetFragment<FolderMenuWrapper, FileItem>() {
    companion object {
        fun newInstance(folderMenuItemsBuilder: FolderMenuItemsBuilder): FolderMenuFragment {
            val fragment = FolderMenuFragment()
            // visibleItems is read once here, so a later change in visibility only shows up in a
            // new instance.
            val args = createArguments<FileItem>(folderMenuItemsBuilder.visibleItems)
            fragment.arguments = args
            return fragment
        }

    }

    override fun createWrapper(): FolderMenuWrapper {
        return FolderMenuWrapper(this)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
