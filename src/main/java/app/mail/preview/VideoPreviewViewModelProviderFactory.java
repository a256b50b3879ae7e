package app.mail.preview;

/**
 * Creates the provider for the video preview view model, {@link VideoPreviewViewModel}
 */
public final class VideoPreviewViewModelProviderFactory implements dagger.internal.Factory<VideoPreviewViewModelProvider> {
  public final javax.inject.Provider<VideoPreviewViewModel> provider;

  public VideoPreviewViewModelProviderFactory(javax.inject.Provider<VideoPreviewViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public VideoPreviewViewModelProvider get() {
    // The provider goes through dagger.internal.DoubleCheck.lazy and provider.get() is not called here, so no
    // VideoPreviewViewModel is built directly by this method.
    return newInstance(dagger.internal.DoubleCheck.lazy(provider));
  }

  public static VideoPreviewViewModelProviderFactory create(javax.inject.Provider<VideoPreviewViewModel> provider) {
    return new VideoPreviewViewModelProviderFactory(provider);
  }

  public static VideoPreviewViewModelProvider newInstance(
      dagger.Lazy<VideoPreviewViewModel> lazyProvider) {
    return new VideoPreviewViewModelProvider(lazyProvider);
  }
}
