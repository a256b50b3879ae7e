/*
 * Search tab that passes false as the archived flag to every search and page load; its key matches
 * the first tab the host registers.
 */
package app.alerts.search.tabs

import app.session.prefs.UserSession
import app.alert2.AlertsMenuConsumer as AlertsMenuActions
import alerts.search.SearchNonArchivedAlertViewModelFactory
import com.garrito.kiteworks.R

class NonArchivedAlertSearchTabFragment(
        factory: SearchNonArchivedAlertViewModelFactory,
        consumer: AlertsMenuActions,
        accountPrefsDataSource: UserSession
) : BaseAlertSearchTabFragment(factory, consumer, accountPrefsDataSource) {

    override fun getKey(): String {
        return "NonArchivedAlertSearchTabFragment"
    }

    override fun getTitleRes(): Int {
        return R.string.alert_search_tab_hide_archived
    }

    override fun isArchivedIncluded(): Boolean {
        return false
    }
}
