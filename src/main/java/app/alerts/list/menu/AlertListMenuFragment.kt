package app.alerts.list.menu

import app.menu.sheet.BaseBottomSheetFragment
import app.model.AlertModel
import app.session.prefs.UserSession

class AlertListMenuFragment : BaseBottomSheetFragment<AlertListBottomSheetMenuWrapper, AlertModel>(),
    AlertListItemBottomSheetMenuBridge {

    /**
     * The fragment itself is the bridge that receives the wrapper's item clicks.
     */
    override fun createWrapper() = AlertListBottomSheetMenuWrapper(this)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object AlertListFragmentFactory {
        fun newInstance(
            alertModel: AlertModel,
            accountPrefsDataSource: UserSession,
            isArchivedReadStatusSupported: Boolean
        ) =
            AlertListMenuFragment().apply {
                // Visible items are resolved once here from the model, session and file flag, then
                // stored in the arguments with the model.
                arguments =
                    BaseBottomSheetFragment.createArguments(
                        AlertListMenuItems(accountPrefsDataSource, isArchivedReadStatusSupported)
                            .getVisibleItemsFor(alertModel),
                        alertModel
                    )
            }
    }
}
