package alerts.search;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creation of the SearchAlertViewModel waits until the Lazy is first read; later reads return that
 * same instance.
 */
public final class AlertListItemProvider implements Factory<SearchArchivedAlertViewModelFactory> {
    public final Provider<SearchAlertViewModel> viewModelProvider;

    public AlertListItemProvider(Provider<SearchAlertViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static AlertListItemProvider create(Provider<SearchAlertViewModel> viewModelProvider) {
        return new AlertListItemProvider(viewModelProvider);
    }

    public static SearchArchivedAlertViewModelFactory newInstance(Lazy<SearchAlertViewModel> viewModel) {
        return new SearchArchivedAlertViewModelFactory(viewModel);
    }

    @Override
    public SearchArchivedAlertViewModelFactory get() {
        // A fresh lazy wrapper per get(), so each returned factory holds its own instance.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
