/*
 * Builds a TimestampCache from a SupportSQLiteDatabase plus a RecentFileDao and a RecentFolderDao,
 * passed to RepositoryModule.provideTimestampCache. The constructor and create() store the
 * providers, get() resolves them in a fixed order, and the static provideTimestampCache calls the
 * module and rejects null. Because the factory holds no instance, each get() produces a new module
 * call.
 */
package app.di.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.alerts.dao.RecentFileDao;
import app.alerts.dao.RecentFolderDao;
import app.alert.store.TimestampCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideTimestampCache}.
 */
public final class TimestampCacheFactory implements Factory<TimestampCache> {
  public final RepositoryModule module;

  public final Provider<SupportSQLiteDatabase> sqliteProvider;

  /**
   * Supplies the file-side DAO. It has a different type from secondDaoProvider, so the compiler
   * catches a swap of the two.
   */
  public final Provider<RecentFileDao> firstDaoProvider;

  public final Provider<RecentFolderDao> secondDaoProvider;

  public TimestampCacheFactory(RepositoryModule module, Provider<SupportSQLiteDatabase> sqliteProvider,
      Provider<RecentFileDao> firstDaoProvider, Provider<RecentFolderDao> secondDaoProvider) {
    this.module = module;
    this.sqliteProvider = sqliteProvider;
    this.firstDaoProvider = firstDaoProvider;
    this.secondDaoProvider = secondDaoProvider;
  }

  public static TimestampCacheFactory create(RepositoryModule module,
      Provider<SupportSQLiteDatabase> sqliteProvider, Provider<RecentFileDao> firstDaoProvider,
      Provider<RecentFolderDao> secondDaoProvider) {
    return new TimestampCacheFactory(module, sqliteProvider, firstDaoProvider, secondDaoProvider);
  }

  public static TimestampCache provideTimestampCache(RepositoryModule module,
      SupportSQLiteDatabase sqlite, RecentFileDao firstDao, RecentFolderDao secondDao) {
    // The same SQLite handle goes to the module alongside both DAOs, and the DAOs themselves come
    // from separate providers.
    TimestampCache instance = module.provideTimestampCache(sqlite, firstDao, secondDao);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimestampCache get() {
    // Providers are resolved left to right: database, then file DAO, then folder DAO. An exception
    // from one skips the rest and the module call.
    return provideTimestampCache(module, sqliteProvider.get(), firstDaoProvider.get(), secondDaoProvider.get());
  }
}
