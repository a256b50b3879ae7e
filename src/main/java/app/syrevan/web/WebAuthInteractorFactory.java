package app.syrevan.web;

import app.api.remote.ClientUrlApi;

/**
 * Builds one SyreVanViewModel per get() from the current ClientUrlApi.
 */
public final class WebAuthInteractorFactory implements i.b.e_2<SyreVanViewModel> {
  public final l.a.a<ClientUrlApi> provider;

  public WebAuthInteractorFactory(l.a.a<ClientUrlApi> provider) {
    this.provider = provider;
  }

  @Override
  public SyreVanViewModel get() {
    // Resolves ClientUrlApi at call time.
    return newInstance(provider.get());
  }

  public static WebAuthInteractorFactory create(l.a.a<ClientUrlApi> provider) {
    return new WebAuthInteractorFactory(provider);
  }

  public static SyreVanViewModel newInstance(ClientUrlApi provider) {
    return new SyreVanViewModel(provider);
  }
}
