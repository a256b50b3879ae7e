/*
 * Dagger factory for UserRoleKWMapper. create() hands out one shared factory from its holder
 * class, and get() returns a new mapper on every call.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import dagger.internal.Factory;

public final class UserRoleKWMapper_Factory implements Factory<UserRoleKWMapper> {
  @Override
  public UserRoleKWMapper get() {
    return newInstance();
  }

  public static UserRoleKWMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRoleKWMapper newInstance() {
    return new UserRoleKWMapper();
  }

  public static final class InstanceHolder {
    private static final UserRoleKWMapper_Factory INSTANCE = new UserRoleKWMapper_Factory();

    private InstanceHolder() {}
  }
}
