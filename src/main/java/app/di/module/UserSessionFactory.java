/*
 * Dagger Factory that exposes the session held by SessionHolder as a Provider of
 * app.session.UserSession. Each get() reads getSession again.
 */
package app.di.module;

import app.session.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSessionFactory implements Factory<UserSession> {
  public final SessionHolder module;

  public UserSessionFactory(SessionHolder module) {
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provide(module);
  }

  public static UserSessionFactory create(SessionHolder module) {
    return new UserSessionFactory(module);
  }

  public static UserSession provide(SessionHolder instance) {
    return Preconditions.checkNotNull(instance.getSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
