/*
 * Supplies SessionApi by resolving a PushTokenUpdater and a PushTokenRepository and passing them
 * to ApiDataSourceModule.createSessionApi. Each get call resolves both providers and calls the
 * module again; no instance is kept here, so any sharing must come from the providers or the
 * module.
 */
package app.di.module;

import app.api.remote.SessionApi;
import app.data.account.PushTokenRepository;
import app.error.di.PushTokenUpdater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionApiFactory implements Factory<SessionApi> {
  /**
   * Module whose createSessionApi does the construction; it is fixed at creation.
   */
  public final ApiDataSourceModule module;

  public final Provider<PushTokenUpdater> pushTokenUpdaterProvider;

  public final Provider<PushTokenRepository> pushTokenRepositoryProvider;

  public SessionApiFactory(ApiDataSourceModule module,
      Provider<PushTokenUpdater> pushTokenUpdaterProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider) {
    this.module = module;
    this.pushTokenUpdaterProvider = pushTokenUpdaterProvider;
    this.pushTokenRepositoryProvider = pushTokenRepositoryProvider;
  }

  @Override
  public SessionApi get() {
    // The updater is resolved before the repository, matching the order in which createSessionApi
    // takes its arguments.
    return proxyProvideSessionApi(module, pushTokenUpdaterProvider.get(), pushTokenRepositoryProvider.get());
  }

  public static SessionApiFactory create(ApiDataSourceModule module,
      Provider<PushTokenUpdater> pushTokenUpdaterProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider) {
    // Same as calling the constructor directly; the arguments are stored unchecked.
    return new SessionApiFactory(module, pushTokenUpdaterProvider, pushTokenRepositoryProvider);
  }

  /**
   * A null from createSessionApi throws NullPointerException.
   */
  public static SessionApi proxyProvideSessionApi(ApiDataSourceModule instance,
      PushTokenUpdater pushTokenUpdater, PushTokenRepository pushTokenRepository) {
    return Preconditions.checkNotNull(instance.createSessionApi(pushTokenUpdater, pushTokenRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
