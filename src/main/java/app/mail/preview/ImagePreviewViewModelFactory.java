/*
 * Keeps one shared factory instance in InstanceHolder.INSTANCE, which create returns. Its get()
 * and newInstance build a new ImagePreviewViewModel with no dependencies on every call.
 */
package app.mail.preview;

/**
 * Creates the {@link ImagePreviewViewModel}.
 */
public final class ImagePreviewViewModelFactory implements dagger.internal.Factory<ImagePreviewViewModel> {
  @Override
  public ImagePreviewViewModel get() {
    return newInstance();
  }

  public static ImagePreviewViewModelFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ImagePreviewViewModel newInstance() {
    return new ImagePreviewViewModel();
  }

  public static final class InstanceHolder {
    public static final ImagePreviewViewModelFactory INSTANCE = new ImagePreviewViewModelFactory();

    public static ImagePreviewViewModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
