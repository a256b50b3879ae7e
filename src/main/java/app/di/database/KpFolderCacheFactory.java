/*
 * Builds a FolderCache from a SQLite database, a file DAO, a folder DAO and a folder observer by
 * passing them to RepositoryModule.provideKpCache. The constructor and create() only store the
 * providers. get() resolves them and calls the static provideKpFolderCache, which also serves
 * callers that already hold the four values and rejects a null result.
 */
package app.di.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.alerts.dao.FileDao;
import app.alerts.dao.FolderDao;
import app.data.observer.FolderObserver;
import app.alert.store.FolderCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideKpCache}.
 */
public final class KpFolderCacheFactory implements Factory<FolderCache> {
  public final RepositoryModule module;

  public final Provider<SupportSQLiteDatabase> sqliteProvider;

  /**
   * FileDao and FolderDao are distinct types, so swapping this provider with indexProvider fails
   * to compile.
   */
  public final Provider<FileDao> tableProvider;

  public final Provider<FolderDao> indexProvider;

  public final Provider<FolderObserver> helperProvider;

  public KpFolderCacheFactory(RepositoryModule module, Provider<SupportSQLiteDatabase> sqliteProvider,
      Provider<FileDao> tableProvider, Provider<FolderDao> indexProvider,
      Provider<FolderObserver> helperProvider) {
    this.module = module;
    this.sqliteProvider = sqliteProvider;
    this.tableProvider = tableProvider;
    this.indexProvider = indexProvider;
    this.helperProvider = helperProvider;
  }

  public static KpFolderCacheFactory create(RepositoryModule module,
      Provider<SupportSQLiteDatabase> sqliteProvider, Provider<FileDao> tableProvider,
      Provider<FolderDao> indexProvider, Provider<FolderObserver> helperProvider) {
    return new KpFolderCacheFactory(module, sqliteProvider, tableProvider, indexProvider, helperProvider);
  }

  public static FolderCache provideKpFolderCache(RepositoryModule module,
      SupportSQLiteDatabase sqlite, FileDao table, FolderDao index, FolderObserver helper) {
    // Delegates to provideKpCache with database, file DAO, folder DAO and observer in that order.
    // A null FolderCache throws NullPointerException here.
    FolderCache instance = module.provideKpCache(sqlite, table, index, helper);
    // checkNotNull passes a non-null FolderCache through unchanged.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FolderCache get() {
    // Java evaluates these provider calls left to right. Each get() builds a new FolderCache.
    return provideKpFolderCache(module, sqliteProvider.get(), tableProvider.get(), indexProvider.get(), helperProvider.get());
  }
}
