/*
 * Dagger factory for MailTrackKWMapper. create() returns one shared factory held by a lazily
 * loaded holder class, while get() and newInstance() build a new mapper on every call.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import dagger.internal.Factory;

public final class MailTrackKWMapper_Factory implements Factory<MailTrackKWMapper> {
  @Override
  public MailTrackKWMapper get() {
    return newInstance();
  }

  public static MailTrackKWMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailTrackKWMapper newInstance() {
    return new MailTrackKWMapper();
  }

  public static final class InstanceHolder {
    private static final MailTrackKWMapper_Factory INSTANCE = new MailTrackKWMapper_Factory();

    private InstanceHolder() {}
  }
}
