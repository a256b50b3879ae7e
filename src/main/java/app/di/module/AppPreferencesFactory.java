package app.di.module;

import app.session.prefs.AppPreferences;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Takes the same inputs as ResponseModelFactory, but passes them to provideRequest and yields
 * AppPreferences.
 */
public final class RequestFactory implements Factory<AppPreferences> {
  public final SessionProviders module;

  public final Provider<SecurePreferencesFactory> paramsProvider;

  public final Provider<app.session.UserSession> proxyProvideRequest;

  public RequestFactory(SessionProviders module,
      Provider<SecurePreferencesFactory> paramsProvider,
      Provider<app.session.UserSession> proxyProvideRequest) {
    this.module = module;
    this.paramsProvider = paramsProvider;
    this.proxyProvideRequest = proxyProvideRequest;
  }

  @Override
  public AppPreferences get() {
    // The secure preferences factory is resolved before the session, because arguments are
    // evaluated left to right.
    return proxyProvideRequest(module, paramsProvider.get(), proxyProvideRequest.get());
  }

  public static RequestFactory create(SessionProviders module,
      Provider<SecurePreferencesFactory> paramsProvider,
      Provider<app.session.UserSession> proxyProvideRequest) {
    return new RequestFactory(module, paramsProvider, proxyProvideRequest);
  }

  /**
   * A null result from provideRequest becomes a NullPointerException.
   */
  public static AppPreferences proxyProvideRequest(SessionProviders instance,
      SecurePreferencesFactory params, app.session.UserSession oldUtils) {
    return Preconditions.checkNotNull(instance.createSessionInfo(params, oldUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
