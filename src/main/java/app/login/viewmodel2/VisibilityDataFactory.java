package app.login.viewmodel2;

import app.platform.NetworkMonitor;
import app.client.core.domain.data.source.prefs.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new WebAuthViewModel per get(). Arguments follow its constructor order: repository
 * first, then network monitor.
 */
public final class VisibilityDataFactory implements Factory<WebAuthViewModel> {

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

  public static WebAuthViewModel newInstance(AccountRepository stateProvider,
      NetworkMonitor rulesProvider) {
    return new WebAuthViewModel(stateProvider, rulesProvider);
  }

  @Override
  public WebAuthViewModel get() {
    return newInstance(stateProvider.get(), rulesProvider.get());
  }
}
