package app.counters;

import app.api.remote.SessionApi;
import app.session.dispatch.SessionController;
import app.session.prefs.AccountRepository;
import app.session.prefs.UserSession;

import l.a.a;

/**
 * Builds SessionUpdater. Each get() calls get() on all four fields and creates a new
 * SessionUpdater.
 */
public final class SessionUpdaterFactory implements i.b.e_2<SessionUpdater> {
  public final a<SessionApi> sessionApiProvider;

  public final a<UserSession> userSessionProvider;

  public final a<AccountRepository> accountRepositoryProvider;

  public final a<SessionController> sessionControllerProvider;

  public SessionUpdaterFactory(
      a<SessionApi> sessionApiProvider,
      a<UserSession> userSessionProvider,
      a<AccountRepository> accountRepositoryProvider,
      a<SessionController> sessionControllerProvider) {
    this.sessionApiProvider = sessionApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public SessionUpdater get() {
    return newInstance(
        sessionApiProvider.get(),
        userSessionProvider.get(),
        accountRepositoryProvider.get(),
        sessionControllerProvider.get());
  }

  public static SessionUpdaterFactory create(
      a<SessionApi> sessionApiProvider,
      a<UserSession> userSessionProvider,
      a<AccountRepository> accountRepositoryProvider,
      a<SessionController> sessionControllerProvider) {
    return new SessionUpdaterFactory(
        sessionApiProvider,
        userSessionProvider,
        accountRepositoryProvider,
        sessionControllerProvider);
  }

  /**
   * Parameter names follow the SessionUpdater fields: session is the SessionApi, account the
   * UserSession, and accountStore the SessionController.
   */
  public static SessionUpdater newInstance(
      SessionApi session,
      UserSession account,
      AccountRepository repository,
      SessionController accountStore) {
    return new SessionUpdater(session, account, repository, accountStore);
  }
}
