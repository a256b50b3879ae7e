/*
 * Supplies PdfPreviewViewModelFactory objects, which need no dependencies. So newInstance takes no
 * arguments, and this provider itself can be one shared instance.
 */
package app.mail.preview;

/**
 * create() always returns one shared factory, but get() builds a new PdfPreviewViewModelFactory on
 * every call.
 */
public final class PdfPreviewViewModelFactoryProvider implements dagger.internal.Factory<PdfPreviewViewModelFactory> {
  @Override
  public PdfPreviewViewModelFactory get() {
    return newInstance();
  }

  public static PdfPreviewViewModelFactoryProvider create() {
    return InstanceHolder.getInstance();
  }

  public static PdfPreviewViewModelFactory newInstance() {
    return new PdfPreviewViewModelFactory();
  }

  /**
   * The holder class is initialized on the first call to create(), so the class loader builds
   * INSTANCE once without explicit locking.
   */
  public static final class InstanceHolder {
    public static final PdfPreviewViewModelFactoryProvider INSTANCE = new PdfPreviewViewModelFactoryProvider();

    public static PdfPreviewViewModelFactoryProvider getInstance() {
      return INSTANCE;
    }
  }
}
