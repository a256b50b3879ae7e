package app.alerts.details.options

import app.alerts.list.menu.AlertListFragmentContract
import app.menu.sheet.BaseBottomSheetFragment
import app.model.AlertModel
import app.session.prefs.UserSession

class AlertDetailsOptionsDialog : BaseBottomSheetFragment<
        AlertDetailsOptionsBottomSheet,
        AlertModel,
        >(), AlertListFragmentContract {

    /**
     * The dialog itself is the contract that the wrapper reports to.
     */
    override fun createWrapper(): AlertDetailsOptionsBottomSheet {
        return AlertDetailsOptionsBottomSheet(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The menu is built with isArchivedReadStatusSupported set to true. The visible items are
         * worked out once, here, and stored in the fragment arguments along with the alert.
         */
        fun newInstance(
            alertModel: AlertModel,
            accountPrefsDataSource: UserSession
        ) = AlertDetailsOptionsDialog().apply {
            arguments = createArguments(
                AlertDetailsOptionsMenu(accountPrefsDataSource, true).getVisibleItemsFor(alertModel), alertModel
            )
        }
    }
}
