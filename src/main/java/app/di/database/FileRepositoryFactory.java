/*
 * Builds a FileRepository by resolving seven providers (timestamp cache, file metadata cache, file
 * sync cache, session controller, sync manager, recent-items API and event bus) and passing their
 * values to RepositoryModule.provideFileRepository. The constructor and create() only store the
 * providers, and resolution waits for get(). get() routes through the static
 * provideFileRepository, so the null check covers both the factory path and direct static calls.
 * No FileRepository is kept in this class between calls.
 */
package app.di.database;

import com.garrito.kiteworks.domain.service.workspace.SyncManager;

import app.api.remote.RecentItemsApi;
import app.alert.store.FileMetaCache;
import app.alert.store.FileSyncCache;
import app.alert.store.TimestampCache;
import app.account.repo.FileRepository;
import app.events.file.EventBus;
import app.session.dispatch.SessionController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideFileRepository}.
 */
public final class FileRepositoryFactory implements Factory<FileRepository> {
  /**
   * Fixed at construction and receives every provideFileRepository call.
   */
  public final RepositoryModule module;

  /**
   * Supplies the TimestampCache, the first module argument.
   */
  public final Provider<TimestampCache> sqliteStoreProvider;

  /**
   * Supplies the FileMetaCache, the second module argument.
   */
  public final Provider<FileMetaCache> linkStoreProvider;

  /**
   * Supplies the FileSyncCache, the third module argument.
   */
  public final Provider<FileSyncCache> keyStoreProvider;

  public final Provider<SessionController> sessionControllerProvider;

  public final Provider<SyncManager> syncManagerProvider;

  /**
   * Supplies the RecentItemsApi, the sixth module argument.
   */
  public final Provider<RecentItemsApi> mapperProvider;

  /**
   * Supplies the EventBus, the last module argument.
   */
  public final Provider<EventBus> helperProvider;

  /**
   * Each provider has a distinct type, so a mix-up in order fails to compile rather than wiring
   * the wrong object.
   */
  public FileRepositoryFactory(RepositoryModule module, Provider<TimestampCache> sqliteStoreProvider,
      Provider<FileMetaCache> linkStoreProvider, Provider<FileSyncCache> keyStoreProvider,
      Provider<SessionController> sessionControllerProvider, Provider<SyncManager> syncManagerProvider,
      Provider<RecentItemsApi> mapperProvider, Provider<EventBus> helperProvider) {
    this.module = module;
    this.sqliteStoreProvider = sqliteStoreProvider;
    this.linkStoreProvider = linkStoreProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.mapperProvider = mapperProvider;
    this.helperProvider = helperProvider;
  }

  public static FileRepositoryFactory create(RepositoryModule module,
      Provider<TimestampCache> sqliteStoreProvider, Provider<FileMetaCache> linkStoreProvider,
      Provider<FileSyncCache> keyStoreProvider, Provider<SessionController> sessionControllerProvider,
      Provider<SyncManager> syncManagerProvider, Provider<RecentItemsApi> mapperProvider,
      Provider<EventBus> helperProvider) {
    // Passes all eight arguments on unchanged, in constructor order.
    return new FileRepositoryFactory(module, sqliteStoreProvider, linkStoreProvider, keyStoreProvider, sessionControllerProvider, syncManagerProvider, mapperProvider, helperProvider);
  }

  /**
   * Static path for building a FileRepository without this factory.
   */
  public static FileRepository provideFileRepository(RepositoryModule module,
      TimestampCache sqliteStore, FileMetaCache linkStore, FileSyncCache keyStore,
      SessionController sessionController, SyncManager syncManager, RecentItemsApi mapper,
      EventBus helper) {
    // Argument order must match provideFileRepository: TimestampCache, FileMetaCache, FileSyncCache,
    // SessionController, SyncManager, RecentItemsApi, EventBus. A null result throws
    // NullPointerException.
    FileRepository instance = module.provideFileRepository(sqliteStore, linkStore, keyStore, sessionController, syncManager, mapper, helper);
    // A non-null FileRepository passes through checkNotNull as the same object.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileRepository get() {
    // All seven providers are asked on every get(), left to right. A failing provider aborts
    // before provideFileRepository runs.
    return provideFileRepository(module, sqliteStoreProvider.get(), linkStoreProvider.get(), keyStoreProvider.get(), sessionControllerProvider.get(), syncManagerProvider.get(), mapperProvider.get(), helperProvider.get());
  }
}
