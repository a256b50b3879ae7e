/*
 * Supplies FolderKWMapper instances to Dagger, holding providers for the role mapper, the user
 * mapper and the date formatter and resolving all three on every get().
 */
package com.garrito.kiteworks.domain.entity.mapper;

import app.data.EapiDateFormatter;

import dagger.internal.Factory;

public final class FolderKWMapper_Factory implements Factory<FolderKWMapper> {
  /**
   * These three providers follow the order of the mapper constructor's parameters, which get() and
   * newInstance() both rely on.
   */
  private final javax.inject.Provider<UserRoleKWMapper> userRoleKWMapperProvider;

  private final javax.inject.Provider<UserKWMapper> userKWMapperProvider;

  private final javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider;

  public FolderKWMapper_Factory(javax.inject.Provider<UserRoleKWMapper> userRoleKWMapperProvider,
      javax.inject.Provider<UserKWMapper> userKWMapperProvider,
      javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider) {
    this.userRoleKWMapperProvider = userRoleKWMapperProvider;
    this.userKWMapperProvider = userKWMapperProvider;
    this.eapiDateFormatterProvider = eapiDateFormatterProvider;
  }

  @Override
  public FolderKWMapper get() {
    // Each call yields a new mapper; whether its dependencies are shared across calls depends on
    // each provider's own scoping.
    return newInstance(userRoleKWMapperProvider.get(), userKWMapperProvider.get(), eapiDateFormatterProvider.get());
  }

  public static FolderKWMapper_Factory create(javax.inject.Provider<UserRoleKWMapper> userRoleKWMapperProvider,
      javax.inject.Provider<UserKWMapper> userKWMapperProvider,
      javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider) {
    return new FolderKWMapper_Factory(userRoleKWMapperProvider, userKWMapperProvider, eapiDateFormatterProvider);
  }

  /**
   * Builds the mapper directly from ready dependencies without touching the providers.
   */
  public static FolderKWMapper newInstance(UserRoleKWMapper userRoleKWMapper,
      UserKWMapper userKWMapper, EapiDateFormatter eapiDateFormatter) {
    return new FolderKWMapper(userRoleKWMapper, userKWMapper, eapiDateFormatter);
  }
}
