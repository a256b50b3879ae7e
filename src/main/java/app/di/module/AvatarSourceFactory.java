package app.di.module;

import app.account.api.ApiVersionRouter;
import app.avatar.AvatarSource;
import app.session.prefs.AppPreferences;
import app.session.prefs.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the AvatarSource from four dependencies. Two different UserSession types are involved,
 * one from app.session and one from app.session.prefs, so full names keep them apart.
 */
public final class ClientFactory implements Factory<AvatarSource> {
  public final SessionProviders module;

  public final Provider<app.session.UserSession> tokenDataProvider;

  public final Provider<UserSession> proxyProvideClient;

  public final Provider<AppPreferences> requestProvider;

  public final Provider<ApiVersionRouter> decoderProvider;

  public ClientFactory(SessionProviders module, Provider<app.session.UserSession> tokenDataProvider,
      Provider<UserSession> proxyProvideClient, Provider<AppPreferences> requestProvider,
      Provider<ApiVersionRouter> decoderProvider) {
    this.module = module;
    this.tokenDataProvider = tokenDataProvider;
    this.proxyProvideClient = proxyProvideClient;
    this.requestProvider = requestProvider;
    this.decoderProvider = decoderProvider;
  }

  @Override
  public AvatarSource get() {
    // Each get resolves all four providers in argument order before calling the module. Nothing in
    // this class keeps results between calls.
    return proxyProvideClient(module, tokenDataProvider.get(), proxyProvideClient.get(), requestProvider.get(), decoderProvider.get());
  }

  public static ClientFactory create(SessionProviders module,
      Provider<app.session.UserSession> tokenDataProvider,
      Provider<UserSession> proxyProvideClient, Provider<AppPreferences> requestProvider,
      Provider<ApiVersionRouter> decoderProvider) {
    return new ClientFactory(module, tokenDataProvider, proxyProvideClient, requestProvider, decoderProvider);
  }

  /**
   * A null from provideClient ends in NullPointerException.
   */
  public static AvatarSource proxyProvideClient(SessionProviders instance,
      app.session.UserSession tokenData, UserSession request, AppPreferences request2,
      ApiVersionRouter decoder) {
    return Preconditions.checkNotNull(instance.createSessionStore(tokenData, request, request2, decoder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
