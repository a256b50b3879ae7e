package app.di.module;

import app.compose.mail.AccessPolicy;
import app.compose.mail.ComposeMailBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ComposeMailBuilder through RequestModule.newHttpRequest, combining an AccessPolicy with
 * the app.session UserSession.
 */
public final class HttpRequestFactory implements Factory<ComposeMailBuilder> {
  public final RequestModule module;

  public final Provider<AccessPolicy> requestBuilderProvider;

  public final Provider<app.session.UserSession> proxyProvideHttpRequest;

  public HttpRequestFactory(RequestModule module,
      Provider<AccessPolicy> requestBuilderProvider,
      Provider<app.session.UserSession> proxyProvideHttpRequest) {
    this.module = module;
    this.requestBuilderProvider = requestBuilderProvider;
    this.proxyProvideHttpRequest = proxyProvideHttpRequest;
  }

  @Override
  public ComposeMailBuilder get() {
    // The AccessPolicy provider runs first, so the policy is built before the session is fetched.
    return proxyProvideHttpRequest(module, requestBuilderProvider.get(), proxyProvideHttpRequest.get());
  }

  public static HttpRequestFactory create(RequestModule module,
      Provider<AccessPolicy> requestBuilderProvider,
      Provider<app.session.UserSession> proxyProvideHttpRequest) {
    return new HttpRequestFactory(module, requestBuilderProvider, proxyProvideHttpRequest);
  }

  /**
   * A null from newHttpRequest throws NullPointerException. newHttpRequest always constructs a new
   * builder.
   */
  public static ComposeMailBuilder proxyProvideHttpRequest(RequestModule instance,
      AccessPolicy requestBuilder, app.session.UserSession oldUtils) {
    return Preconditions.checkNotNull(instance.newHttpRequest(requestBuilder, oldUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
