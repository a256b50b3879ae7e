package app.recent.di;

import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new FileMenuBuilder. It reads the UserSession from the provider at that
 * call, and nothing is cached.
 */
public final class ResultFactory implements Factory<FileMenuBuilder> {
  public final Provider<UserSession> provider;

  public ResultFactory(Provider<UserSession> provider) {
    this.provider = provider;
  }

  public static ResultFactory of(Provider<UserSession> provider) {
    return new ResultFactory(provider);
  }

  public static FileMenuBuilder create(UserSession provider) {
    return new FileMenuBuilder(provider);
  }

  @Override
  public FileMenuBuilder get() {
    return create(provider.get());
  }
}
