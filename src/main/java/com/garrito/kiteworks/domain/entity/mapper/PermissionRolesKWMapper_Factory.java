package com.garrito.kiteworks.domain.entity.mapper;

import dagger.internal.Factory;

/**
 * Dagger factory. create() returns one shared instance, and get() and newInstance() return a fresh
 * PermissionRolesKWMapper each call.
 */
public final class PermissionRolesKWMapper_Factory implements Factory<PermissionRolesKWMapper> {
  @Override
  public PermissionRolesKWMapper get() {
    return newInstance();
  }

  public static PermissionRolesKWMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionRolesKWMapper newInstance() {
    return new PermissionRolesKWMapper();
  }

  public static final class InstanceHolder {
    private static final PermissionRolesKWMapper_Factory INSTANCE = new PermissionRolesKWMapper_Factory();

    private InstanceHolder() {}
  }
}
