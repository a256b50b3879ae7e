package app.di.module;

import app.session.prefs.AccountRepository;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies app.session.prefs.AccountRepository, not the app.account.repo type, through
 * AppModule.getSession.
 */
public final class ControllerFactory implements Factory<AccountRepository> {
  public final AppModule module;

  public final Provider<SecurePreferencesFactory> sessionProvider;

  public ControllerFactory(AppModule module,
      Provider<SecurePreferencesFactory> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each get() resolves the preferences factory again and calls createSettings on it.
   */
  @Override
  public AccountRepository get() {
    return provide(module, sessionProvider.get());
  }

  public static ControllerFactory create(AppModule module,
      Provider<SecurePreferencesFactory> sessionProvider) {
    return new ControllerFactory(module, sessionProvider);
  }

  /**
   * Throws NullPointerException if getSession returns null.
   */
  public static AccountRepository provide(AppModule instance,
      SecurePreferencesFactory sessionProvider) {
    return Preconditions.checkNotNull(instance.getSession(sessionProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
