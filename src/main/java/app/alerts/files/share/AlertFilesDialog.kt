/*
 * Bottom-sheet dialog of file actions for one alert. newInstance works out the visible items once
 * from AlertFilesMenu and stores them with the alert in the arguments. createWrapper builds the
 * sheet with this dialog as its click listener.
 */
package app.alerts.files.share

import app.menu.sheet.BaseBottomSheetFragment
import app.model.AlertModel
import app.session.prefs.UserSession

class AlertFilesDialog : BaseBottomSheetFragment<
        AlertFilesItemsBottomSheet,
        AlertModel,
        >() {

    override fun createWrapper(): AlertFilesItemsBottomSheet {
        return AlertFilesItemsBottomSheet(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            alertModel: AlertModel,
            accountPrefsDataSource: UserSession
        ) = AlertFilesDialog().apply {
            arguments = createArguments(
                AlertFilesMenu(accountPrefsDataSource).getVisibleItemsFor(alertModel), alertModel
            )
        }
    }
}
