/*
 * Builds ServerUrlViewModel objects for injection from an account repository, ApkUtils and a
 * network monitor, each taken from its own provider. get() reads all three providers on every call
 * and passes the values through newInstance, so each call returns a new view model; create only
 * wraps the constructor.
 */
package app.login.serverurl;

import app.platform.NetworkMonitor;
import app.session.prefs.AccountRepository;
import app.ui.common.ApkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionDataFactory implements Factory<ServerUrlViewModel> {

  public final Provider<AccountRepository> stateProvider;
  public final Provider<ApkUtils> modelProvider;
  public final Provider<NetworkMonitor> configProvider;

  public ActionDataFactory(
      Provider<AccountRepository> stateProvider,
      Provider<ApkUtils> modelProvider,
      Provider<NetworkMonitor> configProvider) {
    this.stateProvider = stateProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
  }

  public static ActionDataFactory create(
      Provider<AccountRepository> stateProvider,
      Provider<ApkUtils> modelProvider,
      Provider<NetworkMonitor> configProvider) {
    return new ActionDataFactory(stateProvider, modelProvider, configProvider);
  }

  /**
   * Arguments go to ServerUrlViewModel's constructor by position, so this order must match that
   * constructor.
   */
  public static ServerUrlViewModel newInstance(AccountRepository stateProvider,
      ApkUtils modelProvider, NetworkMonitor configProvider) {
    return new ServerUrlViewModel(stateProvider, modelProvider, configProvider);
  }

  @Override
  public ServerUrlViewModel get() {
    return newInstance(stateProvider.get(), modelProvider.get(), configProvider.get());
  }
}
