/*
 * Builds an AlertDataSourceRouter by passing two FolderCache instances to
 * RepositoryModule.provideDualCache and turning a null result into a NullPointerException. On each
 * get() the first provider is read, then the second, and both are passed by position. The order of
 * the two same-typed providers in the constructor and create() therefore decides which cache the
 * module gets as first.
 */
package app.di.database;

import app.alerts.repository.AlertDataSourceRouter;
import app.alert.store.FolderCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideDualCache}.
 */
public final class AlertDataSourceRouterFactory implements Factory<AlertDataSourceRouter> {
  /**
   * Unlike the static DatabaseModule calls, provideDualCache is called on this instance, so a null
   * module fails in get().
   */
  public final RepositoryModule module;

  public final Provider<FolderCache> firstProvider;

  public final Provider<FolderCache> secondProvider;

  public AlertDataSourceRouterFactory(RepositoryModule module, Provider<FolderCache> firstProvider,
      Provider<FolderCache> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AlertDataSourceRouterFactory create(RepositoryModule module,
      Provider<FolderCache> firstProvider, Provider<FolderCache> secondProvider) {
    return new AlertDataSourceRouterFactory(module, firstProvider, secondProvider);
  }

  public static AlertDataSourceRouter provideAlertDataSourceRouter(RepositoryModule module,
      FolderCache first, FolderCache second) {
    // Both arguments are FolderCache, so swapping them still compiles but changes which cache the
    // module receives first.
    AlertDataSourceRouter instance = module.provideDualCache(first, second);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlertDataSourceRouter get() {
    return provideAlertDataSourceRouter(module, firstProvider.get(), secondProvider.get());
  }
}
