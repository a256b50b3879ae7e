/*
 * Builds a VideoPreviewViewModel from two media source factories: a TokenizedHttpDataSourceFactory
 * and ExoPlayer's DefaultDataSourceFactory. get() resolves both providers on every call and passes
 * them to newInstance, which hands them to the constructor in that order. create only stores the
 * providers.
 */
package app.mail.preview;

import app.data.player.TokenizedHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Creates video preview view model for video preview
 */
public final class VideoPreviewViewModelFactory implements dagger.internal.Factory<VideoPreviewViewModel> {
  /**
   * Provider of the HTTP data source factory whose requests carry the default request properties;
   * it is only read inside get().
   */
  public final javax.inject.Provider<TokenizedHttpDataSourceFactory> eapiDataSourceFactoryProvider;

  public final javax.inject.Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider;

  public VideoPreviewViewModelFactory(javax.inject.Provider<TokenizedHttpDataSourceFactory> eapiDataSourceFactoryProvider,
      javax.inject.Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider) {
    this.eapiDataSourceFactoryProvider = eapiDataSourceFactoryProvider;
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
  }

  @Override
  public VideoPreviewViewModel get() {
    // Returns a new view model on each call; the tokenized factory always goes first and the
    // default one second.
    return newInstance(eapiDataSourceFactoryProvider.get(), defaultDataSourceFactoryProvider.get());
  }

  public static VideoPreviewViewModelFactory create(
      javax.inject.Provider<TokenizedHttpDataSourceFactory> eapiDataSourceFactoryProvider,
      javax.inject.Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider) {
    return new VideoPreviewViewModelFactory(eapiDataSourceFactoryProvider, defaultDataSourceFactoryProvider);
  }

  public static VideoPreviewViewModel newInstance(TokenizedHttpDataSourceFactory eapiDataSourceFactory,
      DefaultDataSourceFactory defaultDataSourceFactory) {
    return new VideoPreviewViewModel(eapiDataSourceFactory, defaultDataSourceFactory);
  }
}
