package app.alerts.search.tabs;

import alerts.search.SearchAlertFragmentFactory;

public final class AlertSearchHostFragmentInjector {

    /**
     * Writes the given factory straight into the target's public field.
     */
    public static void setSearchAlertsFragmentFactory(AlertSearchHostFragment target, SearchAlertFragmentFactory coordinator) {
        target.searchAlertsFragmentFactory = coordinator;
    }
}
