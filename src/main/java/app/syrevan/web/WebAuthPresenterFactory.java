package app.syrevan.web;

/**
 * Builds the AuthViewModelFactory with an SyreVanViewModel provider.
 */
public final class WebAuthPresenterFactory implements dagger.internal.Factory<AuthViewModelFactory> {
  public final javax.inject.Provider<SyreVanViewModel> provider;

  public WebAuthPresenterFactory(javax.inject.Provider<SyreVanViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public AuthViewModelFactory get() {
    // The provider is passed through dagger.internal.DoubleCheck.lazy unresolved, so no SyreVanViewModel is built here.
    return newInstance(dagger.internal.DoubleCheck.lazy(provider));
  }

  public static WebAuthPresenterFactory create(javax.inject.Provider<SyreVanViewModel> provider) {
    return new WebAuthPresenterFactory(provider);
  }

  public static AuthViewModelFactory newInstance(dagger.Lazy<SyreVanViewModel> provider) {
    return new AuthViewModelFactory(provider);
  }
}
