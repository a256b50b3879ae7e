/*
 * Builds SharedFileRepository instances for Dagger from six providers, one per constructor
 * argument. create or the constructor stores the providers. get asks each one for a value in
 * constructor order and passes them to newInstance, which calls the SharedFileRepository
 * constructor. Nothing is cached, so every get yields a new repository.
 */
package app.alert;

import com.garrito.kiteworks.domain.entity.WorkspaceContentSorter;

import app.account.repo.FileRepository;
import app.alert.store.FileStore;
import app.api.remote.SharedFilesApi;
import app.events.file.EventBus;
import app.session.prefs.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedFileRepository_Factory implements Factory<SharedFileRepository> {
  /**
   * Supplies a SharedFilesApi despite its name; get passes its value as the repository's first
   * argument, pagedDataSource.
   */
  public final Provider<SharedFilesApi> pagedDataSourceProvider;

  public final Provider<FileStore> fileStoreProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<WorkspaceContentSorter> sorterProvider;

  public final Provider<FileRepository> fileRepositoryProvider;

  public final Provider<EventBus> eventBusProvider;

  public SharedFileRepository_Factory(Provider<SharedFilesApi> pagedDataSourceProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<WorkspaceContentSorter> sorterProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.pagedDataSourceProvider = pagedDataSourceProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sorterProvider = sorterProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static entry point that forwards the six providers unchanged to the constructor.
   */
  public static SharedFileRepository_Factory create(Provider<SharedFilesApi> pagedDataSourceProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<WorkspaceContentSorter> sorterProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new SharedFileRepository_Factory(pagedDataSourceProvider, fileStoreProvider, appPreferencesProvider, sorterProvider, fileRepositoryProvider, eventBusProvider);
  }

  public static SharedFileRepository newInstance(SharedFilesApi pagedDataSource,
      FileStore fileStore, AppPreferences appPreferences, WorkspaceContentSorter sorter,
      FileRepository fileRepository, EventBus eventBus) {
    return new SharedFileRepository(pagedDataSource, fileStore, appPreferences, sorter, fileRepository, eventBus);
  }

  @Override
  public SharedFileRepository get() {
    // Providers are resolved left to right in the order the repository constructor expects; a
    // provider that throws stops the build before any repository exists.
    return newInstance(pagedDataSourceProvider.get(), fileStoreProvider.get(), appPreferencesProvider.get(), sorterProvider.get(), fileRepositoryProvider.get(), eventBusProvider.get());
  }
}
