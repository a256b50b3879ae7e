/*
 * Supplies AlertFileDtoMapper through Dagger with no dependencies. get() and newInstance build a
 * new mapper on every call. getInstance returns the one factory object held by Holder, created
 * when Holder is first used.
 */
package alert.dto.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertFileDtoMapper_Factory implements Factory<AlertFileDtoMapper> {
  @Override
  public AlertFileDtoMapper get() {
    return newInstance();
  }

  public static AlertFileDtoMapper_Factory getInstance() {
    return Holder.getInstance();
  }

  public static AlertFileDtoMapper newInstance() {
    return new AlertFileDtoMapper();
  }

  public static final class Holder {
    public static final AlertFileDtoMapper_Factory INSTANCE = new AlertFileDtoMapper_Factory();

    public static AlertFileDtoMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
