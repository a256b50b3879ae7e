package app.di.module;

import app.compose.mail.AccessPolicy;
import app.session.prefs.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the AccessPolicy from the prefs UserSession by calling RequestModule.newRequestBuilder.
 */
public final class RequestBuilderFactory implements Factory<AccessPolicy> {
  public final RequestModule module;

  public final Provider<UserSession> responseProvider;

  public RequestBuilderFactory(RequestModule module, Provider<UserSession> responseProvider) {
    this.module = module;
    this.responseProvider = responseProvider;
  }

  @Override
  public AccessPolicy get() {
    return proxyProvideRequestBuilder(module, responseProvider.get());
  }

  public static RequestBuilderFactory create(RequestModule module,
      Provider<UserSession> responseProvider) {
    return new RequestBuilderFactory(module, responseProvider);
  }

  /**
   * newRequestBuilder always returns a new object, so the null check passes for it.
   */
  public static AccessPolicy proxyProvideRequestBuilder(RequestModule instance,
      UserSession responseModel) {
    return Preconditions.checkNotNull(instance.newRequestBuilder(responseModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
