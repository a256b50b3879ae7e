package app.di.module;

import android.content.Context;

import app.account.repo.AccountRepository;
import app.analytics2.AnalyticsTracker2;
import app.api.remote.SessionApi;
import app.launcher.LauncherActivityFinder;
import app.push.handler.PushHandler;
import app.session.SessionFlags;
import app.session.dispatch.SessionController;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import task.binding.TaskCoordinator;

/**
 * Builds a PushHandler through ServiceModule.provideSyncHandler from nine providers plus the
 * module.
 */
public final class ServiceFactory implements Factory<PushHandler> {
  public final ServiceModule module;

  public final Provider<Context> contextProvider;

  /**
   * Field names do not follow their types. sessionProvider supplies TaskCoordinator, syncProvider
   * supplies SessionController, storageProvider supplies AnalyticsTracker2, sessionStoreProvider
   * supplies SessionApi, localStoreProvider supplies AccountRepository and eventBusProvider
   * supplies LauncherActivityFinder.
   */
  public final Provider<TaskCoordinator> sessionProvider;

  public final Provider<SessionController> syncProvider;

  public final Provider<AnalyticsTracker2> storageProvider;

  public final Provider<SessionApi> sessionStoreProvider;

  public final Provider<SecurePreferencesFactory> sessionProviderFactory;

  public final Provider<AccountRepository> localStoreProvider;

  public final Provider<SessionFlags> authProvider;

  public final Provider<LauncherActivityFinder> eventBusProvider;

  public ServiceFactory(ServiceModule module, Provider<Context> contextProvider,
      Provider<TaskCoordinator> sessionProvider,
      Provider<SessionController> syncProvider,
      Provider<AnalyticsTracker2> storageProvider,
      Provider<SessionApi> sessionStoreProvider,
      Provider<SecurePreferencesFactory> sessionProviderFactory,
      Provider<AccountRepository> localStoreProvider,
      Provider<SessionFlags> authProvider,
      Provider<LauncherActivityFinder> eventBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.storageProvider = storageProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.sessionProviderFactory = sessionProviderFactory;
    this.localStoreProvider = localStoreProvider;
    this.authProvider = authProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every provider is resolved on each get(), in declaration order, and nothing is cached here.
   * The positions must line up with provide()'s parameter list.
   */
  @Override
  public PushHandler get() {
    return provide(module, contextProvider.get(), sessionProvider.get(), syncProvider.get(), storageProvider.get(), sessionStoreProvider.get(), sessionProviderFactory.get(), localStoreProvider.get(), authProvider.get(), eventBusProvider.get());
  }

  public static ServiceFactory create(ServiceModule module,
      Provider<Context> contextProvider,
      Provider<TaskCoordinator> sessionProvider,
      Provider<SessionController> syncProvider,
      Provider<AnalyticsTracker2> storageProvider,
      Provider<SessionApi> sessionStoreProvider,
      Provider<SecurePreferencesFactory> sessionProviderFactory,
      Provider<AccountRepository> localStoreProvider,
      Provider<SessionFlags> authProvider,
      Provider<LauncherActivityFinder> eventBusProvider) {
    return new ServiceFactory(module, contextProvider, sessionProvider, syncProvider, storageProvider, sessionStoreProvider, sessionProviderFactory, localStoreProvider, authProvider, eventBusProvider);
  }

  /**
   * Static, so it can be called without a factory instance. Throws NullPointerException if
   * provideSyncHandler returns null.
   */
  public static PushHandler provide(ServiceModule instance, Context context,
      TaskCoordinator coordinator, SessionController syncController, AnalyticsTracker2 tracker,
      SessionApi sessionApi, SecurePreferencesFactory sessionProviderFactory,
      AccountRepository accountRepository, SessionFlags authProvider,
      LauncherActivityFinder launchActivityFinder) {
    return Preconditions.checkNotNull(instance.provideSyncHandler(context, coordinator, syncController, tracker, sessionApi, sessionProviderFactory, accountRepository, authProvider, launchActivityFinder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
