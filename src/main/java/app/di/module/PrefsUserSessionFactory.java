/*
 * Produces the app.session.prefs UserSession by resolving a SecurePreferencesFactory and an
 * app.session UserSession and passing both to SessionProviders.createSession. The inputs are the
 * same as those of the AppPreferences factory in this package, but the module method and result
 * type differ. No value is retained between get calls.
 */
package app.di.module;

import app.session.prefs.UserSession;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrefsUserSessionFactory implements Factory<UserSession> {
  public final SessionProviders module;

  public final Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;

  /**
   * Holds the app.session type, which is distinct from the app.session.prefs UserSession this
   * factory returns; the full name avoids a clash with the import.
   */
  public final Provider<app.session.UserSession> sessionProvider;

  public PrefsUserSessionFactory(SessionProviders module,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<app.session.UserSession> sessionProvider) {
    this.module = module;
    this.securePreferencesFactoryProvider = securePreferencesFactoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserSession get() {
    // The secure preferences factory is resolved first, then the session.
    return proxyProvidePrefsUserSession(module, securePreferencesFactoryProvider.get(), sessionProvider.get());
  }

  public static PrefsUserSessionFactory create(SessionProviders module,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<app.session.UserSession> sessionProvider) {
    return new PrefsUserSessionFactory(module, securePreferencesFactoryProvider, sessionProvider);
  }

  /**
   * A null from createSession throws NullPointerException with the message below.
   */
  public static UserSession proxyProvidePrefsUserSession(SessionProviders instance,
      SecurePreferencesFactory securePreferencesFactory, app.session.UserSession session) {
    return Preconditions.checkNotNull(instance.createSession(securePreferencesFactory, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
