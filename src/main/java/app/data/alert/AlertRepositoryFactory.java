package app.data.alert;

import com.garrito.kiteworks.domain.entity.mapper.AlertKWMapper;

import app.data.ApiExceptionMapper;
import app.data.EapiDateFormatter;
import app.session.UserSession;

import i.b.e_2;

/**
 * Builds a new KWAlertRepository on each get(), reading all four fields at that moment. Whether
 * the mappers or the session are shared is up to those fields, not this class.
 */
public final class AlertRepositoryFactory implements e_2<KWAlertRepository> {
  public final l.a.a<AlertKWMapper> alertMapperProvider;

  public final l.a.a<EapiDateFormatter> permissionMapperProvider;

  public final l.a.a<ApiExceptionMapper> exceptionMapperProvider;

  public final l.a.a<UserSession> sessionProvider;

  public AlertRepositoryFactory(l.a.a<AlertKWMapper> alertMapperProvider,
      l.a.a<EapiDateFormatter> permissionMapperProvider,
      l.a.a<ApiExceptionMapper> exceptionMapperProvider,
      l.a.a<UserSession> sessionProvider) {
    this.alertMapperProvider = alertMapperProvider;
    this.permissionMapperProvider = permissionMapperProvider;
    this.exceptionMapperProvider = exceptionMapperProvider;
    this.sessionProvider = sessionProvider;
  }

  public static AlertRepositoryFactory create(l.a.a<AlertKWMapper> alertMapperProvider,
      l.a.a<EapiDateFormatter> permissionMapperProvider,
      l.a.a<ApiExceptionMapper> exceptionMapperProvider,
      l.a.a<UserSession> sessionProvider) {
    return new AlertRepositoryFactory(alertMapperProvider, permissionMapperProvider, exceptionMapperProvider, sessionProvider);
  }

  /**
   * The argument order must match the KWAlertRepository constructor, because swapping the two
   * mapper arguments would still need matching types to compile.
   */
  public static KWAlertRepository newInstance(AlertKWMapper alertMapper,
      EapiDateFormatter permissionMapper, ApiExceptionMapper exceptionMapper, UserSession session) {
    return new KWAlertRepository(alertMapper, permissionMapper, exceptionMapper, session);
  }

  @Override
  public KWAlertRepository get() {
    return newInstance(alertMapperProvider.get(), permissionMapperProvider.get(), exceptionMapperProvider.get(), sessionProvider.get());
  }
}
