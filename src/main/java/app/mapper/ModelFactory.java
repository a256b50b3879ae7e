package app.mapper;

import i.b.e_2;

/**
 * Each get() builds a fresh AccountMapper; create() always returns the single shared INSTANCE.
 */
public final class ModelFactory implements e_2<AccountMapper> {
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
