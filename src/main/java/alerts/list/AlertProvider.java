package alerts.list;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the view model provider lazily, so building this factory does not build an
 * AlertsViewModel.
 */
public final class AlertProvider implements Factory<AlertsViewModelFactory> {
    public final Provider<AlertsViewModel> viewModelProvider;

    public AlertProvider(Provider<AlertsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static AlertProvider create(Provider<AlertsViewModel> viewModelProvider) {
        return new AlertProvider(viewModelProvider);
    }

    public static AlertsViewModelFactory newInstance(Lazy<AlertsViewModel> viewModel) {
        return new AlertsViewModelFactory(viewModel);
    }

    @Override
    public AlertsViewModelFactory get() {
        // A new DoubleCheck per call: one instance per returned factory, created on its first
        // read.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
