/*
 * Supplies the bottom sheet's list layout and a MenuAdapter whose BottomSheetCallback wraps the
 * bridge. Item taps therefore reach the listener given to the constructor, which
 * FolderMenuFragment supplies as itself.
 */
package app.folder.menu

import app.menu.adapter.MenuAdapter
import app.ui.bottomsheet.menu.BottomSheetCallback
import app.ui.menu.folder.BottomSheetMenuListener
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper

class FolderMenuPresenter(bridge: BottomSheetMenuListener)
    : BaseBottomSheetMenuWrapper<BottomSheetMenuListener>(bridge) {

    override fun getLayoutId(): Int {
        return R.layout.inc_bottom_sheet_items_list
    }

    /**
     * Left empty; this presenter loads no items itself.
     */
    override fun loadItems() {}

    override fun setupAdapter() {
        adapter = MenuAdapter(context, BottomSheetCallback(bridge))
        itemsList.adapter = adapter
    }

}
