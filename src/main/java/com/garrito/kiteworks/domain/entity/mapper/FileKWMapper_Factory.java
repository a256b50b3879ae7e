/*
 * Supplies FileKWMapper instances, drawing a UserKWMapper and an EapiDateFormatter from injected
 * providers each time get() runs.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import app.data.EapiDateFormatter;

import dagger.internal.Factory;

public final class FileKWMapper_Factory implements Factory<FileKWMapper> {
  private final javax.inject.Provider<UserKWMapper> userKWMapperProvider;

  private final javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider;

  public FileKWMapper_Factory(javax.inject.Provider<UserKWMapper> userKWMapperProvider,
      javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider) {
    this.userKWMapperProvider = userKWMapperProvider;
    this.eapiDateFormatterProvider = eapiDateFormatterProvider;
  }

  @Override
  public FileKWMapper get() {
    // Providers are read in constructor parameter order; each get() builds a new mapper, and any
    // reuse of its dependencies comes from the providers' scoping.
    return newInstance(userKWMapperProvider.get(), eapiDateFormatterProvider.get());
  }

  public static FileKWMapper_Factory create(javax.inject.Provider<UserKWMapper> userKWMapperProvider,
      javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider) {
    return new FileKWMapper_Factory(userKWMapperProvider, eapiDateFormatterProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold both dependencies.
   */
  public static FileKWMapper newInstance(UserKWMapper userKWMapper,
      EapiDateFormatter eapiDateFormatter) {
    return new FileKWMapper(userKWMapper, eapiDateFormatter);
  }
}
