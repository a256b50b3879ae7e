package app.di.factory;

import app.api.remote.ItemListListener;
import app.download.content.FileSyncService;
import app.file.cache.FileCache;
import app.mapper.FileMapper;
import dagger.internal.Factory;

/**
 * Builds a fresh TransfersViewModel on every get(); no instance is kept by this factory.
 */
public final class ViewStateFactory implements Factory<TransfersViewModel> {
    public final javax.inject.Provider<FileCache> contextProvider;

    public final javax.inject.Provider<FileSyncService> preferencesProvider;

    public final javax.inject.Provider<FileMapper> repositoryProvider;

    public final javax.inject.Provider<ItemListListener> clientProvider;

    public ViewStateFactory(javax.inject.Provider<FileCache> contextProvider,
            javax.inject.Provider<FileSyncService> preferencesProvider,
            javax.inject.Provider<FileMapper> repositoryProvider,
            javax.inject.Provider<ItemListListener> clientProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public TransfersViewModel get() {
        // All four providers are queried on each call, in constructor order. Each view model
        // therefore gets whatever instances those providers return at that moment.
        return newInstance(contextProvider.get(), preferencesProvider.get(), repositoryProvider.get(), clientProvider.get());
    }

    public static ViewStateFactory create(javax.inject.Provider<FileCache> contextProvider,
            javax.inject.Provider<FileSyncService> preferencesProvider,
            javax.inject.Provider<FileMapper> repositoryProvider,
            javax.inject.Provider<ItemListListener> clientProvider) {
        return new ViewStateFactory(contextProvider, preferencesProvider, repositoryProvider, clientProvider);
    }

    /**
     * The argument order must match the TransfersViewModel constructor.
     */
    public static TransfersViewModel newInstance(FileCache context,
            FileSyncService preferences, FileMapper repository, ItemListListener client) {
        return new TransfersViewModel(context, preferences, repository, client);
    }
}
