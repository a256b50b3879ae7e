package app.login.viewmodel2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisibilityProviderFactory implements Factory<WebAuthViewModelFactory> {

  public final Provider<WebAuthViewModel> configProvider;

  public VisibilityProviderFactory(Provider<WebAuthViewModel> configProvider) {
    this.configProvider = configProvider;
  }

  public static VisibilityProviderFactory create(Provider<WebAuthViewModel> configProvider) {
    return new VisibilityProviderFactory(configProvider);
  }

  public static WebAuthViewModelFactory newInstance(
      Lazy<WebAuthViewModel> configProvider) {
    return new WebAuthViewModelFactory(configProvider);
  }

  @Override
  public WebAuthViewModelFactory get() {
    // DoubleCheck.lazy postpones building the WebAuthViewModel to its first use, then hands back
    // that same instance.
    return newInstance(DoubleCheck.lazy(configProvider));
  }
}
