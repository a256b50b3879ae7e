package app.mail.preview;

public final class PdfPageViewModelProviderFactory implements dagger.internal.Factory<PdfPageViewModelProvider> {
  public final javax.inject.Provider<PreviewViewModel> provider;

  public PdfPageViewModelProviderFactory(javax.inject.Provider<PreviewViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public PdfPageViewModelProvider get() {
    // The provider goes through dagger.internal.DoubleCheck.lazy and provider.get() is not called here, so no
    // PreviewViewModel is built by this method.
    return newInstance(dagger.internal.DoubleCheck.lazy(provider));
  }

  public static PdfPageViewModelProviderFactory create(javax.inject.Provider<PreviewViewModel> provider) {
    return new PdfPageViewModelProviderFactory(provider);
  }

  public static PdfPageViewModelProvider newInstance(dagger.Lazy<PreviewViewModel> provider) {
    return new PdfPageViewModelProvider(provider);
  }
}
