/*
 * Bottom-sheet wrapper for the file actions that installs a MenuAdapter whose clicks pass through
 * a BottomSheetCallback to the bridge.
 */
package app.alerts.files.share

import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper
import app.menu.adapter.MenuAdapter
import app.menu.sheet.ClickListener
import app.ui.bottomsheet.menu.BottomSheetCallback

class AlertFilesItemsBottomSheet(
    bridge: ClickListener
) : BaseBottomSheetMenuWrapper<ClickListener>(bridge) {
    override fun setupAdapter() {
        adapter = MenuAdapter(context, BottomSheetCallback(bridge))
        // The list shows nothing until the adapter is set on it.
        itemsList.adapter = adapter
    }
    override fun loadItems() {}
    override fun getLayoutId(): Int = R.layout.inc_bottom_sheet_items_list

}
