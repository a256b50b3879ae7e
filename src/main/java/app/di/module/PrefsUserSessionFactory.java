package app.di.module;

import app.session.prefs.UserSession;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the prefs UserSession by asking SessionProviders. Both inputs are fetched from their
 * providers again on every get.
 */
public final class ResponseModelFactory implements Factory<UserSession> {
  public final SessionProviders module;

  public final Provider<SecurePreferencesFactory> paramsProvider;

  public final Provider<app.session.UserSession> proxyProvideResponse;

  public ResponseModelFactory(SessionProviders module,
      Provider<SecurePreferencesFactory> paramsProvider,
      Provider<app.session.UserSession> proxyProvideResponse) {
    this.module = module;
    this.paramsProvider = paramsProvider;
    this.proxyProvideResponse = proxyProvideResponse;
  }

  @Override
  public UserSession get() {
    // Java evaluates arguments left to right, so the secure preferences factory is resolved before
    // the session.
    return proxyProvideResponse(module, paramsProvider.get(), proxyProvideResponse.get());
  }

  public static ResponseModelFactory create(SessionProviders module,
      Provider<SecurePreferencesFactory> paramsProvider,
      Provider<app.session.UserSession> proxyProvideResponse) {
    return new ResponseModelFactory(module, paramsProvider, proxyProvideResponse);
  }

  /**
   * A null from provideResponse throws NullPointerException with the message below.
   */
  public static UserSession proxyProvideResponse(SessionProviders instance,
      SecurePreferencesFactory params, app.session.UserSession oldUtils) {
    return Preconditions.checkNotNull(instance.createSession(params, oldUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
