package app.data;

import dagger.internal.Factory;

/**
 * Supplies a new KWNameUpdater on every get(). One factory instance is shared through Holder.
 */
public final class ServiceFactory implements Factory<KWNameUpdater> {
  public static ServiceFactory getInstance() {
    return Holder.getInstance();
  }

  public static KWNameUpdater createService() {
    return new KWNameUpdater();
  }

  @Override
  public KWNameUpdater get() {
    return createService();
  }

  public static final class Holder {
    public static final ServiceFactory instance = new ServiceFactory();

    public static ServiceFactory getInstance() {
      return instance;
    }
  }
}
