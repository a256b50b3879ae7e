/*
 * Provides ClientUrlKWMapper instances with no dependencies; create() returns one shared factory,
 * while get() and newInstance() build a new mapper on each call.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import dagger.internal.Factory;

public final class ClientUrlKWMapper_Factory implements Factory<ClientUrlKWMapper> {
  @Override
  public ClientUrlKWMapper get() {
    return newInstance();
  }

  public static ClientUrlKWMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientUrlKWMapper newInstance() {
    return new ClientUrlKWMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created on the first create() call through holder class initialization.
     */
    private static final ClientUrlKWMapper_Factory INSTANCE = new ClientUrlKWMapper_Factory();

    private InstanceHolder() {}
  }
}
