/*
 * Produces a FileCache by resolving a SupportSQLiteDatabase, a FileDao and a FileEntityObserver,
 * then passing them to RepositoryModule.provideKpStore. The static method is named
 * provideKpFileCache but calls provideKpStore, so searching for either name finds only half of the
 * path. Each get() resolves all three providers again and makes a new module call, and a null
 * result becomes a NullPointerException.
 */
package app.di.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.alerts.dao.FileDao;
import app.data.observer.FileEntityObserver;
import app.alert.store.FileCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideKpStore}.
 */
public final class KpFileCacheFactory implements Factory<FileCache> {
  public final RepositoryModule module;

  public final Provider<SupportSQLiteDatabase> sqliteProvider;

  public final Provider<FileDao> tableProvider;

  public final Provider<FileEntityObserver> columnProvider;

  public KpFileCacheFactory(RepositoryModule module, Provider<SupportSQLiteDatabase> sqliteProvider,
      Provider<FileDao> tableProvider, Provider<FileEntityObserver> columnProvider) {
    this.module = module;
    this.sqliteProvider = sqliteProvider;
    this.tableProvider = tableProvider;
    this.columnProvider = columnProvider;
  }

  public static KpFileCacheFactory create(RepositoryModule module,
      Provider<SupportSQLiteDatabase> sqliteProvider, Provider<FileDao> tableProvider,
      Provider<FileEntityObserver> columnProvider) {
    return new KpFileCacheFactory(module, sqliteProvider, tableProvider, columnProvider);
  }

  public static FileCache provideKpFileCache(RepositoryModule module,
      SupportSQLiteDatabase sqlite, FileDao table, FileEntityObserver column) {
    // The arguments go in the order database, DAO, observer, matching the constructor's provider
    // order.
    FileCache instance = module.provideKpStore(sqlite, table, column);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileCache get() {
    // The SQLite provider is asked before the DAO and the observer. If it throws, the other two
    // are never resolved.
    return provideKpFileCache(module, sqliteProvider.get(), tableProvider.get(), columnProvider.get());
  }
}
