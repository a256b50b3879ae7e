/*
 * Dagger Factory bridging SessionProviders to a Provider of Set<String>. get() resolves a prefs
 * UserSession from its provider and passes it to the static provide, which rejects a null result.
 */
package app.di.module;

import app.session.prefs.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;

/**
 * Supplies the permissions Set<String> through SessionProviders.getPermissions.
 */
public final class PermissionsFactory implements Factory<Set<String>> {
  public final SessionProviders providers;

  public final Provider<UserSession> sessionStoreProvider;

  public PermissionsFactory(SessionProviders providers,
      Provider<UserSession> sessionStoreProvider) {
    this.providers = providers;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public Set<String> get() {
    return provide(providers, sessionStoreProvider.get());
  }

  public static PermissionsFactory create(SessionProviders providers,
      Provider<UserSession> sessionStoreProvider) {
    return new PermissionsFactory(providers, sessionStoreProvider);
  }

  public static Set<String> provide(SessionProviders instance, UserSession sessionInfo) {
    return Preconditions.checkNotNull(instance.getPermissions(sessionInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
