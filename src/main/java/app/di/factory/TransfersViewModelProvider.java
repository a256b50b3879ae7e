/*
 * Builds TransfersViewModel for Dagger from four providers: a file cache, a file sync service, a
 * file mapper and an item list listener. get() resolves all four on each call and passes them to
 * newInstance, which calls the constructor. create is the static way to build this factory from
 * the providers.
 */
package app.di.factory;

import app.api.remote.ItemListListener;
import app.download.content.FileSyncService;
import app.file.cache.FileCache;
import app.mapper.FileMapper;
import dagger.internal.Factory;

public final class TransfersViewModelProvider implements Factory<TransfersViewModel> {
    public final javax.inject.Provider<FileCache> fileCacheProvider;

    public final javax.inject.Provider<FileSyncService> fileSyncServiceProvider;

    public final javax.inject.Provider<FileMapper> fileMapperProvider;

    public final javax.inject.Provider<ItemListListener> itemListListenerProvider;

    public TransfersViewModelProvider(javax.inject.Provider<FileCache> fileCacheProvider,
            javax.inject.Provider<FileSyncService> fileSyncServiceProvider,
            javax.inject.Provider<FileMapper> fileMapperProvider,
            javax.inject.Provider<ItemListListener> itemListListenerProvider) {
        this.fileCacheProvider = fileCacheProvider;
        this.fileSyncServiceProvider = fileSyncServiceProvider;
        this.fileMapperProvider = fileMapperProvider;
        this.itemListListenerProvider = itemListListenerProvider;
    }

    @Override
    public TransfersViewModel get() {
        // Returns a new TransfersViewModel on every call; the four providers are read in the same
        // order as the constructor parameters.
        return newInstance(fileCacheProvider.get(), fileSyncServiceProvider.get(), fileMapperProvider.get(), itemListListenerProvider.get());
    }

    public static TransfersViewModelProvider create(javax.inject.Provider<FileCache> fileCacheProvider,
            javax.inject.Provider<FileSyncService> fileSyncServiceProvider,
            javax.inject.Provider<FileMapper> fileMapperProvider,
            javax.inject.Provider<ItemListListener> itemListListenerProvider) {
        return new TransfersViewModelProvider(fileCacheProvider, fileSyncServiceProvider, fileMapperProvider, itemListListenerProvider);
    }

    /**
     * Values reach the TransfersViewModel constructor by position: FileCache, FileSyncService,
     * FileMapper, then ItemListListener.
     */
    public static TransfersViewModel newInstance(FileCache context,
            FileSyncService preferences, FileMapper repository, ItemListListener client) {
        return new TransfersViewModel(context, preferences, repository, client);
    }
}
