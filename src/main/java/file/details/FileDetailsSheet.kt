/*
 * Bottom sheet for a single file that turns its menu action into a click on item 130 and builds
 * its menu wrapper from the first entry. newDetailsFragment builds a separate FileBottomSheet. Its
 * arguments carry the menu items visible for the file, optional extras, auto-expand set to true,
 * and the hideThumb value under SHOW_DETAILS_KEY.
 */
package file.details

import android.os.Bundle
import app.menu.sheet.BaseBottomSheetFragment
import app.model.FileItem
import app.ui.menu.file.FileBottomSheet
import app.ui.menu.folder.BottomSheetMenuListener
import com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.file.FileBottomSheetMenuWrapper

class FileDetailsSheet : BaseBottomSheetFragment<FileBottomSheetMenuWrapper, FileItem>(),
    BottomSheetMenuListener {

    companion object {
        const val SHOW_DETAILS_KEY = "show_details"
        val className: String = FileDetailsSheet::class.java.name
    }

    override fun onMenuActionFired() {
        onItemClick(130)
    }

    override fun createWrapper(): FileBottomSheetMenuWrapper {
        return FileBottomSheetMenuWrapper(firstEntry, this, true)
    }

    fun newDetailsFragment(
        menuBuilder: FileMenuBuilder,
        fileEntryModel: FileItem, menuExtras: Bundle?, hideThumb: Boolean
    ): BaseBottomSheetFragment<*, *> {
        val fileBottomSheet = FileBottomSheet()
        val arguments =
            BaseBottomSheetFragment.createArguments(menuBuilder.getVisibleItemsFor(fileEntryModel), fileEntryModel)
        arguments.putParcelable("ARGS_EXTRAS", menuExtras)
        arguments.putBoolean("ARGS_AUTO_EXPAND", true)
        arguments.putBoolean(SHOW_DETAILS_KEY, hideThumb)
        fileBottomSheet.arguments = arguments
        return fileBottomSheet
    }
}
