package app.mail.preview;

public final class ViewModelFactory implements i.b.e_2<PdfPageViewModelProvider> {
  public final l.a.a<PreviewViewModel> provider;

  public ViewModelFactory(l.a.a<PreviewViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public PdfPageViewModelProvider get() {
    // The provider goes through i.b.d.a and provider.get() is not called here, so no
    // PreviewViewModel is built by this method.
    return newInstance(i.b.d.a(provider));
  }

  public static ViewModelFactory create(l.a.a<PreviewViewModel> provider) {
    return new ViewModelFactory(provider);
  }

  public static PdfPageViewModelProvider newInstance(i.a<PreviewViewModel> provider) {
    return new PdfPageViewModelProvider(provider);
  }
}
