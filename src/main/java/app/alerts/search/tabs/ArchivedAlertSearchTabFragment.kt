/*
 * Search tab that passes true as the archived flag to every search and page load, registered by
 * the host under the key it returns from getKey.
 */
package app.alerts.search.tabs

import app.session.prefs.UserSession
import app.alert2.AlertsMenuConsumer as AlertsMenuActions
import alerts.search.SearchArchivedAlertViewModelFactory
import com.garrito.kiteworks.R

class ArchivedAlertSearchTabFragment(
        factory: SearchArchivedAlertViewModelFactory,
        consumer: AlertsMenuActions,
        accountPrefsDataSource: UserSession
) : BaseAlertSearchTabFragment(factory, consumer, accountPrefsDataSource) {
    override fun getKey(): String {
        return "ArchivedAlertSearchTabFragment"
    }

    override fun getTitleRes(): Int {
        return R.string.alert_search_tab_only_archived
    }

    override fun isArchivedIncluded(): Boolean {
        return true
    }
}
