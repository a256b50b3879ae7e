/*
 * Supplies a PushHandler by gathering nine dependencies, from Context through
 * LauncherActivityFinder, and passing them with the ServiceModule to providePushHandler. The
 * constructor and create store each provider in a final field. get() resolves them all and calls
 * the static provide, which forwards them in the same order and rejects a null result. Since
 * provide is public and static, code already holding the nine instances can build a handler
 * without the providers.
 */
package app.di.module;

import android.content.Context;

import app.account.repo.AccountRepository;
import app.analytics2.AnalyticsTracker;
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
 * Builds a PushHandler through ServiceModule.providePushHandler from nine providers plus the
 * module.
 */
public final class PushHandlerFactory implements Factory<PushHandler> {
  public final ServiceModule module;

  public final Provider<Context> contextProvider;

  public final Provider<TaskCoordinator> taskCoordinatorProvider;

  /**
   * Its value reaches provide as the syncController parameter.
   */
  public final Provider<SessionController> sessionControllerProvider;

  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<SessionApi> sessionApiProvider;

  /**
   * get() resolves this to a SecurePreferencesFactory instance; provide receives that instance,
   * not the provider.
   */
  public final Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;

  /**
   * This is the app.account.repo AccountRepository, not the app.session.prefs type supplied by
   * PrefsAccountRepositoryFactory.
   */
  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<SessionFlags> sessionFlagsProvider;

  public final Provider<LauncherActivityFinder> launcherActivityFinderProvider;

  /**
   * The parameter order here, in create and in provide must match; all nine provided types differ,
   * so swapping any two fails to compile instead of miswiring.
   */
  public PushHandlerFactory(ServiceModule module, Provider<Context> contextProvider,
      Provider<TaskCoordinator> taskCoordinatorProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SessionApi> sessionApiProvider,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SessionFlags> sessionFlagsProvider,
      Provider<LauncherActivityFinder> launcherActivityFinderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.taskCoordinatorProvider = taskCoordinatorProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.trackerProvider = trackerProvider;
    this.sessionApiProvider = sessionApiProvider;
    this.securePreferencesFactoryProvider = securePreferencesFactoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionFlagsProvider = sessionFlagsProvider;
    this.launcherActivityFinderProvider = launcherActivityFinderProvider;
  }

  /**
   * Every provider is resolved on each get(), in declaration order, and nothing is cached here.
   * The positions must line up with provide()'s parameter list.
   */
  @Override
  public PushHandler get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are not
    // resolved and providePushHandler is never called.
    return provide(module, contextProvider.get(), taskCoordinatorProvider.get(), sessionControllerProvider.get(), trackerProvider.get(), sessionApiProvider.get(), securePreferencesFactoryProvider.get(), accountRepositoryProvider.get(), sessionFlagsProvider.get(), launcherActivityFinderProvider.get());
  }

  public static PushHandlerFactory create(ServiceModule module,
      Provider<Context> contextProvider,
      Provider<TaskCoordinator> taskCoordinatorProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SessionApi> sessionApiProvider,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SessionFlags> sessionFlagsProvider,
      Provider<LauncherActivityFinder> launcherActivityFinderProvider) {
    return new PushHandlerFactory(module, contextProvider, taskCoordinatorProvider, sessionControllerProvider, trackerProvider, sessionApiProvider, securePreferencesFactoryProvider, accountRepositoryProvider, sessionFlagsProvider, launcherActivityFinderProvider);
  }

  /**
   * Static, so it can be called without a factory instance. Throws NullPointerException if
   * providePushHandler returns null.
   */
  public static PushHandler provide(ServiceModule instance, Context context,
      TaskCoordinator coordinator, SessionController syncController, AnalyticsTracker tracker,
      SessionApi sessionApi, SecurePreferencesFactory securePreferencesFactoryProvider,
      AccountRepository accountRepository, SessionFlags sessionFlagsProvider,
      LauncherActivityFinder launchActivityFinder) {
    // The arguments go to providePushHandler in the order they arrive, and the handler is returned
    // as built, with no caching.
    return Preconditions.checkNotNull(instance.providePushHandler(context, coordinator, syncController, tracker, sessionApi, securePreferencesFactoryProvider, accountRepository, sessionFlagsProvider, launchActivityFinder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
