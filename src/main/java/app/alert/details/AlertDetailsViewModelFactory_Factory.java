package app.alert.details;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The AlertDetailsViewModel is not built when this factory runs, only when the returned Lazy is
 * first read.
 */
public final class AlertDetailsViewModelFactory_Factory implements Factory<AlertDetailsViewModelFactory> {
    public final Provider<AlertDetailsViewModel> viewModelProvider;

    public AlertDetailsViewModelFactory_Factory(Provider<AlertDetailsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static AlertDetailsViewModelFactory_Factory create(Provider<AlertDetailsViewModel> viewModelProvider) {
        return new AlertDetailsViewModelFactory_Factory(viewModelProvider);
    }

    public static AlertDetailsViewModelFactory newInstance(Lazy<AlertDetailsViewModel> viewModel) {
        return new AlertDetailsViewModelFactory(viewModel);
    }

    @Override
    public AlertDetailsViewModelFactory get() {
        // Each call makes a fresh lazy wrapper; whether factories share a view model depends on
        // the provider's scope.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
