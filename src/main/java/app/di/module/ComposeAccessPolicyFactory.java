/*
 * Supplies an AccessPolicy by resolving the app.session.prefs UserSession and passing it to
 * ComposeMailModule.newAccessPolicy, which copies the session's settings into a new policy. Each
 * get() resolves the session again, so the policy reflects the session at that moment.
 */
package app.di.module;

import app.compose.mail.AccessPolicy;
import app.session.prefs.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the AccessPolicy from the prefs UserSession by calling ComposeMailModule.newAccessPolicy.
 */
public final class ComposeAccessPolicyFactory implements Factory<AccessPolicy> {
  public final ComposeMailModule module;

  public final Provider<UserSession> userSessionProvider;

  public ComposeAccessPolicyFactory(ComposeMailModule module, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AccessPolicy get() {
    // A null session makes newAccessPolicy throw NullPointerException on its first getter call,
    // before the checkNotNull is reached.
    return proxyProvideAccessPolicy(module, userSessionProvider.get());
  }

  public static ComposeAccessPolicyFactory create(ComposeMailModule module,
      Provider<UserSession> userSessionProvider) {
    return new ComposeAccessPolicyFactory(module, userSessionProvider);
  }

  /**
   * newAccessPolicy always returns a new object, so the null check passes for it.
   */
  public static AccessPolicy proxyProvideAccessPolicy(ComposeMailModule instance,
      UserSession userSession) {
    return Preconditions.checkNotNull(instance.newAccessPolicy(userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
