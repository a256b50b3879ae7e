/*
 * Defines a file-menu bottom sheet and a factory that builds one for a single FileItem. The
 * factory asks an OfflineMenuBuilder which items are visible for that file and packs them with the
 * file into an arguments Bundle. It adds the caller's extras and two flags, then attaches the
 * Bundle to a new FileBottomSheet rather than to this class.
 */
package app.recent.di

import android.os.Bundle
import app.menu.sheet.BaseBottomSheetFragment
import app.model.FileItem
import app.ui.menu.file.FileBottomSheet
import app.ui.menu.folder.BottomSheetMenuListener
import com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.file.FileBottomSheetMenuWrapper

class FileMenuBottomSheet : BaseBottomSheetFragment<FileBottomSheetMenuWrapper, FileItem>(), BottomSheetMenuListener {

    override fun createWrapper(): FileBottomSheetMenuWrapper {
        return FileBottomSheetMenuWrapper(firstEntry, this, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FileMenuFactory {
        @JvmStatic
        fun newInstance(
            menuBuilder: OfflineMenuBuilder,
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
            arguments.putBoolean("ARGS_AUTO_EXPAND", true)
            arguments.putBoolean("show_details", isMobileAccessEnabled)

            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onMenuActionFired() {
        // A fired menu action is routed to onItemClick with the fixed id 130.
        onItemClick(130)
    }
}
