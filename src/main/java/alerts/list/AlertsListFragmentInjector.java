/*
 * Writes dependencies into an AlertsListFragment's fields one at a time. Each static setter stores
 * its argument on the given fragment and returns nothing, so the caller chooses which fields are
 * set and in what order.
 */
package alerts.list;

import app.analytics2.AnalyticsTracker;
import app.analytics.headers.ServerName;
import app.session.prefs.UserSession;
import app.alert2.AlertsMenuConsumer;

/**
 * AlertsListFragment shares this package, so the fields written here need only package access.
 */
public final class AlertsListFragmentInjector {

    /**
     * Nulls are stored unchecked.
     */
    public static void setAccountPrefsDataSource(AlertsListFragment fragment, UserSession accountPrefsDataSource) {
        // Overwrites any earlier value, so calling a setter twice keeps only the last argument.
        fragment.accountPrefsDataSource = accountPrefsDataSource;
    }

    public static void setAlertsMenuConsumer(AlertsListFragment fragment, AlertsMenuConsumer alertsMenuConsumer) {
        fragment.alertsMenuConsumer = alertsMenuConsumer;
    }

    public static void setAlertsViewModelFactory(AlertsListFragment fragment, AlertsViewModelFactory viewModelFactory) {
        fragment.alertsViewModelFactory = viewModelFactory;
    }

    public static void setAnalyticsService(AlertsListFragment fragment, AnalyticsTracker analyticsService) {
        fragment.analyticsService = analyticsService;
    }

    /**
     * A ServerName goes into the analyticsSourceProvider field; the type and the field name
     * differ, so match by type when wiring.
     */
    public static void setAnalyticsSourceProvider(AlertsListFragment fragment, ServerName analyticsSourceProvider) {
        fragment.analyticsSourceProvider = analyticsSourceProvider;
    }

}
