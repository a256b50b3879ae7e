/*
 * Dagger factory for SessionUpdater built from four providers: the session API, the user session,
 * the account repository and the session controller. Each get() asks every provider for an
 * instance and passes them to newInstance, so a new SessionUpdater is made per call.
 */
package app.counters;

import app.api.remote.SessionApi;
import app.session.dispatch.SessionController;
import app.session.prefs.AccountRepository;
import app.session.prefs.UserSession;

import javax.inject.Provider;

public final class SessionUpdaterFactory implements dagger.internal.Factory<SessionUpdater> {
  public final Provider<SessionApi> sessionApiProvider;

  public final Provider<UserSession> userSessionProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<SessionController> sessionControllerProvider;

  public SessionUpdaterFactory(
      Provider<SessionApi> sessionApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.sessionApiProvider = sessionApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public SessionUpdater get() {
    // The arguments follow the constructor's order: API, user session, repository, then
    // controller.
    return newInstance(
        sessionApiProvider.get(),
        userSessionProvider.get(),
        accountRepositoryProvider.get(),
        sessionControllerProvider.get());
  }

  /**
   * Only stores the four providers; nothing is requested from them until get() runs.
   */
  public static SessionUpdaterFactory create(
      Provider<SessionApi> sessionApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new SessionUpdaterFactory(
        sessionApiProvider,
        userSessionProvider,
        accountRepositoryProvider,
        sessionControllerProvider);
  }

  /**
   * Lets callers build a SessionUpdater from ready instances without any provider.
   */
  public static SessionUpdater newInstance(
      SessionApi session,
      UserSession account,
      AccountRepository repository,
      SessionController accountStore) {
    return new SessionUpdater(session, account, repository, accountStore);
  }
}
