/*
 * Bottom-sheet wrapper for the alert details options that hands its contract to the base wrapper
 * and supplies only its layout.
 */
package app.alerts.details.options

import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper
import app.alerts.list.menu.AlertListFragmentContract

class AlertDetailsOptionsBottomSheet(
    alertDetailsOptionsBottomSheetMenuBridge: AlertListFragmentContract
) : BaseBottomSheetMenuWrapper<AlertListFragmentContract>(alertDetailsOptionsBottomSheetMenuBridge) {
    /**
     * Left empty, so this wrapper adds no items of its own.
     */
    override fun loadItems() {}
    override fun getLayoutId(): Int = R.layout.bottom_sheet_alert_list_layout
}
