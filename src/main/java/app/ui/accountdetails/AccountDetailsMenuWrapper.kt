package app.ui.accountdetails

import app.menu.adapter.MenuAdapter
import app.ui.bottomsheet.menu.BottomSheetCallback
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper

/**
 * Account details menu wrapper, unwrap menu items and fill up screen with views.
 */
class AccountDetailsMenuWrapper(bridge: AccountMenuBridge) : BaseBottomSheetMenuWrapper<AccountMenuBridge>( bridge) {

    override fun loadItems() {
        // not needed here
    }

    /**
     * Clicks go through BottomSheetCallback to the bridge, which is the bottom sheet itself, so
     * the adapter must exist before it is attached.
     */
    override fun setupAdapter() {
        adapter = MenuAdapter(context, BottomSheetCallback(bridge))
        itemsList.adapter = adapter
    }

    override fun getLayoutId(): Int = R.layout.inc_bottom_sheet_items_list
}
