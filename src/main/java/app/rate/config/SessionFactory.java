/*
 * Dagger factory that gives each get() call a new RateAppConfig, while the factory itself is one
 * shared instance, created when the nested holder class is first loaded.
 */
package app.rate.config;

import dagger.internal.Factory;

/** Provides instances of {@link RateAppConfig}. */
public final class SessionFactory implements Factory<RateAppConfig> {
  public static SessionFactory getInstance() {
    return SessionFactoryHolder.getInstance();
  }

  public static RateAppConfig createSession() {
    return new RateAppConfig();
  }

  @Override
  public RateAppConfig get() {
    return createSession();
  }

  public static final class SessionFactoryHolder {
    public static final SessionFactory instance = new SessionFactory();

    public static SessionFactory getInstance() {
      return SessionFactoryHolder.instance;
    }
  }
}
