/*
 * Supplies the layout for the per-alert bottom sheet menu and adds no items of its own. Unlike the
 * filter wrapper, it does not override setupAdapter.
 */
package app.alerts.list.menu

import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper

class AlertListBottomSheetMenuWrapper(
    alertListItemBottomSheetMenuBridge: AlertListItemBottomSheetMenuBridge
) : BaseBottomSheetMenuWrapper<AlertListItemBottomSheetMenuBridge>(
    alertListItemBottomSheetMenuBridge
) {

    override fun getLayoutId() = R.layout.bottom_sheet_alert_list_layout

    override fun loadItems() {}
}
