package alerts.list;

import app.analytics2.AnalyticsTracker2;
import app.analytics.headers.ServerName;
import app.mobile.client.domain.session.platform.prefs.AccountPreferences;
import app.alert2.AlertsMenuActions;

/**
 * AlertsListFragment shares this package, so the fields written here need only package access.
 */
public final class AlertInjector {

    /**
     * Go by the body: setAlertStore sets accountPreferences, setAlertLoader sets analyticsTracker,
     * setAlertTracker sets serverName. Nulls are stored unchecked.
     */
    public static void setAlertStore(AlertsListFragment fragment, AccountPreferences accountPrefsDataSource) {
        fragment.accountPreferences = accountPrefsDataSource;
    }

    public static void setAlertRouter(AlertsListFragment fragment, AlertsMenuActions alertsMenuConsumer) {
        fragment.menuActions = alertsMenuConsumer;
    }

    public static void setAlertListener(AlertsListFragment fragment, AlertsViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setAlertLoader(AlertsListFragment fragment, AnalyticsTracker2 analyticsService) {
        fragment.analyticsTracker = analyticsService;
    }

    public static void setAlertTracker(AlertsListFragment fragment, ServerName analyticsSourceProvider) {
        fragment.serverName = analyticsSourceProvider;
    }

}
