/*
 * Supplies AlertEntityMapper through Dagger with no dependencies: get() and newInstance each build
 * a new mapper on every call. The factory itself is one shared object held by the nested Holder.
 */
package alert.dto.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertEntityMapper_Factory implements Factory<AlertEntityMapper> {
  @Override
  public AlertEntityMapper get() {
    return newInstance();
  }

  public static AlertEntityMapper_Factory getInstance() {
    return Holder.getInstance();
  }

  public static AlertEntityMapper newInstance() {
    return new AlertEntityMapper();
  }

  // INSTANCE is created when Holder is first used, so getInstance needs no locking.
  public static final class Holder {
    public static final AlertEntityMapper_Factory INSTANCE = new AlertEntityMapper_Factory();

    public static AlertEntityMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
