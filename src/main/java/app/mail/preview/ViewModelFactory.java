package app.mail.preview;

public final class ViewModelFactory implements dagger.internal.Factory<PdfPageViewModelProvider> {
  public final javax.inject.Provider<PreviewViewModel> provider;

  public ViewModelFactory(javax.inject.Provider<PreviewViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public PdfPageViewModelProvider get() {
    // The provider goes through dagger.internal.DoubleCheck.lazy and provider.get() is not called here, so no
    // PreviewViewModel is built by this method.
    return newInstance(dagger.internal.DoubleCheck.lazy(provider));
  }

  public static ViewModelFactory create(javax.inject.Provider<PreviewViewModel> provider) {
    return new ViewModelFactory(provider);
  }

  public static PdfPageViewModelProvider newInstance(dagger.Lazy<PreviewViewModel> provider) {
    return new PdfPageViewModelProvider(provider);
  }
}
