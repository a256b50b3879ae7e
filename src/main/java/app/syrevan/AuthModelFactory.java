/*
 * Dagger-style factory that builds an EcLoginViewModel from a ClientUrlApi; the static newInstance
 * builds one directly without a provider.
 */
package app.syrevan;

import app.api.remote.ClientUrlApi;

public final class AuthModelFactory implements dagger.internal.Factory<EcLoginViewModel> {
  public final javax.inject.Provider<ClientUrlApi> provider;

  public AuthModelFactory(javax.inject.Provider<ClientUrlApi> provider) {
    this.provider = provider;
  }

  @Override
  public EcLoginViewModel get() {
    // The provider is resolved on every call, and each get() returns a new view model.
    return newInstance(provider.get());
  }

  public static AuthModelFactory create(javax.inject.Provider<ClientUrlApi> provider) {
    return new AuthModelFactory(provider);
  }

  public static EcLoginViewModel newInstance(ClientUrlApi provider) {
    return new EcLoginViewModel(provider);
  }
}
