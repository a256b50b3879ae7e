/*
 * Dagger factory that builds a RecentFilesViewModelProvider around a lazily created
 * RecentFilesViewModel.
 */
package h.a.b.h.b.n.recent;

import dagger.Lazy;
import dagger.internal.Factory;

public final class RecentFilesProviderFactory implements Factory<RecentFilesViewModelProvider> {
    public final javax.inject.Provider<RecentFilesViewModel> viewModelProvider;

    public RecentFilesProviderFactory(javax.inject.Provider<RecentFilesViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public RecentFilesViewModelProvider get() {
        // Each get wraps the provider in a new DoubleCheck lazy, so each returned provider creates
        // its view model on the first Lazy.get and reuses it afterwards.
        return create(dagger.internal.DoubleCheck.lazy(viewModelProvider));
    }


    public static RecentFilesViewModelProvider create(Lazy<RecentFilesViewModel> viewModel) {
        return new RecentFilesViewModelProvider(viewModel);
    }
}
