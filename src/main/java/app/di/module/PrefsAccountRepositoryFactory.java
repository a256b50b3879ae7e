/*
 * Supplies an AccountRepository from a SecurePreferencesFactory by calling
 * AppModule.getAccountRepository. get() resolves the preferences factory and passes it with the
 * module to the static provide, which rejects a null result. Only the module and one provider are
 * held.
 */
package app.di.module;

import app.session.prefs.AccountRepository;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies app.session.prefs.AccountRepository, not the app.account.repo type, through
 * AppModule.getAccountRepository.
 */
public final class PrefsAccountRepositoryFactory implements Factory<AccountRepository> {
  public final AppModule module;

  /**
   * Typed as SecurePreferencesFactory; the resolved value is passed unchanged as the only argument
   * of getAccountRepository.
   */
  public final Provider<SecurePreferencesFactory> sessionProvider;

  public PrefsAccountRepositoryFactory(AppModule module,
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

  public static PrefsAccountRepositoryFactory create(AppModule module,
      Provider<SecurePreferencesFactory> sessionProvider) {
    // No argument is checked here; a null provider fails only when get() calls it.
    return new PrefsAccountRepositoryFactory(module, sessionProvider);
  }

  /**
   * Throws NullPointerException if getAccountRepository returns null.
   */
  public static AccountRepository provide(AppModule instance,
      SecurePreferencesFactory sessionProvider) {
    return Preconditions.checkNotNull(instance.getAccountRepository(sessionProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
