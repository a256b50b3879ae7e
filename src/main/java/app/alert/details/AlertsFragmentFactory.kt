/*
 * Builds the alert details and map fragments with their constructor dependencies, which a default
 * FragmentFactory cannot provide; any other class goes to the default instantiation.
 */
package app.alert.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.alert2.AlertsMenuConsumer
import app.session.prefs.UserSession

class AlertsFragmentFactory(private val accountPrefsDataSource: UserSession,
    private val detailsAlertViewModelFactory: AlertDetailsViewModelFactory,
    private val alertsMenuConsumer: AlertsMenuConsumer) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // Classes are compared exactly, so a subclass of either fragment takes the default path.
        if (fragmentClass == AlertDetailsFragment::class.java) {
            return AlertDetailsFragment(accountPrefsDataSource, detailsAlertViewModelFactory,
                alertsMenuConsumer)
        } else if (fragmentClass == AlertMapFragment::class.java) {
            return AlertMapFragment(detailsAlertViewModelFactory)
        }
        return super.instantiate(classLoader, className)
    }
}
