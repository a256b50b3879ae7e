package app.mapper;

import dagger.internal.Factory;

/**
 * Each get() builds a fresh AccountMapper; create() always returns the single shared INSTANCE.
 */
public final class ModelFactory implements Factory<AccountMapper> {
  @Override
  public AccountMapper get() {
    return provideInstance();
  }

  public static AccountMapper provideInstance() {
    return new AccountMapper();
  }

  public static ModelFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    public static final ModelFactory INSTANCE = new ModelFactory();

    public static ModelFactory instance() {
      return INSTANCE;
    }
  }
}
