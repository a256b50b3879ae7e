/*
 * Builds SearchArchivedAlertViewModelFactory objects, each given a Lazy SearchAlertViewModel made
 * by DoubleCheck.lazy over the held provider. The view model is created on the first read of that
 * Lazy and cached afterwards. Each get() makes a new Lazy, so built factories share a view model
 * only if the provider is scoped.
 */
package alerts.search;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchArchivedAlertViewModelFactory_Factory implements Factory<SearchArchivedAlertViewModelFactory> {
    public final Provider<SearchAlertViewModel> viewModelProvider;

    public SearchArchivedAlertViewModelFactory_Factory(Provider<SearchAlertViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static SearchArchivedAlertViewModelFactory_Factory create(Provider<SearchAlertViewModel> viewModelProvider) {
        return new SearchArchivedAlertViewModelFactory_Factory(viewModelProvider);
    }

    public static SearchArchivedAlertViewModelFactory newInstance(Lazy<SearchAlertViewModel> viewModel) {
        return new SearchArchivedAlertViewModelFactory(viewModel);
    }

    @Override
    public SearchArchivedAlertViewModelFactory get() {
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
