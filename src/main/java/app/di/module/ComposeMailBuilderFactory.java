/*
 * Wraps ComposeMailModule in a Dagger Factory: get resolves an AccessPolicy and an app.session
 * UserSession, then the static proxy calls the module and rejects a null result. No instance is
 * kept, so every get call requests fresh values from both providers and yields a separate builder.
 */
package app.di.module;

import app.compose.mail.AccessPolicy;
import app.compose.mail.ComposeMailBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ComposeMailBuilder through ComposeMailModule.newComposeMailBuilder, combining an AccessPolicy with
 * the app.session UserSession.
 */
public final class ComposeMailBuilderFactory implements Factory<ComposeMailBuilder> {
  public final ComposeMailModule module;

  /**
   * Queried on each get. Inside the module, the same policy object goes both to the builder and to
   * its validator.
   */
  public final Provider<AccessPolicy> accessPolicyProvider;

  public final Provider<app.session.UserSession> sessionProvider;

  public ComposeMailBuilderFactory(ComposeMailModule module,
      Provider<AccessPolicy> accessPolicyProvider,
      Provider<app.session.UserSession> sessionProvider) {
    this.module = module;
    this.accessPolicyProvider = accessPolicyProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ComposeMailBuilder get() {
    // The policy is resolved before the session; if accessPolicyProvider throws, sessionProvider
    // is never queried.
    return proxyProvideComposeMailBuilder(module, accessPolicyProvider.get(), sessionProvider.get());
  }

  public static ComposeMailBuilderFactory create(ComposeMailModule module,
      Provider<AccessPolicy> accessPolicyProvider,
      Provider<app.session.UserSession> sessionProvider) {
    return new ComposeMailBuilderFactory(module, accessPolicyProvider, sessionProvider);
  }

  /**
   * A null from newComposeMailBuilder throws NullPointerException. newComposeMailBuilder always constructs a new
   * builder.
   */
  public static ComposeMailBuilder proxyProvideComposeMailBuilder(ComposeMailModule instance,
      AccessPolicy accessPolicy, app.session.UserSession session) {
    return Preconditions.checkNotNull(instance.newComposeMailBuilder(accessPolicy, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
