/*
 * Sets up the alert filter bottom sheet by building a CheckedMenuAdapter whose clicks go through a
 * BottomSheetCallback to the bridge, attaching it to the item list and supplying the filter
 * layout.
 */
package app.alerts.filter.menu

import app.menu.adapter.CheckedMenuAdapter
import app.ui.bottomsheet.menu.BottomSheetCallback
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper

class AlertFilterBottomSheetMenuWrapper(
        alertFilterBottomSheetMenuBridge: AlertFilterBridge
) : BaseBottomSheetMenuWrapper<AlertFilterBridge>(alertFilterBottomSheetMenuBridge) {

    override fun setupAdapter() {
        adapter = CheckedMenuAdapter(context, BottomSheetCallback(bridge))
        itemsList.adapter = adapter
    }

    /**
     * Adds no items here.
     */
    override fun loadItems() {}

    override fun getLayoutId() = R.layout.bottom_sheet_alert_list_filter_layout
}
