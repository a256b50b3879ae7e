package app.alert;

import app.alert.store.AlertStore;
import app.api.remote.AlertApi;
import app.settings.secure.SecurePreferencesFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new AlertListRepository on every get(). It holds providers rather
 * than instances, so whether dependencies are shared is up to each provider.
 */
public final class ContentProviderFactory implements Factory<AlertListRepository> {
  public final Provider<AlertApi> repositoryProvider;

  public final Provider<AlertStore> sessionProvider;

  public final Provider<SecurePreferencesFactory> presenterProvider;

  public ContentProviderFactory(Provider<AlertApi> repositoryProvider,
      Provider<AlertStore> sessionProvider,
      Provider<SecurePreferencesFactory> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ContentProviderFactory create(Provider<AlertApi> repositoryProvider,
      Provider<AlertStore> sessionProvider,
      Provider<SecurePreferencesFactory> presenterProvider) {
    return new ContentProviderFactory(repositoryProvider, sessionProvider, presenterProvider);
  }

  public static AlertListRepository newInstance(AlertApi repository, AlertStore session,
      SecurePreferencesFactory presenter) {
    return new AlertListRepository(repository, session, presenter);
  }

  @Override
  public AlertListRepository get() {
    // Providers are resolved in the constructor's argument order, and each call returns a fresh
    // repository.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), presenterProvider.get());
  }
}
