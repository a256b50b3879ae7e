/*
 * Supplies an AlertDao for injection by taking a GarritoDatabase from its provider and handing it
 * to the static DatabaseModule.provideAlertDao. Nothing is cached, so every get() asks the
 * provider again and makes a fresh provideAlertDao call, and the static method lets code that
 * already holds a database skip the factory.
 */
package app.di.database;

import com.garrito.kiteworks.data.datasource.db.GarritoDatabase;

import app.alerts.dao.AlertDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link DatabaseModule#provideAlertDao}.
 */
public final class AlertDaoFactory implements Factory<AlertDao> {
  public final Provider<GarritoDatabase> databaseProvider;

  public AlertDaoFactory(Provider<GarritoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static AlertDaoFactory create(Provider<GarritoDatabase> databaseProvider) {
    return new AlertDaoFactory(databaseProvider);
  }

  /**
   * DatabaseModule.provideAlertDao is static, so this factory holds no module. A null DAO fails
   * here with a NullPointerException.
   */
  public static AlertDao provideAlertDao(GarritoDatabase database) {
    AlertDao instance = DatabaseModule.provideAlertDao(database);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlertDao get() {
    // The database provider is read once per call, and its scope decides whether each DAO sees the
    // same database.
    return provideAlertDao(databaseProvider.get());
  }
}
