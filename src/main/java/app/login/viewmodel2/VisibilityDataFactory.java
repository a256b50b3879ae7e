/*
 * Supplies this package's LoginViewModel for injection, built from an account repository and a
 * network monitor. The providers are read on each get() and their values passed through
 * newInstance.
 */
package app.login.viewmodel2;

import app.platform.NetworkMonitor;
import app.session.prefs.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new LoginViewModel per get(). Arguments follow its constructor order: repository
 * first, then network monitor.
 */
public final class VisibilityDataFactory implements Factory<LoginViewModel> {

  public final Provider<AccountRepository> stateProvider;
  public final Provider<NetworkMonitor> rulesProvider;

  public VisibilityDataFactory(
      Provider<AccountRepository> stateProvider,
      Provider<NetworkMonitor> rulesProvider) {
    this.stateProvider = stateProvider;
    this.rulesProvider = rulesProvider;
  }

  public static VisibilityDataFactory create(
      Provider<AccountRepository> stateProvider,
      Provider<NetworkMonitor> rulesProvider) {
    return new VisibilityDataFactory(stateProvider, rulesProvider);
  }

  public static LoginViewModel newInstance(AccountRepository stateProvider,
      NetworkMonitor rulesProvider) {
    // This LoginViewModel takes two arguments, unlike the four-argument one in the viewmodel
    // package.
    return new LoginViewModel(stateProvider, rulesProvider);
  }

  @Override
  public LoginViewModel get() {
    // Both providers are queried on each call, so the view model receives whatever instances they
    // return at that moment.
    return newInstance(stateProvider.get(), rulesProvider.get());
  }
}
