/*
 * Dagger factory that builds a TransfersViewModelFactory around a lazily resolved
 * TransfersViewModel. get() wraps the stored provider in DoubleCheck.lazy, so the view model is
 * created only on the first Lazy.get() and then reused through that Lazy.
 */
package app.di.factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class TransfersViewModelFactoryProvider implements Factory<TransfersViewModelFactory> {
    public final javax.inject.Provider<TransfersViewModel> viewModelProvider;

    public TransfersViewModelFactoryProvider(javax.inject.Provider<TransfersViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public TransfersViewModelFactory get() {
        // Each call creates a new Lazy, so each returned factory memoizes its own view model.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }

    public static TransfersViewModelFactoryProvider create(javax.inject.Provider<TransfersViewModel> viewModelProvider) {
        return new TransfersViewModelFactoryProvider(viewModelProvider);
    }

    public static TransfersViewModelFactory newInstance(
        Lazy<TransfersViewModel> viewModel) {
        return new TransfersViewModelFactory(viewModel);
    }
}
