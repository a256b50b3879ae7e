package app.di.database;

import com.garrito.kiteworks.data.datasource.db.GarritoDatabase;

import app.alerts.dao.AlertDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link DatabaseModule#provideFileDao}.
 */
public final class LocalDaoFactory implements Factory<AlertDao> {
  public final Provider<GarritoDatabase> databaseProvider;

  public LocalDaoFactory(Provider<GarritoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static LocalDaoFactory create(Provider<GarritoDatabase> databaseProvider) {
    return new LocalDaoFactory(databaseProvider);
  }

  /**
   * DatabaseModule.provideFileDao is static, so this factory holds no module. A null DAO fails
   * here with a NullPointerException.
   */
  public static AlertDao provideLocalDao(GarritoDatabase database) {
    AlertDao instance = DatabaseModule.provideFileDao(database);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlertDao get() {
    // Asks the database provider again on every call.
    return provideLocalDao(databaseProvider.get());
  }
}
