package app.mail.preview;

import app.data.source.EapiDataSourceFactory;
import h.f.a.c.l1.s;

/**
 * Creates video preview view model for video preview
 */
public final class RepositoryFactory implements i.b.e_2<VideoPreviewViewModel> {
  public final l.a.a<EapiDataSourceFactory> eapiDataSourceFactoryProvider;

  public final l.a.a<s> defaultDataSourceFactoryProvider;

  public RepositoryFactory(l.a.a<EapiDataSourceFactory> eapiDataSourceFactoryProvider,
      l.a.a<s> defaultDataSourceFactoryProvider) {
    this.eapiDataSourceFactoryProvider = eapiDataSourceFactoryProvider;
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
  }

  @Override
  public VideoPreviewViewModel get() {
    // Both providers are asked on every call, so each new VideoPreviewViewModel gets its own get()
    // results and nothing is cached here.
    return newInstance(eapiDataSourceFactoryProvider.get(), defaultDataSourceFactoryProvider.get());
  }

  public static RepositoryFactory create(
      l.a.a<EapiDataSourceFactory> eapiDataSourceFactoryProvider,
      l.a.a<s> defaultDataSourceFactoryProvider) {
    return new RepositoryFactory(eapiDataSourceFactoryProvider, defaultDataSourceFactoryProvider);
  }

  /**
   * The argument order follows the VideoPreviewViewModel constructor, with the
   * EapiDataSourceFactory first and the s value second.
   */
  public static VideoPreviewViewModel newInstance(EapiDataSourceFactory eapiDataSourceFactory,
      s defaultDataSourceFactory) {
    return new VideoPreviewViewModel(eapiDataSourceFactory, defaultDataSourceFactory);
  }
}
