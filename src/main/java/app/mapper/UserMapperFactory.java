/*
 * Dagger factory for UserMapper. create() returns the one factory held in InstanceHolder, and
 * get() constructs a new UserMapper on each call.
 */
package app.mapper;

import dagger.internal.Factory;

public final class UserMapperFactory implements Factory<UserMapper> {
  @Override
  public UserMapper get() {
    return provideInstance();
  }

  public static UserMapper provideInstance() {
    return new UserMapper();
  }

  public static UserMapperFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    public static final UserMapperFactory INSTANCE = new UserMapperFactory();

    public static UserMapperFactory instance() {
      return INSTANCE;
    }
  }
}
