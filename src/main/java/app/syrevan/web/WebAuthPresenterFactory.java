package app.syrevan.web;

/**
 * Builds the AuthViewModelFactory with an SyreVanViewModel provider.
 */
public final class WebAuthPresenterFactory implements i.b.e_2<AuthViewModelFactory> {
  public final l.a.a<SyreVanViewModel> provider;

  public WebAuthPresenterFactory(l.a.a<SyreVanViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public AuthViewModelFactory get() {
    // The provider is passed through i.b.d.a unresolved, so no SyreVanViewModel is built here.
    return newInstance(i.b.d.a(provider));
  }

  public static WebAuthPresenterFactory create(l.a.a<SyreVanViewModel> provider) {
    return new WebAuthPresenterFactory(provider);
  }

  public static AuthViewModelFactory newInstance(i.a<SyreVanViewModel> provider) {
    return new AuthViewModelFactory(provider);
  }
}
