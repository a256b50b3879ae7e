package app.mapper;

import dagger.internal.Factory;

/**
 * get() builds a new AlertMapper each time, while create() always returns the same factory.
 */
public final class ItemFactory implements Factory<AlertMapper> {
  @Override
  public AlertMapper get() {
    return provideInstance();
  }

  public static AlertMapper provideInstance() {
    return new AlertMapper();
  }

  public static ItemFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    public static final ItemFactory INSTANCE = new ItemFactory();

    public static ItemFactory instance() {
      return INSTANCE;
    }
  }
}
