package app.di.database;

import com.garrito.kiteworks.data.datasource.db.GarritoDatabase;

import app.alerts.dao.AlertFileDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link DatabaseModule#provideFolderDao}.
 */
public final class CacheDaoFactory implements Factory<AlertFileDao> {
  public final Provider<GarritoDatabase> databaseProvider;

  public CacheDaoFactory(Provider<GarritoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static CacheDaoFactory create(Provider<GarritoDatabase> databaseProvider) {
    return new CacheDaoFactory(databaseProvider);
  }

  /**
   * DatabaseModule.provideFolderDao is static, so no module instance is needed. A null
   * AlertFileDao throws NullPointerException here.
   */
  public static AlertFileDao provideCacheDao(GarritoDatabase database) {
    AlertFileDao instance = DatabaseModule.provideFolderDao(database);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlertFileDao get() {
    // The database provider is queried on every get().
    return provideCacheDao(databaseProvider.get());
  }
}
