/*
 * Builds AlertsViewModelFactory objects that receive a Lazy view model instead of a built
 * AlertsViewModel. get() wraps the held provider in DoubleCheck.lazy, so the view model is made on
 * the first read of that Lazy and then reused. Each get() makes a new Lazy, so two built factories
 * share a view model only if the provider is scoped.
 */
package alerts.list;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsViewModelFactory_Factory implements Factory<AlertsViewModelFactory> {
    public final Provider<AlertsViewModel> viewModelProvider;

    public AlertsViewModelFactory_Factory(Provider<AlertsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static AlertsViewModelFactory_Factory create(Provider<AlertsViewModel> viewModelProvider) {
        return new AlertsViewModelFactory_Factory(viewModelProvider);
    }

    public static AlertsViewModelFactory newInstance(Lazy<AlertsViewModel> viewModel) {
        return new AlertsViewModelFactory(viewModel);
    }

    @Override
    public AlertsViewModelFactory get() {
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
