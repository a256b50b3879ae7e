package app.di.module;

import app.settings.secure.SecurePreferencesFactory;
import app.session.SessionFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import security.fingerprint.FingerprintAuthService;

/**
 * Builds FingerprintAuthServiceImpl through AppModule.createSyncManager.
 */
public final class SyncManagerFactory implements Factory<FingerprintAuthService> {
  public final AppModule module;

  public final Provider<SecurePreferencesFactory> sessionProvider;

  public final Provider<SessionFlags> authProvider;

  public SyncManagerFactory(AppModule module,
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
    return provide(module, sessionProvider.get(), authProvider.get());
  }

  public static SyncManagerFactory create(AppModule module,
      Provider<SecurePreferencesFactory> sessionProvider,
      Provider<SessionFlags> authProvider) {
    return new SyncManagerFactory(module, sessionProvider, authProvider);
  }

  /**
   * Throws NullPointerException if createSyncManager returns null.
   */
  public static FingerprintAuthService provide(AppModule instance,
      SecurePreferencesFactory sessionProviderFactory, SessionFlags authProvider) {
    return Preconditions.checkNotNull(instance.createSyncManager(sessionProviderFactory, authProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
