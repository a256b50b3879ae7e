/*
 * Supplies AlertFileEntityMapper through Dagger with no dependencies. Each get() or newInstance
 * call builds a fresh mapper. getInstance always hands back the same factory, the single INSTANCE
 * that Holder creates when it is first loaded.
 */
package alert.dto.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertFileEntityMapper_Factory implements Factory<AlertFileEntityMapper> {
  @Override
  public AlertFileEntityMapper get() {
    return newInstance();
  }

  public static AlertFileEntityMapper_Factory getInstance() {
    return Holder.getInstance();
  }

  public static AlertFileEntityMapper newInstance() {
    return new AlertFileEntityMapper();
  }

  public static final class Holder {
    public static final AlertFileEntityMapper_Factory INSTANCE = new AlertFileEntityMapper_Factory();

    public static AlertFileEntityMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
