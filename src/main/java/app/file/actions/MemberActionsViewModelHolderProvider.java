/*
 * Wraps a Lazy MemberActionsDispatcher in a new MemberActionsDispatcherFactory on every create
 * call.
 */
package app.file.actions;

import dagger.Lazy;

public final class MemberActionsViewModelHolderProvider {
  public static MemberActionsDispatcherFactory create(
      Lazy<MemberActionsDispatcher> provider) {
    return new MemberActionsDispatcherFactory(provider);
  }
}
