/*
 * Static setters that write the alert screen's fragment factory and view-model factory straight
 * into a DetailsAlertActivity, one field per call, with no checks on the values.
 */
package app.alert.details;

import com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity;

/**
 * DetailsAlertActivity is in another package, so both fields must be public.
 */
public final class DetailsAlertInjector {

    /**
     * Passing null simply stores null.
     */
    public static void setDetailsAlertFragmentFactory(DetailsAlertActivity activity, AlertsFragmentFactory detailsAlertFragmentFactory) {
        activity.detailsAlertFragmentFactory = detailsAlertFragmentFactory;
    }

    public static void setDetailsAlertViewModelFactory(DetailsAlertActivity activity, AlertDetailsViewModelFactory detailsAlertViewModelFactory) {
        activity.detailsAlertViewModelFactory = detailsAlertViewModelFactory;
    }
}
