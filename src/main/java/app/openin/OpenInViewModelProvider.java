/*
 * Builds OpenInViewModel instances for Dagger. The constructor and create store six providers. get
 * resolves each provider and hands the values to newInstance, which calls the view model's
 * constructor. Nothing is cached, so each get yields a new view model built from whatever the
 * providers return at that moment. newInstance can also be called directly with values that are
 * already resolved, bypassing the providers.
 */
package app.openin;

import android.content.Context;
import app.account.repo.FileRepository;
import app.events.FileUploader;
import app.mapper.FileSystemMetaDataMapper;
import app.platform.NetworkMonitor;
import app.storage.files2.FileStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OpenInViewModelProvider implements Factory<OpenInViewModel> {
   /**
    * Each provider is resolved only inside get, so building this factory creates none of the view
    * model's dependencies.
    */
   public final Provider<NetworkMonitor> networkMonitorProvider;
   public final Provider<FileSystemMetaDataMapper> metaDataMapperProvider;
   public final Provider<FileStorage> fileStorageProvider;
   public final Provider<FileUploader> fileUploaderProvider;
   public final Provider<FileRepository> fileRepositoryProvider;
   public final Provider<Context> contextProvider;

   public OpenInViewModelProvider(Provider<NetworkMonitor> networkMonitorProvider, Provider<FileSystemMetaDataMapper> metaDataMapperProvider, Provider<FileStorage> fileStorageProvider, Provider<FileUploader> fileUploaderProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Context> contextProvider) {
      this.networkMonitorProvider = networkMonitorProvider;
      this.metaDataMapperProvider = metaDataMapperProvider;
      this.fileStorageProvider = fileStorageProvider;
      this.fileUploaderProvider = fileUploaderProvider;
      this.fileRepositoryProvider = fileRepositoryProvider;
      this.contextProvider = contextProvider;
   }

   /**
    * Does the same as the constructor but can be called statically, and it resolves no provider.
    */
   public static OpenInViewModelProvider create(Provider<NetworkMonitor> networkMonitorProvider, Provider<FileSystemMetaDataMapper> metaDataMapperProvider, Provider<FileStorage> fileStorageProvider, Provider<FileUploader> fileUploaderProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Context> contextProvider) {
      return new OpenInViewModelProvider(networkMonitorProvider, metaDataMapperProvider, fileStorageProvider, fileUploaderProvider, fileRepositoryProvider, contextProvider);
   }

   /**
    * Takes resolved values in the view model constructor's order. All six parameter types differ,
    * so the compiler rejects any call that swaps two of them.
    */
   public static OpenInViewModel newInstance(NetworkMonitor networkMonitor, FileSystemMetaDataMapper metaDataMapper, FileStorage fileStorage, FileUploader fileUploader, FileRepository fileRepository, Context context) {
      return new OpenInViewModel(networkMonitor, metaDataMapper, fileStorage, fileUploader, fileRepository, context);
   }

   @Override
   public OpenInViewModel get() {
      // Asks every provider again on each call and builds a new OpenInViewModel. Arguments must
      // keep the constructor's order: monitor, mapper, storage, uploader, repository, context.
      return newInstance(this.networkMonitorProvider.get(), this.metaDataMapperProvider.get(), this.fileStorageProvider.get(), this.fileUploaderProvider.get(), this.fileRepositoryProvider.get(), this.contextProvider.get());
   }
}
