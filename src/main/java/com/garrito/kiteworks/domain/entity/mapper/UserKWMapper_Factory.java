/*
 * Dagger factory for UserKWMapper. create() returns a shared factory from a lazily loaded holder,
 * and get() builds a new mapper on every call.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import dagger.internal.Factory;

public final class UserKWMapper_Factory implements Factory<UserKWMapper> {
  @Override
  public UserKWMapper get() {
    return newInstance();
  }

  public static UserKWMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserKWMapper newInstance() {
    return new UserKWMapper();
  }

  public static final class InstanceHolder {
    private static final UserKWMapper_Factory INSTANCE = new UserKWMapper_Factory();

    private InstanceHolder() {}
  }
}
