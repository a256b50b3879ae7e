/*
 * Hands out AccountMapper objects through Dagger's Factory interface; the factory is stateless, so
 * one shared instance serves all callers.
 */
package app.mapper;

import dagger.internal.Factory;

public final class AccountMapperFactory implements Factory<AccountMapper> {
  @Override
  public AccountMapper get() {
    // Each call builds a fresh mapper; nothing is cached.
    return provideInstance();
  }

  public static AccountMapper provideInstance() {
    return new AccountMapper();
  }

  public static AccountMapperFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    public static final AccountMapperFactory INSTANCE = new AccountMapperFactory();

    public static AccountMapperFactory instance() {
      return INSTANCE;
    }
  }
}
