/*
 * Dagger-style factory whose static create and newInstance let callers build a provider-backed
 * factory or a view model directly.
 */
package app.syrevan.web;

import app.api.remote.ClientUrlApi;

/**
 * Builds one SyreVanViewModel per get() from the current ClientUrlApi.
 */
public final class WebAuthInteractorFactory implements dagger.internal.Factory<SyreVanViewModel> {
  public final javax.inject.Provider<ClientUrlApi> provider;

  public WebAuthInteractorFactory(javax.inject.Provider<ClientUrlApi> provider) {
    this.provider = provider;
  }

  @Override
  public SyreVanViewModel get() {
    // A ClientUrlApi is requested from the provider on each call rather than kept in a field.
    return newInstance(provider.get());
  }

  public static WebAuthInteractorFactory create(javax.inject.Provider<ClientUrlApi> provider) {
    return new WebAuthInteractorFactory(provider);
  }

  public static SyreVanViewModel newInstance(ClientUrlApi provider) {
    return new SyreVanViewModel(provider);
  }
}
