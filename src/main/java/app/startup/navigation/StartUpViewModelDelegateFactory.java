/*
 * Dagger factory for StartUpViewModelDelegate: each get() builds a new delegate around a fresh
 * DoubleCheck Lazy over the StartupViewModel provider, so every delegate asks that provider at
 * most once, on first use, and then reuses the result.
 */
package app.startup.navigation;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartUpViewModelDelegateFactory implements Factory<StartUpViewModelDelegate> {

  public final Provider<StartupViewModel> viewModelProvider;

  public StartUpViewModelDelegateFactory(Provider<StartupViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static StartUpViewModelDelegateFactory create(Provider<StartupViewModel> viewModelProvider) {
    return new StartUpViewModelDelegateFactory(viewModelProvider);
  }

  @Override
  public StartUpViewModelDelegate get() {
    return new StartUpViewModelDelegate(DoubleCheck.lazy(viewModelProvider));
  }
}
