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
public final class ModelProviderFactory implements Factory<FolderNotificationViewModel> {
    public final FolderNotificationFactory module;

    public final Provider<FolderNotificationRepository> loaderProvider;

    public final Provider<FolderNotificationMapper> configProvider;

    public ModelProviderFactory(FolderNotificationFactory module, Provider<FolderNotificationRepository> loaderProvider, Provider<FolderNotificationMapper> configProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.configProvider = configProvider;
    }

    public static ModelProviderFactory create(FolderNotificationFactory module, Provider<FolderNotificationRepository> loaderProvider, Provider<FolderNotificationMapper> configProvider) {
        return new ModelProviderFactory(module, loaderProvider, configProvider);
    }

    /**
     * This calls createFolderNotification. A null result becomes a NullPointerException carrying
     * the message below.
     */
    public static FolderNotificationViewModel proxyProvideModel(FolderNotificationFactory instance,
            FolderNotificationRepository repository, FolderNotificationMapper mapper) {
        return Preconditions.checkNotNull(instance.createFolderNotification(repository, mapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FolderNotificationViewModel get() {
        // loaderProvider gives the repository and configProvider gives the mapper.
        return proxyProvideModel(module, loaderProvider.get(), configProvider.get());
    }
}
