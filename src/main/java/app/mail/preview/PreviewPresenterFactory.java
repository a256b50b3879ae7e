package app.mail.preview;

public final class PreviewPresenterFactory implements i.b.e_2<ImagePreviewViewModelProvider> {
  public final l.a.a<ImagePreviewViewModel> provider;

  public PreviewPresenterFactory(l.a.a<ImagePreviewViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public ImagePreviewViewModelProvider get() {
    // The provider goes through i.b.d.a instead of provider.get(), so this method builds no
    // ImagePreviewViewModel itself.
    return newInstance(i.b.d.a(provider));
  }

  public static PreviewPresenterFactory create(l.a.a<ImagePreviewViewModel> provider) {
    return new PreviewPresenterFactory(provider);
  }

  public static ImagePreviewViewModelProvider newInstance(i.a<ImagePreviewViewModel> lazyProvider) {
    return new ImagePreviewViewModelProvider(lazyProvider);
  }
}
