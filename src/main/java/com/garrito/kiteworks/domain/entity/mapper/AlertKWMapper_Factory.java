/*
 * Supplies AlertKWMapper instances, each built with an EapiDateFormatter fetched from the injected
 * provider.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import app.data.EapiDateFormatter;

import dagger.internal.Factory;

public final class AlertKWMapper_Factory implements Factory<AlertKWMapper> {
  private final javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider;

  public AlertKWMapper_Factory(javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider) {
    this.eapiDateFormatterProvider = eapiDateFormatterProvider;
  }

  /**
   * A new factory is made per create() call because each one holds its own provider.
   */
  public static AlertKWMapper_Factory create(javax.inject.Provider<EapiDateFormatter> eapiDateFormatterProvider) {
    return new AlertKWMapper_Factory(eapiDateFormatterProvider);
  }

  public static AlertKWMapper newInstance(EapiDateFormatter eapiDateFormatter) {
    return new AlertKWMapper(eapiDateFormatter);
  }

  @Override
  public AlertKWMapper get() {
    // A fresh mapper is built on every get(); whether the formatter is shared depends on the
    // provider's scoping.
    return newInstance(eapiDateFormatterProvider.get());
  }
}
