/*
 * Provides the recent-file menu sheet and a factory that fills a FileBottomSheet for one FileItem.
 * Visible items come from RecentsMenuBuilder, filtered for that file. They are stored in the
 * arguments Bundle with the file, the caller's extras, an auto-expand flag and a details flag. The
 * class itself wraps firstEntry in a FileBottomSheetMenuWrapper and forwards a fired menu action
 * as item id 130.
 */
package app.ui.bottomsheet.multiselect

import android.os.Bundle
import app.menu.sheet.BaseBottomSheetFragment
import app.model.FileItem
import app.ui.menu.file.FileBottomSheet
import app.ui.menu.folder.BottomSheetMenuListener
import com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.file.FileBottomSheetMenuWrapper

class RecentsMenuBottomSheet : BaseBottomSheetFragment<FileBottomSheetMenuWrapper, FileItem>(), BottomSheetMenuListener {

    override fun createWrapper(): FileBottomSheetMenuWrapper {
        return FileBottomSheetMenuWrapper(firstEntry, this, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object RecentsMenuFactory {
        @JvmStatic
        fun newInstance(
            menuBuilder: RecentsMenuBuilder,
            fileEntryModel: FileItem,
            extras: Bundle?,
            isMobileAccessEnabled: Boolean,
        ): BaseBottomSheetFragment<*, *> {
            val fragment = FileBottomSheet()
            val arguments = createArguments(
                menuBuilder.getVisibleItemsFor(fileEntryModel),
                fileEntryModel
            )

            arguments.putParcelable("ARGS_EXTRAS", extras)
            // Auto-expand is always set to true, whatever the caller wants.
            arguments.putBoolean("ARGS_AUTO_EXPAND", true)
            arguments.putBoolean("show_details", isMobileAccessEnabled)

            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onMenuActionFired() {
        onItemClick(130)
    }
}
