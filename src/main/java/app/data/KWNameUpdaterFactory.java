/*
 * Dagger factory that builds a fresh KWNameUpdater on each get() or createNameUpdater() call, with
 * one factory instance held in Holder and returned by getInstance.
 */
package app.data;

import dagger.internal.Factory;

public final class KWNameUpdaterFactory implements Factory<KWNameUpdater> {
  public static KWNameUpdaterFactory getInstance() {
    return Holder.getInstance();
  }

  public static KWNameUpdater createNameUpdater() {
    return new KWNameUpdater();
  }

  @Override
  public KWNameUpdater get() {
    return createNameUpdater();
  }

  public static final class Holder {
    public static final KWNameUpdaterFactory instance = new KWNameUpdaterFactory();

    public static KWNameUpdaterFactory getInstance() {
      return instance;
    }
  }
}
