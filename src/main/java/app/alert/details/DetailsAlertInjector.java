package app.alert.details;

import com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity;

/**
 * DetailsAlertActivity is in another package, so both fields must be public; setPresenter sets
 * detailsAlertFragmentFactory.
 */
public final class DetailsAlertInjector {

    public static void setPresenter(DetailsAlertActivity activity, AlertsFragmentFactory detailsAlertFragmentFactory) {
        activity.detailsAlertFragmentFactory = detailsAlertFragmentFactory;
    }

    public static void setInteractor(DetailsAlertActivity activity, AlertDetailsViewModelFactory detailsAlertViewModelFactory) {
        activity.detailsAlertViewModelFactory = detailsAlertViewModelFactory;
    }
}
