package alerts.list;

import app.analytics2.AnalyticsTracker2;
import app.analytics.headers.ServerName;
import app.session.prefs.UserSession;
import app.alert2.AlertsMenuConsumer;

/**
 * AlertsListFragment shares this package, so the fields written here need only package access.
 */
public final class AlertInjector {

    /**
     * Go by the body: setAlertStore sets accountPrefsDataSource, setAlertLoader sets analyticsService,
     * setAlertTracker sets analyticsSourceProvider. Nulls are stored unchecked.
     */
    public static void setAlertStore(AlertsListFragment fragment, UserSession accountPrefsDataSource) {
        fragment.accountPrefsDataSource = accountPrefsDataSource;
    }

    public static void setAlertRouter(AlertsListFragment fragment, AlertsMenuConsumer alertsMenuConsumer) {
        fragment.alertsMenuConsumer = alertsMenuConsumer;
    }

    public static void setAlertListener(AlertsListFragment fragment, AlertsViewModelFactory viewModelFactory) {
        fragment.alertsViewModelFactory = viewModelFactory;
    }

    public static void setAlertLoader(AlertsListFragment fragment, AnalyticsTracker2 analyticsService) {
        fragment.analyticsService = analyticsService;
    }

    public static void setAlertTracker(AlertsListFragment fragment, ServerName analyticsSourceProvider) {
        fragment.analyticsSourceProvider = analyticsSourceProvider;
    }

}
