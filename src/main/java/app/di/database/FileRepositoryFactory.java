package app.di.database;

import com.garrito.kiteworks.domain.service.workspace.SyncManager;

import app.api.remote.OfflineFileApi;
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
 * Factory for {@link RepositoryModule#provideSyncStrategy}.
 */
public final class SyncControllerFactory implements Factory<FileRepository> {
  public final RepositoryModule module;

  public final Provider<TimestampCache> sqliteStoreProvider;

  public final Provider<FileMetaCache> linkStoreProvider;

  public final Provider<FileSyncCache> keyStoreProvider;

  /**
   * Supplies the SessionController despite the field name.
   */
  public final Provider<SessionController> cryptoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<OfflineFileApi> mapperProvider;

  public final Provider<EventBus> helperProvider;

  /**
   * Each provider has a distinct type, so a mix-up in order fails to compile rather than wiring
   * the wrong object.
   */
  public SyncControllerFactory(RepositoryModule module, Provider<TimestampCache> sqliteStoreProvider,
      Provider<FileMetaCache> linkStoreProvider, Provider<FileSyncCache> keyStoreProvider,
      Provider<SessionController> cryptoProvider, Provider<SyncManager> syncManagerProvider,
      Provider<OfflineFileApi> mapperProvider, Provider<EventBus> helperProvider) {
    this.module = module;
    this.sqliteStoreProvider = sqliteStoreProvider;
    this.linkStoreProvider = linkStoreProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.cryptoProvider = cryptoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.mapperProvider = mapperProvider;
    this.helperProvider = helperProvider;
  }

  public static SyncControllerFactory create(RepositoryModule module,
      Provider<TimestampCache> sqliteStoreProvider, Provider<FileMetaCache> linkStoreProvider,
      Provider<FileSyncCache> keyStoreProvider, Provider<SessionController> cryptoProvider,
      Provider<SyncManager> syncManagerProvider, Provider<OfflineFileApi> mapperProvider,
      Provider<EventBus> helperProvider) {
    return new SyncControllerFactory(module, sqliteStoreProvider, linkStoreProvider, keyStoreProvider, cryptoProvider, syncManagerProvider, mapperProvider, helperProvider);
  }

  /**
   * Static path for building a FileRepository without this factory.
   */
  public static FileRepository provideSyncController(RepositoryModule module,
      TimestampCache sqliteStore, FileMetaCache linkStore, FileSyncCache keyStore,
      SessionController crypto, SyncManager syncManager, OfflineFileApi mapper,
      EventBus helper) {
    // Argument order must match provideSyncStrategy: TimestampCache, FileMetaCache, FileSyncCache,
    // SessionController, SyncManager, OfflineFileApi, EventBus. A null result throws
    // NullPointerException.
    FileRepository instance = module.provideSyncStrategy(sqliteStore, linkStore, keyStore, crypto, syncManager, mapper, helper);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileRepository get() {
    // All seven providers are asked on every get(), left to right. A failing provider aborts
    // before provideSyncStrategy runs.
    return provideSyncController(module, sqliteStoreProvider.get(), linkStoreProvider.get(), keyStoreProvider.get(), cryptoProvider.get(), syncManagerProvider.get(), mapperProvider.get(), helperProvider.get());
  }
}
