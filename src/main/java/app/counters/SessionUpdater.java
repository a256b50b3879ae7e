/*
 * Turns push notifications on or off for the current session. It registers or unregisters the
 * given token with SessionApi, then stores the new push flag for the user's server name and id in
 * AccountRepository. The Single emits the requested state on success.
 */
package app.counters;

import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import app.api.remote.SessionApi;
import app.session.dispatch.SessionController;
import app.session.prefs.AccountRepository;
import app.session.prefs.UserSession;
import app.util.result.Result;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class SessionUpdater {

  public final SessionApi session;
  public final UserSession account;
  public final AccountRepository repository;
  public final SessionController accountStore;

  public SessionUpdater(SessionApi session, UserSession account,
      AccountRepository repository, SessionController accountStore) {
    this.session = session;
    this.account = account;
    this.repository = repository;
    this.accountStore = accountStore;
  }

  public Single<Result<Boolean, Throwable>> setSessionState(
      Boolean messageState, String message) {
    // This is checked when the method is called, not on subscription. With no session the Single
    // emits Result.failure instead of an error.
    if (accountStore.getCurrentSession() == null) {
      return Single
          .just(Result.failure(new Throwable("There is no active session")));
    }

    return Single
        .create((SingleEmitter<Result<Boolean, Throwable>> emitter) -> {
          try {
            // In both branches the flag is stored only after the remote call returns, so an API
            // error thrown by that call leaves the stored flag unchanged.
            if (messageState) {
              session.registerPushToken(accountStore.getCurrentSession(), message);
              repository
                  .setPushEnabled(account.getServerName(), account.getUserId(),
                      true);
            } else {
              session.unregisterPushToken(accountStore.getCurrentSession(), message);
              repository
                  .setPushEnabled(account.getServerName(), account.getUserId(),
                      false);
            }
            emitter.onSuccess(Result.success(messageState));

          } catch (ApiExceptionEntity apiError) {
            // API errors go to onError rather than Result.failure, unlike the missing-session
            // case.
            emitter.onError(apiError);
          }
        });
  }
}
