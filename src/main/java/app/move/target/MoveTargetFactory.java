/*
 * Dagger factory for MoveTarget. Each get() call takes a UserSession from the provider and returns
 * a new MoveTarget whose item is unset until setTarget is called. newMoveTarget builds one
 * directly from a given session.
 */
package app.move.target;

import app.session.prefs.UserSession;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoveTargetFactory implements Factory<MoveTarget> {
  public final Provider<UserSession> repositoryProvider;

  public MoveTargetFactory(Provider<UserSession> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MoveTarget get() {
    return newMoveTarget(repositoryProvider.get());
  }

  public static MoveTargetFactory create(Provider<UserSession> repositoryProvider) {
    return new MoveTargetFactory(repositoryProvider);
  }

  public static MoveTarget newMoveTarget(UserSession repository) {
    return new MoveTarget(repository);
  }
}
