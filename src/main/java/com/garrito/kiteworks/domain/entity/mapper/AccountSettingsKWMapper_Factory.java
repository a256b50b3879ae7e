/*
 * Builds AccountSettingsKWMapper instances, which need no dependencies, so create() hands out one
 * shared factory.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import dagger.internal.Factory;

public final class AccountSettingsKWMapper_Factory implements Factory<AccountSettingsKWMapper> {
  @Override
  public AccountSettingsKWMapper get() {
    return newInstance();
  }

  public static AccountSettingsKWMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountSettingsKWMapper newInstance() {
    return new AccountSettingsKWMapper();
  }

  /**
   * The holder class creates the shared factory only when create() first reads INSTANCE, through
   * JVM class initialization.
   */
  public static final class InstanceHolder {
    private static final AccountSettingsKWMapper_Factory INSTANCE = new AccountSettingsKWMapper_Factory();

    private InstanceHolder() {}
  }
}
