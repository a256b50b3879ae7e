/*
 * Supplies a FileMetaCache for injection: each get() pulls the current database and
 * FileSystemMetaDataDao from the two providers and passes them to
 * RepositoryModule.provideFileMetaCache, which wraps them in a new FileMetaDataDao. The static
 * provideFileMetaCache applies the same null check without needing a factory instance.
 */
package app.di.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.alerts.dao.FileSystemMetaDataDao;
import app.alert.store.FileMetaCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves the database and DAO from their providers on every get() and hands them to
 * RepositoryModule.provideFileMetaCache.
 */
public final class FileMetaCacheFactory implements Factory<FileMetaCache> {
  /**
   * RepositoryModule declares no fields, so one module instance can back every call.
   */
  public final RepositoryModule module;

  public final Provider<SupportSQLiteDatabase> databaseProvider;

  /**
   * Read on every get() and never cached here, so the DAO used follows whatever the provider
   * returns at that moment.
   */
  public final Provider<FileSystemMetaDataDao> dSProvider;

  public FileMetaCacheFactory(RepositoryModule module,
      Provider<SupportSQLiteDatabase> databaseProvider,
      Provider<FileSystemMetaDataDao> dSProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.dSProvider = dSProvider;
  }

  @Override
  public FileMetaCache get() {
    return provideFileMetaCache(module, databaseProvider.get(), dSProvider.get());
  }

  public static FileMetaCacheFactory create(RepositoryModule module,
      Provider<SupportSQLiteDatabase> databaseProvider,
      Provider<FileSystemMetaDataDao> dSProvider) {
    return new FileMetaCacheFactory(module, databaseProvider, dSProvider);
  }

  public static FileMetaCache provideFileMetaCache(RepositoryModule instance,
      SupportSQLiteDatabase db, FileSystemMetaDataDao dao) {
    // A null from the module becomes a NullPointerException carrying this message; otherwise the
    // module's result is returned unchanged.
    return Preconditions.checkNotNull(instance.provideFileMetaCache(db, dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
