/*
 * Adapts FolderNotificationFactory.createFolderNotification to Dagger's Factory interface. Each
 * get() resolves the repository and mapper providers. It then passes them through the static
 * proxyProvideFolderNotificationViewModel, which calls the module and turns a null result into an
 * exception.
 */
package app.di.foldernotification;

import app.events.folder.FolderNotificationRepository;
import app.folder.notification.FolderNotificationViewModel;
import app.mapper.FolderNotificationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the view model built by FolderNotificationFactory.createFolderNotification. Every get()
 * calls that method again, so whether the instance is new or shared depends on it.
 */
public final class FolderNotificationViewModelProvider implements Factory<FolderNotificationViewModel> {
    /**
     * The module that builds every view model from this factory. It is held unchanged for the
     * factory's lifetime.
     */
    public final FolderNotificationFactory module;

    public final Provider<FolderNotificationRepository> repositoryProvider;

    public final Provider<FolderNotificationMapper> mapperProvider;

    /**
     * Only stores references. Neither provider is called until get().
     */
    public FolderNotificationViewModelProvider(FolderNotificationFactory module, Provider<FolderNotificationRepository> repositoryProvider, Provider<FolderNotificationMapper> mapperProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static FolderNotificationViewModelProvider create(FolderNotificationFactory module, Provider<FolderNotificationRepository> repositoryProvider, Provider<FolderNotificationMapper> mapperProvider) {
        return new FolderNotificationViewModelProvider(module, repositoryProvider, mapperProvider);
    }

    /**
     * This calls createFolderNotification. A null result becomes a NullPointerException carrying
     * the message below.
     */
    public static FolderNotificationViewModel proxyProvideFolderNotificationViewModel(FolderNotificationFactory instance,
            FolderNotificationRepository repository, FolderNotificationMapper mapper) {
        return Preconditions.checkNotNull(instance.createFolderNotification(repository, mapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The repository is resolved before the mapper. If the repository provider throws, the mapper
     * provider is never called and no view model is built.
     */
    @Override
    public FolderNotificationViewModel get() {
        return proxyProvideFolderNotificationViewModel(module, repositoryProvider.get(), mapperProvider.get());
    }
}
