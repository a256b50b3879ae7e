package app.mail.preview;

import app.data.player.TokenizedApiClient;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Creates video preview view model for video preview
 */
public final class RepositoryFactory implements dagger.internal.Factory<VideoPreviewViewModel> {
  public final javax.inject.Provider<TokenizedApiClient> eapiDataSourceFactoryProvider;

  public final javax.inject.Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider;

  public RepositoryFactory(javax.inject.Provider<TokenizedApiClient> eapiDataSourceFactoryProvider,
      javax.inject.Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider) {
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
      javax.inject.Provider<TokenizedApiClient> eapiDataSourceFactoryProvider,
      javax.inject.Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider) {
    return new RepositoryFactory(eapiDataSourceFactoryProvider, defaultDataSourceFactoryProvider);
  }

  /**
   * The argument order follows the VideoPreviewViewModel constructor, with the
   * EapiDataSourceFactory first and the s value second.
   */
  public static VideoPreviewViewModel newInstance(TokenizedApiClient eapiDataSourceFactory,
      DefaultDataSourceFactory defaultDataSourceFactory) {
    return new VideoPreviewViewModel(eapiDataSourceFactory, defaultDataSourceFactory);
  }
}
