/*
 * Builds the two alert search tab fragments with constructor arguments, which the default
 * FragmentFactory cannot supply because it only calls no-argument constructors. The fragment
 * manager passes a class name to instantiate. The non-archived tab gets its own view model
 * factory, and so does the archived tab. Both tabs share the menu consumer and the user session,
 * and every other class falls back to the default behaviour.
 */
package alerts.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.alert2.AlertsMenuConsumer as AlertsMenuActions
import app.alerts.search.tabs.ArchivedAlertSearchTabFragment
import app.alerts.search.tabs.NonArchivedAlertSearchTabFragment
import app.session.prefs.UserSession

class SearchAlertFragmentFactory(
    private val searchNonArchivedAlertViewModelFactory: SearchNonArchivedAlertViewModelFactory,
    private val searchArchivedAlertViewModelFactory: SearchArchivedAlertViewModelFactory,
    private val alertsMenuConsumer: AlertsMenuActions,
    private val accountPrefsDataSource: UserSession
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The name is resolved to a Class first, so the when below compares class identity rather
        // than name strings.
        val fragmentClass = loadFragmentClass(classLoader, className)
        return when (fragmentClass) {
            NonArchivedAlertSearchTabFragment::class.java -> NonArchivedAlertSearchTabFragment(
                searchNonArchivedAlertViewModelFactory,
                alertsMenuConsumer,
                accountPrefsDataSource
            )
            ArchivedAlertSearchTabFragment::class.java -> ArchivedAlertSearchTabFragment(
                searchArchivedAlertViewModelFactory,
                alertsMenuConsumer,
                accountPrefsDataSource
            )
            else -> super.instantiate(classLoader, className)
        }
    }
}
