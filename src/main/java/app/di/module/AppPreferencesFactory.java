/*
 * Builds AppPreferences for the DI graph. It pulls a SecurePreferencesFactory and an app.session
 * UserSession from their providers and hands both to SessionProviders.createAppPreferences.
 * Nothing is cached here: each get call resolves both providers and calls the module again, so
 * whether instances are shared depends on the providers and the module.
 */
package app.di.module;

import app.session.prefs.AppPreferences;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Takes the same inputs as PrefsUserSessionFactory, but passes them to createAppPreferences and yields
 * AppPreferences.
 */
public final class AppPreferencesFactory implements Factory<AppPreferences> {
  /**
   * Module instance that performs the actual construction; it is fixed when the factory is created
   * and held for the factory's whole life.
   */
  public final SessionProviders module;

  public final Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;

  public final Provider<app.session.UserSession> sessionProvider;

  public AppPreferencesFactory(SessionProviders module,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<app.session.UserSession> sessionProvider) {
    this.module = module;
    this.securePreferencesFactoryProvider = securePreferencesFactoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppPreferences get() {
    // Java evaluates arguments left to right, so the secure preferences factory is obtained before
    // the session.
    return proxyProvideAppPreferences(module, securePreferencesFactoryProvider.get(), sessionProvider.get());
  }

  public static AppPreferencesFactory create(SessionProviders module,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<app.session.UserSession> sessionProvider) {
    return new AppPreferencesFactory(module, securePreferencesFactoryProvider, sessionProvider);
  }

  /**
   * A null result from createAppPreferences becomes a NullPointerException.
   */
  public static AppPreferences proxyProvideAppPreferences(SessionProviders instance,
      SecurePreferencesFactory securePreferencesFactory, app.session.UserSession session) {
    return Preconditions.checkNotNull(instance.createAppPreferences(securePreferencesFactory, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
