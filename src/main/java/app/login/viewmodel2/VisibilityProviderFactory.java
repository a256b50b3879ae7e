/*
 * Builds a LoginViewModelFactory that receives its LoginViewModel lazily. A new factory is made on
 * every get(), and each carries its own Lazy, so view models are cached per factory instance and
 * not shared across them.
 */
package app.login.viewmodel2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisibilityProviderFactory implements Factory<LoginViewModelFactory> {

  public final Provider<LoginViewModel> configProvider;

  public VisibilityProviderFactory(Provider<LoginViewModel> configProvider) {
    this.configProvider = configProvider;
  }

  public static VisibilityProviderFactory create(Provider<LoginViewModel> configProvider) {
    return new VisibilityProviderFactory(configProvider);
  }

  /**
   * Passes the Lazy straight to LoginViewModelFactory's constructor without resolving it.
   */
  public static LoginViewModelFactory newInstance(
      Lazy<LoginViewModel> configProvider) {
    return new LoginViewModelFactory(configProvider);
  }

  @Override
  public LoginViewModelFactory get() {
    // DoubleCheck.lazy postpones building the LoginViewModel to its first use, then hands back
    // that same instance.
    return newInstance(DoubleCheck.lazy(configProvider));
  }
}
