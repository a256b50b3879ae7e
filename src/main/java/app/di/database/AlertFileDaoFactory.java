/*
 * Supplies an AlertFileDao by pulling a GarritoDatabase from its provider and passing it to the
 * static DatabaseModule.provideAlertFileDao. Each get() repeats the provider lookup and the module
 * call with no caching, and the static provideAlertFileDao serves callers that already hold a
 * database.
 */
package app.di.database;

import com.garrito.kiteworks.data.datasource.db.GarritoDatabase;

import app.alerts.dao.AlertFileDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link DatabaseModule#provideAlertFileDao}.
 */
public final class AlertFileDaoFactory implements Factory<AlertFileDao> {
  public final Provider<GarritoDatabase> databaseProvider;

  public AlertFileDaoFactory(Provider<GarritoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static AlertFileDaoFactory create(Provider<GarritoDatabase> databaseProvider) {
    return new AlertFileDaoFactory(databaseProvider);
  }

  /**
   * DatabaseModule.provideAlertFileDao is static, so no module instance is needed. A null
   * AlertFileDao throws NullPointerException here.
   */
  public static AlertFileDao provideAlertFileDao(GarritoDatabase database) {
    AlertFileDao instance = DatabaseModule.provideAlertFileDao(database);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlertFileDao get() {
    // A failure inside the database provider surfaces here before provideAlertFileDao runs.
    return provideAlertFileDao(databaseProvider.get());
  }
}
