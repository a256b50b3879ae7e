/*
 * Provides FolderNotificationKWMapper instances, which take no dependencies; create() hands back
 * one shared factory, and get() makes a new mapper each time.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import dagger.internal.Factory;

public final class FolderNotificationKWMapper_Factory implements Factory<FolderNotificationKWMapper> {
  @Override
  public FolderNotificationKWMapper get() {
    return newInstance();
  }

  public static FolderNotificationKWMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FolderNotificationKWMapper newInstance() {
    return new FolderNotificationKWMapper();
  }

  /**
   * The holder class makes INSTANCE only when create() first touches it.
   */
  public static final class InstanceHolder {
    private static final FolderNotificationKWMapper_Factory INSTANCE = new FolderNotificationKWMapper_Factory();

    private InstanceHolder() {}
  }
}
