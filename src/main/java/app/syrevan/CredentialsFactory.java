/*
 * Dagger-style factory that produces a LoginViewModelFactory holding a lazy handle to
 * EcLoginViewModel instead of a built instance.
 */
package app.syrevan;

public final class CredentialsFactory implements dagger.internal.Factory<LoginViewModelFactory> {
  public final javax.inject.Provider<EcLoginViewModel> provider;

  public CredentialsFactory(javax.inject.Provider<EcLoginViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public LoginViewModelFactory get() {
    // The provider is passed through dagger.internal.DoubleCheck.lazy rather than resolved, so no EcLoginViewModel is built
    // here.
    return newInstance(dagger.internal.DoubleCheck.lazy(provider));
  }

  public static CredentialsFactory create(javax.inject.Provider<EcLoginViewModel> provider) {
    return new CredentialsFactory(provider);
  }

  /**
   * A Lazy from DoubleCheck.lazy resolves the provider on its first get() and then returns that
   * same instance on every later call.
   */
  public static LoginViewModelFactory newInstance(dagger.Lazy<EcLoginViewModel> provider) {
    return new LoginViewModelFactory(provider);
  }
}
