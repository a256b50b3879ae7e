/*
 * Provides AlertMapper objects through Dagger's Factory interface from one stateless, shared
 * factory.
 */
package app.mapper;

import dagger.internal.Factory;

public final class AlertMapperFactory implements Factory<AlertMapper> {
  @Override
  public AlertMapper get() {
    return provideInstance();
  }

  public static AlertMapper provideInstance() {
    return new AlertMapper();
  }

  public static AlertMapperFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    /**
     * Built when the holder class first loads, so create() returns this same object every time.
     */
    public static final AlertMapperFactory INSTANCE = new AlertMapperFactory();

    public static AlertMapperFactory instance() {
      return INSTANCE;
    }
  }
}
