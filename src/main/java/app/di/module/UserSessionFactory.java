package app.di.module;

import app.session.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies app.session.UserSession from SessionHolder.getSession.
 */
public final class PreferencesFactory implements Factory<UserSession> {
  public final SessionHolder module;

  public PreferencesFactory(SessionHolder module) {
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provide(module);
  }

  public static PreferencesFactory create(SessionHolder module) {
    return new PreferencesFactory(module);
  }

  /**
   * If the holder has no session yet, this throws NullPointerException instead of returning null.
   */
  public static UserSession provide(SessionHolder instance) {
    return Preconditions.checkNotNull(instance.getSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
