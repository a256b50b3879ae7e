/*
 * Builds AlertListRepository instances for Dagger's dependency graph from three providers, one per
 * constructor argument. create wraps the providers once. get then pulls one value from each
 * provider and hands them to newInstance, which calls the constructor directly.
 */
package app.alert;

import app.alert.store.AlertStore;
import app.api.remote.AlertApi;
import app.settings.secure.SecurePreferencesFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlertListRepository_Factory implements Factory<AlertListRepository> {
  public final Provider<AlertApi> alertApiProvider;

  public final Provider<AlertStore> alertStoreProvider;

  public final Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;

  public AlertListRepository_Factory(Provider<AlertApi> alertApiProvider,
      Provider<AlertStore> alertStoreProvider,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider) {
    this.alertApiProvider = alertApiProvider;
    this.alertStoreProvider = alertStoreProvider;
    this.securePreferencesFactoryProvider = securePreferencesFactoryProvider;
  }

  public static AlertListRepository_Factory create(Provider<AlertApi> alertApiProvider,
      Provider<AlertStore> alertStoreProvider,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider) {
    return new AlertListRepository_Factory(alertApiProvider, alertStoreProvider, securePreferencesFactoryProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the repository without any
   * providers.
   */
  public static AlertListRepository newInstance(AlertApi alertApi, AlertStore alertStore,
      SecurePreferencesFactory securePreferencesFactory) {
    return new AlertListRepository(alertApi, alertStore, securePreferencesFactory);
  }

  @Override
  public AlertListRepository get() {
    // No instance is cached here, so each call builds a new repository; whether the arguments are
    // shared depends on how each provider is scoped.
    return newInstance(alertApiProvider.get(), alertStoreProvider.get(), securePreferencesFactoryProvider.get());
  }
}
