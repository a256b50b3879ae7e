/*
 * Dagger factory for KWAlertRepository. It holds providers for the alert mapper, the date
 * formatter, the exception mapper and the user session. On each get() it pulls one value from each
 * provider and builds a repository through newInstance. create wraps providers into a factory,
 * while newInstance builds a repository directly from values already at hand.
 */
package app.data.alert;

import com.garrito.kiteworks.domain.entity.mapper.AlertKWMapper;

import app.data.ApiExceptionMapper;
import app.data.EapiDateFormatter;
import app.session.UserSession;

import dagger.internal.Factory;

public final class AlertRepositoryFactory implements Factory<KWAlertRepository> {
  public final javax.inject.Provider<AlertKWMapper> alertMapperProvider;

  public final javax.inject.Provider<EapiDateFormatter> dateFormatterProvider;

  public final javax.inject.Provider<ApiExceptionMapper> exceptionMapperProvider;

  public final javax.inject.Provider<UserSession> sessionProvider;

  public AlertRepositoryFactory(javax.inject.Provider<AlertKWMapper> alertMapperProvider,
      javax.inject.Provider<EapiDateFormatter> dateFormatterProvider,
      javax.inject.Provider<ApiExceptionMapper> exceptionMapperProvider,
      javax.inject.Provider<UserSession> sessionProvider) {
    this.alertMapperProvider = alertMapperProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.exceptionMapperProvider = exceptionMapperProvider;
    this.sessionProvider = sessionProvider;
  }

  public static AlertRepositoryFactory create(javax.inject.Provider<AlertKWMapper> alertMapperProvider,
      javax.inject.Provider<EapiDateFormatter> dateFormatterProvider,
      javax.inject.Provider<ApiExceptionMapper> exceptionMapperProvider,
      javax.inject.Provider<UserSession> sessionProvider) {
    return new AlertRepositoryFactory(alertMapperProvider, dateFormatterProvider, exceptionMapperProvider, sessionProvider);
  }

  public static KWAlertRepository newInstance(AlertKWMapper alertMapper,
      EapiDateFormatter dateFormatter, ApiExceptionMapper exceptionMapper, UserSession session) {
    // Argument order must match the KWAlertRepository constructor; swapping two arguments of
    // different types would not compile, but the order here is the contract.
    return new KWAlertRepository(alertMapper, dateFormatter, exceptionMapper, session);
  }

  @Override
  public KWAlertRepository get() {
    // Every provider is queried again on each get(), so whether repositories share a mapper or
    // session depends on how each provider was bound.
    return newInstance(alertMapperProvider.get(), dateFormatterProvider.get(), exceptionMapperProvider.get(), sessionProvider.get());
  }
}
