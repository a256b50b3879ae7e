package app.syrevan;

import app.api.remote.ClientUrlApi;

/**
 * Builds one EcLoginViewModel per get() from the current ClientUrlApi.
 */
public final class AuthModelFactory implements i.b.e_2<EcLoginViewModel> {
  public final l.a.a<ClientUrlApi> provider;

  public AuthModelFactory(l.a.a<ClientUrlApi> provider) {
    this.provider = provider;
  }

  @Override
  public EcLoginViewModel get() {
    // Resolves ClientUrlApi now, unlike the factory providers, which pass theirs on unresolved.
    return newInstance(provider.get());
  }

  public static AuthModelFactory create(l.a.a<ClientUrlApi> provider) {
    return new AuthModelFactory(provider);
  }

  public static EcLoginViewModel newInstance(ClientUrlApi provider) {
    return new EcLoginViewModel(provider);
  }
}
