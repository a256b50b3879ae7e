package app.openin;

import android.content.Context;
import app.account.repo.FileRepository;
import app.events.FileUploader;
import app.mapper.FileSystemMetaDataMapper;
import app.platform.NetworkMonitor;
import app.storage.files2.FileStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names do not describe what they hold. By constructor order, viewAccessProvider holds
 * NetworkMonitor, fileSourceProvider FileSystemMetaDataMapper, appCatalogProvider FileStorage,
 * storageProvider FileUploader, preferencesProvider FileRepository and contextProvider Context.
 */
public final class OpenInDependenciesFactory implements Factory<OpenInViewModel> {
   public final Provider<NetworkMonitor> viewAccessProvider;
   public final Provider<FileSystemMetaDataMapper> fileSourceProvider;
   public final Provider<FileStorage> appCatalogProvider;
   public final Provider<FileUploader> storageProvider;
   public final Provider<FileRepository> preferencesProvider;
   public final Provider<Context> contextProvider;

   public OpenInDependenciesFactory(Provider<NetworkMonitor> networkMonitorProvider, Provider<FileSystemMetaDataMapper> metaDataMapperProvider, Provider<FileStorage> fileStorageProvider, Provider<FileUploader> fileUploaderProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Context> contextProvider) {
      this.viewAccessProvider = networkMonitorProvider;
      this.fileSourceProvider = metaDataMapperProvider;
      this.appCatalogProvider = fileStorageProvider;
      this.storageProvider = fileUploaderProvider;
      this.preferencesProvider = fileRepositoryProvider;
      this.contextProvider = contextProvider;
   }

   public static OpenInDependenciesFactory create(Provider<NetworkMonitor> networkMonitorProvider, Provider<FileSystemMetaDataMapper> metaDataMapperProvider, Provider<FileStorage> fileStorageProvider, Provider<FileUploader> fileUploaderProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Context> contextProvider) {
      return new OpenInDependenciesFactory(networkMonitorProvider, metaDataMapperProvider, fileStorageProvider, fileUploaderProvider, fileRepositoryProvider, contextProvider);
   }

   public static OpenInViewModel newInstance(NetworkMonitor networkMonitor, FileSystemMetaDataMapper metaDataMapper, FileStorage fileStorage, FileUploader fileUploader, FileRepository fileRepository, Context context) {
      return new OpenInViewModel(networkMonitor, metaDataMapper, fileStorage, fileUploader, fileRepository, context);
   }

   @Override
   public OpenInViewModel get() {
      // Asks every provider again on each call and builds a new OpenInViewModel. Arguments must
      // keep the constructor's order: monitor, mapper, storage, uploader, repository, context.
      return newInstance(this.viewAccessProvider.get(), this.fileSourceProvider.get(), this.appCatalogProvider.get(), this.storageProvider.get(), this.preferencesProvider.get(), this.contextProvider.get());
   }
}
