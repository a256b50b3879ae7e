/*
 * Builds LoginViewModel objects for injection from a launch tracker, two different
 * AccountRepository types and a network monitor. Each get() reads all four providers afresh and
 * forwards the values through newInstance, so every call yields a new view model.
 */
package app.login.viewmodel;

import app.platform.NetworkMonitor;
import app.session.prefs.AccountRepository;
import app.analytics.launch.LaunchTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuDataFactory implements Factory<LoginViewModel> {

  public final Provider<LaunchTracker> dataProvider;
  public final Provider<AccountRepository> cacheProvider;
  /**
   * This is the app.account.repository type, distinct from the imported app.session.prefs
   * AccountRepository in cacheProvider. Keep the two in their positions when editing.
   */
  public final Provider<app.account.repository.AccountRepository> settingsProvider;
  public final Provider<NetworkMonitor> visibilityProvider;

  public MenuDataFactory(
      Provider<LaunchTracker> dataProvider,
      Provider<AccountRepository> cacheProvider,
      Provider<app.account.repository.AccountRepository> settingsProvider,
      Provider<NetworkMonitor> visibilityProvider) {
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.visibilityProvider = visibilityProvider;
  }

  public static MenuDataFactory create(
      Provider<LaunchTracker> dataProvider,
      Provider<AccountRepository> cacheProvider,
      Provider<app.account.repository.AccountRepository> settingsProvider,
      Provider<NetworkMonitor> visibilityProvider) {
    return new MenuDataFactory(dataProvider, cacheProvider, settingsProvider, visibilityProvider);
  }

  /**
   * Forwards arguments by position to LoginViewModel's four-argument constructor. This package's
   * LoginViewModel is not the two-argument one in viewmodel2.
   */
  public static LoginViewModel newInstance(LaunchTracker dataProvider, AccountRepository cacheProvider,
      app.account.repository.AccountRepository settingsProvider, NetworkMonitor visibilityProvider) {
    return new LoginViewModel(dataProvider, cacheProvider, settingsProvider, visibilityProvider);
  }

  @Override
  public LoginViewModel get() {
    return newInstance(dataProvider.get(), cacheProvider.get(), settingsProvider.get(), visibilityProvider.get());
  }
}
