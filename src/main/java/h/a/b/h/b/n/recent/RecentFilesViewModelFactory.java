/*
 * Dagger factory that builds a new RecentFilesViewModel on every get, from the loader and mapper
 * its providers currently return. Reuse of one instance comes only from a wrapper such as the
 * DoubleCheck lazy in RecentFilesProviderFactory.
 */
package h.a.b.h.b.n.recent;

import file.transfer.FolderListLoader;
import app.mapper.FolderMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentFilesViewModelFactory implements Factory<RecentFilesViewModel> {
    public final Provider<FolderListLoader> repositoryProvider;
    public final Provider<FolderMapper> converterProvider;

    public RecentFilesViewModelFactory(Provider<FolderListLoader> repositoryProvider,
            Provider<FolderMapper> converterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public RecentFilesViewModel get() {
        // Both providers are asked again on each call.
        return provideInstance(repositoryProvider.get(), converterProvider.get());
    }

    /**
     * Direct construction path for callers that already hold both dependencies.
     */
    public static RecentFilesViewModel provideInstance(
            FolderListLoader repository,
            FolderMapper converter) {
        return new RecentFilesViewModel(repository, converter);
    }

    /**
     * Only stores the providers; nothing is requested from them until get.
     */
    public static RecentFilesViewModelFactory newInstance(
            Provider<FolderListLoader> repositoryProvider,
            Provider<FolderMapper> converterProvider) {
        return new RecentFilesViewModelFactory(repositoryProvider, converterProvider);
    }

}
