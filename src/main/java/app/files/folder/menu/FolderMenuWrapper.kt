/*
 * Renders folder menu items in a list layout, wiring a MenuAdapter whose clicks pass through
 * BottomSheetCallback to the bridge given at construction.
 */
package app.files.folder.menu

import app.menu.adapter.MenuAdapter
import app.menu.sheet.ClickListener
import app.ui.bottomsheet.menu.BottomSheetCallback
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper

class FolderMenuWrapper(bridge: ClickListener) :
        BaseBottomSheetMenuWrapper<ClickListener>(bridge) {
    override fun getLayoutId(): Int {
        return R.layout.inc_bottom_sheet_items_list
    }

    override fun loadItems() {
    }

    override fun setupAdapter() {
        // The adapter is stored in the inherited field as well as set on itemsList.
        adapter = MenuAdapter(context, BottomSheetCallback(bridge))
        itemsList.adapter = adapter
    }
}
