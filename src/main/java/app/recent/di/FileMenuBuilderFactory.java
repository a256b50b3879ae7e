/*
 * Dagger factory for FileMenuBuilder. Each get() call reads a UserSession from the provider and
 * passes it to create, which returns a new FileMenuBuilder, so no builder is ever shared between
 * calls.
 */
package app.recent.di;

import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileMenuBuilderFactory implements Factory<FileMenuBuilder> {
  public final Provider<UserSession> userSessionProvider;

  public FileMenuBuilderFactory(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static FileMenuBuilderFactory of(Provider<UserSession> userSessionProvider) {
    return new FileMenuBuilderFactory(userSessionProvider);
  }

  public static FileMenuBuilder create(UserSession userSession) {
    return new FileMenuBuilder(userSession);
  }

  @Override
  public FileMenuBuilder get() {
    return create(userSessionProvider.get());
  }
}
