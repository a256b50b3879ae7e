package app.mail.preview;

/**
 * Creates the provider for the video preview view model, {@link VideoPreviewViewModel}
 */
public final class InteractorFactory implements i.b.e_2<VideoPreviewViewModelProvider> {
  public final l.a.a<VideoPreviewViewModel> provider;

  public InteractorFactory(l.a.a<VideoPreviewViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public VideoPreviewViewModelProvider get() {
    // The provider goes through i.b.d.a and provider.get() is not called here, so no
    // VideoPreviewViewModel is built directly by this method.
    return newInstance(i.b.d.a(provider));
  }

  public static InteractorFactory create(l.a.a<VideoPreviewViewModel> provider) {
    return new InteractorFactory(provider);
  }

  public static VideoPreviewViewModelProvider newInstance(
      i.a<VideoPreviewViewModel> lazyProvider) {
    return new VideoPreviewViewModelProvider(lazyProvider);
  }
}
