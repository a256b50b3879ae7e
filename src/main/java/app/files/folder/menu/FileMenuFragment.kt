/*
 * Builds the bottom sheet shown for a single file. The companion's create method fills a
 * FileBottomSheet with an argument bundle holding the file, the menu items visible for it, the
 * caller's extras and display flags. The abstract class itself only joins the base sheet with the
 * menu listener.
 */
package app.files.folder.menu

import android.os.Bundle
import app.menu.sheet.BaseBottomSheetFragment
import app.model.FileItem
import app.ui.menu.file.FileBottomSheet
import app.ui.menu.folder.BottomSheetMenuListener
import com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.file.FileBottomSheetMenuWrapper

abstract class FileMenuFragment : BaseBottomSheetFragment<FileBottomSheetMenuWrapper, FileItem>(),
        BottomSheetMenuListener {

    companion object {
        fun create(menuBuilder: FileMenuItemsBuilder,
                   fileEntryModel: FileItem,
                   extras: Bundle?,
                   showDetails: Boolean): BaseBottomSheetFragment<*, *> {
            val fragment = FileBottomSheet()
            // Only the items that menuBuilder reports as visible for this particular file are
            // packed, so the sheet reflects that file's state at creation time.
            val args = createArguments(menuBuilder.getVisibleItemsFor(fileEntryModel), fileEntryModel)
            args.putParcelable("ARGS_EXTRAS", extras)
            // Auto-expand is always set to true, while showDetails is passed through unchanged
            // under the "show_details" key.
            args.putBoolean("ARGS_AUTO_EXPAND", true)
            args.putBoolean("show_details", showDetails)
            fragment.arguments = args
            return fragment
        }
    }
}
