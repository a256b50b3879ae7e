/*
 * Builds a ServerUrlViewModelFactory around a lazily created ServerUrlViewModel.
 */
package app.login.serverurl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionsProviderFactory implements Factory<ServerUrlViewModelFactory> {

  public final Provider<ServerUrlViewModel> presenterProvider;

  public ActionsProviderFactory(Provider<ServerUrlViewModel> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static ActionsProviderFactory create(Provider<ServerUrlViewModel> presenterProvider) {
    return new ActionsProviderFactory(presenterProvider);
  }

  public static ServerUrlViewModelFactory newActions(
      Lazy<ServerUrlViewModel> presenterProvider) {
    return new ServerUrlViewModelFactory(presenterProvider);
  }

  @Override
  public ServerUrlViewModelFactory get() {
    // Each call makes a new factory with its own DoubleCheck Lazy, so the view model is built on
    // that Lazy's first get() and reused only within that factory.
    return newActions(DoubleCheck.lazy(presenterProvider));
  }
}
