/*
 * Supplies a FingerprintAuthService by passing a SecurePreferencesFactory and SessionFlags to
 * AppModule.createFingerprintAuthService. get() resolves both providers and hands them with the
 * module to the static provide, which null-checks the result. Nothing is stored besides the module
 * and the two providers.
 */
package app.di.module;

import app.settings.secure.SecurePreferencesFactory;
import app.session.SessionFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import security.fingerprint.FingerprintAuthService;

/**
 * Builds FingerprintAuthServiceImpl through AppModule.createFingerprintAuthService.
 */
public final class FingerprintAuthServiceFactory implements Factory<FingerprintAuthService> {
  public final AppModule module;

  /**
   * Yields the SecurePreferencesFactory that becomes the first argument of
   * createFingerprintAuthService.
   */
  public final Provider<SecurePreferencesFactory> sessionProvider;

  /**
   * Yields the SessionFlags that becomes the second argument of createFingerprintAuthService.
   */
  public final Provider<SessionFlags> authProvider;

  public FingerprintAuthServiceFactory(AppModule module,
      Provider<SecurePreferencesFactory> sessionProvider,
      Provider<SessionFlags> authProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
  }

  /**
   * Both providers are resolved on every get(), giving a new service instance per call.
   */
  @Override
  public FingerprintAuthService get() {
    // sessionProvider is resolved before authProvider; swapping the two arguments would not
    // compile, since their types differ.
    return provide(module, sessionProvider.get(), authProvider.get());
  }

  public static FingerprintAuthServiceFactory create(AppModule module,
      Provider<SecurePreferencesFactory> sessionProvider,
      Provider<SessionFlags> authProvider) {
    return new FingerprintAuthServiceFactory(module, sessionProvider, authProvider);
  }

  /**
   * Throws NullPointerException if createFingerprintAuthService returns null.
   */
  public static FingerprintAuthService provide(AppModule instance,
      SecurePreferencesFactory sessionProviderFactory, SessionFlags authProvider) {
    return Preconditions.checkNotNull(instance.createFingerprintAuthService(sessionProviderFactory, authProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
