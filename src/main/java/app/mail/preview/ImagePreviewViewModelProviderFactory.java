/*
 * Supplies ImagePreviewViewModelProvider objects. get() wraps the stored ImagePreviewViewModel
 * provider in a new DoubleCheck lazy, so each returned object builds its view model on first read
 * and keeps it, while separate get() calls get separate lazies.
 */
package app.mail.preview;

public final class ImagePreviewViewModelProviderFactory implements dagger.internal.Factory<ImagePreviewViewModelProvider> {
  public final javax.inject.Provider<ImagePreviewViewModel> provider;

  public ImagePreviewViewModelProviderFactory(javax.inject.Provider<ImagePreviewViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public ImagePreviewViewModelProvider get() {
    // The provider goes through dagger.internal.DoubleCheck.lazy instead of provider.get(), so this method builds no
    // ImagePreviewViewModel itself.
    return newInstance(dagger.internal.DoubleCheck.lazy(provider));
  }

  public static ImagePreviewViewModelProviderFactory create(javax.inject.Provider<ImagePreviewViewModel> provider) {
    return new ImagePreviewViewModelProviderFactory(provider);
  }

  /**
   * Takes a ready Lazy, so a caller can supply one in place of the stored provider.
   */
  public static ImagePreviewViewModelProvider newInstance(dagger.Lazy<ImagePreviewViewModel> lazyProvider) {
    return new ImagePreviewViewModelProvider(lazyProvider);
  }
}
