package alerts.search;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Takes the same SearchAlertViewModel provider type as AlertListItemProvider; each wraps it in its
 * own DoubleCheck, so sharing an instance depends on that provider's scope.
 */
public final class AlertListProvider implements Factory<SearchNonArchivedAlertViewModelFactory> {
    public final Provider<SearchAlertViewModel> viewModelProvider;

    public AlertListProvider(Provider<SearchAlertViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static AlertListProvider create(Provider<SearchAlertViewModel> viewModelProvider) {
        return new AlertListProvider(viewModelProvider);
    }

    public static SearchNonArchivedAlertViewModelFactory newInstance(Lazy<SearchAlertViewModel> viewModel) {
        return new SearchNonArchivedAlertViewModelFactory(viewModel);
    }

    @Override
    public SearchNonArchivedAlertViewModelFactory get() {
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
