/*
 * Supplies AvatarSource by resolving four providers and passing their values to
 * SessionProviders.createAvatarSource, with a NullPointerException on a null result. Two different
 * UserSession types take part: sessionProvider yields app.session.UserSession, while
 * userSessionProvider yields the app.session.prefs UserSession imported above. Each get call
 * resolves all four providers anew, and no result is stored between calls.
 */
package app.di.module;

import app.account.api.ApiVersionRouter;
import app.avatar.AvatarSource;
import app.session.prefs.AppPreferences;
import app.session.prefs.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AvatarSourceFactory implements Factory<AvatarSource> {
  public final SessionProviders module;

  /**
   * Fully qualified because the simple name UserSession is already bound by import to the
   * app.session.prefs type used by the next field.
   */
  public final Provider<app.session.UserSession> sessionProvider;

  public final Provider<UserSession> userSessionProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<ApiVersionRouter> apiVersionRouterProvider;

  public AvatarSourceFactory(SessionProviders module, Provider<app.session.UserSession> sessionProvider,
      Provider<UserSession> userSessionProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ApiVersionRouter> apiVersionRouterProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.userSessionProvider = userSessionProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiVersionRouterProvider = apiVersionRouterProvider;
  }

  @Override
  public AvatarSource get() {
    // Providers are queried in argument order: session, prefs user session, preferences, then the
    // API version router. An exception from any of them stops the remaining lookups and the module
    // call.
    return proxyProvideAvatarSource(module, sessionProvider.get(), userSessionProvider.get(), appPreferencesProvider.get(), apiVersionRouterProvider.get());
  }

  public static AvatarSourceFactory create(SessionProviders module,
      Provider<app.session.UserSession> sessionProvider,
      Provider<UserSession> userSessionProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ApiVersionRouter> apiVersionRouterProvider) {
    return new AvatarSourceFactory(module, sessionProvider, userSessionProvider, appPreferencesProvider, apiVersionRouterProvider);
  }

  /**
   * A null from createAvatarSource ends in NullPointerException.
   */
  public static AvatarSource proxyProvideAvatarSource(SessionProviders instance,
      app.session.UserSession session, UserSession userSession, AppPreferences appPreferences,
      ApiVersionRouter apiVersionRouter) {
    return Preconditions.checkNotNull(instance.createAvatarSource(session, userSession, appPreferences, apiVersionRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
