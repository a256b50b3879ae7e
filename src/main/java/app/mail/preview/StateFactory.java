package app.mail.preview;

/**
 * create() always returns one shared factory, but get() builds a new PdfPreviewViewModelFactory on
 * every call.
 */
public final class StateFactory implements dagger.internal.Factory<PdfPreviewViewModelFactory> {
  @Override
  public PdfPreviewViewModelFactory get() {
    return newInstance();
  }

  public static StateFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PdfPreviewViewModelFactory newInstance() {
    return new PdfPreviewViewModelFactory();
  }

  public static final class InstanceHolder {
    public static final StateFactory INSTANCE = new StateFactory();

    public static StateFactory getInstance() {
      return INSTANCE;
    }
  }
}
