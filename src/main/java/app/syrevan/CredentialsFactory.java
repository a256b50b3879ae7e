package app.syrevan;

/**
 * Builds the LoginViewModelFactory with an EcLoginViewModel provider.
 */
public final class CredentialsFactory implements i.b.e_2<LoginViewModelFactory> {
  public final l.a.a<EcLoginViewModel> provider;

  public CredentialsFactory(l.a.a<EcLoginViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public LoginViewModelFactory get() {
    // The provider is passed through i.b.d.a rather than resolved, so no EcLoginViewModel is built
    // here.
    return newInstance(i.b.d.a(provider));
  }

  public static CredentialsFactory create(l.a.a<EcLoginViewModel> provider) {
    return new CredentialsFactory(provider);
  }

  public static LoginViewModelFactory newInstance(i.a<EcLoginViewModel> provider) {
    return new LoginViewModelFactory(provider);
  }
}
