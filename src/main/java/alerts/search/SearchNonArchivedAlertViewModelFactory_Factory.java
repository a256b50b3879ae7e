package alerts.search;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Takes the same SearchAlertViewModel provider type as SearchArchivedAlertViewModelFactory_Factory; each wraps it in its
 * own DoubleCheck, so sharing an instance depends on that provider's scope.
 */
public final class SearchNonArchivedAlertViewModelFactory_Factory implements Factory<SearchNonArchivedAlertViewModelFactory> {
    public final Provider<SearchAlertViewModel> viewModelProvider;

    public SearchNonArchivedAlertViewModelFactory_Factory(Provider<SearchAlertViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static SearchNonArchivedAlertViewModelFactory_Factory create(Provider<SearchAlertViewModel> viewModelProvider) {
        return new SearchNonArchivedAlertViewModelFactory_Factory(viewModelProvider);
    }

    public static SearchNonArchivedAlertViewModelFactory newInstance(Lazy<SearchAlertViewModel> viewModel) {
        return new SearchNonArchivedAlertViewModelFactory(viewModel);
    }

    @Override
    public SearchNonArchivedAlertViewModelFactory get() {
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
