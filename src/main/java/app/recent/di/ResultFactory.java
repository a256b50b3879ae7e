package app.recent.di;

import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new FileMenuBuilder. It reads the UserSession from the provider at that
 * call, and nothing is cached.
 */
public final class ResultFactory implements Factory<FileMenuBuilder> {
  public final Provider<UserSession> userSessionProvider;

  public ResultFactory(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static ResultFactory of(Provider<UserSession> userSessionProvider) {
    return new ResultFactory(userSessionProvider);
  }

  public static FileMenuBuilder create(UserSession userSession) {
    return new FileMenuBuilder(userSession);
  }

  @Override
  public FileMenuBuilder get() {
    return create(userSessionProvider.get());
  }
}
