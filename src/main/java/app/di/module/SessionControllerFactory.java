package app.di.module;

import app.account.repo.AccountRepository;
import app.api.remote.SessionApi;
import app.resource.ResourceProvider;
import app.session.SessionFlags;
import app.session.dispatch.SessionController;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SessionController from six dependencies. It uses two different AccountRepository
 * types, from app.account.repo and app.session.prefs, so the second is written out in full.
 */
public final class SyncEngineFactory implements Factory<SessionController> {
  public final AppModule module;

  public final Provider<AccountRepository> accountProvider;

  public final Provider<SessionApi> encoderProvider;

  public final Provider<app.session.prefs.AccountRepository> requestProvider;

  public final Provider<SecurePreferencesFactory> paramsProvider;

  public final Provider<SessionFlags> sessionProvider;

  public final Provider<ResourceProvider> deviceInfoProvider;

  public SyncEngineFactory(AppModule module, Provider<AccountRepository> accountProvider,
      Provider<SessionApi> encoderProvider,
      Provider<app.session.prefs.AccountRepository> requestProvider,
      Provider<SecurePreferencesFactory> paramsProvider, Provider<SessionFlags> sessionProvider,
      Provider<ResourceProvider> deviceInfoProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.encoderProvider = encoderProvider;
    this.requestProvider = requestProvider;
    this.paramsProvider = paramsProvider;
    this.sessionProvider = sessionProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SessionController get() {
    // All six providers are resolved in argument order on every get. If one of them throws, the
    // later ones are not called and no controller is made.
    return proxyProvideController(module, accountProvider.get(), encoderProvider.get(), requestProvider.get(), paramsProvider.get(), sessionProvider.get(), deviceInfoProvider.get());
  }

  public static SyncEngineFactory create(AppModule module,
      Provider<AccountRepository> accountProvider, Provider<SessionApi> encoderProvider,
      Provider<app.session.prefs.AccountRepository> requestProvider,
      Provider<SecurePreferencesFactory> paramsProvider, Provider<SessionFlags> sessionProvider,
      Provider<ResourceProvider> deviceInfoProvider) {
    return new SyncEngineFactory(module, accountProvider, encoderProvider, requestProvider, paramsProvider, sessionProvider, deviceInfoProvider);
  }

  /**
   * Parameter order must match createController. Swapping the two AccountRepository arguments
   * would not compile, because their types differ.
   */
  public static SessionController proxyProvideController(AppModule instance,
      AccountRepository account, SessionApi encoder, app.session.prefs.AccountRepository request,
      SecurePreferencesFactory params, SessionFlags session, ResourceProvider deviceInfo) {
    return Preconditions.checkNotNull(instance.createController(account, encoder, request, params, session, deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
