package app.di.module;

import app.api.remote.SessionApi;
import app.data.account.PushTokenRepository;
import app.error.di.PushTokenUpdater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SessionApi from a PushTokenUpdater and a PushTokenRepository taken from their
 * providers.
 */
public final class EncoderFactory implements Factory<SessionApi> {
  public final ApiDataSourceModule module;

  public final Provider<PushTokenUpdater> encoderInputProvider;

  public final Provider<PushTokenRepository> encoderConfigProvider;

  public EncoderFactory(ApiDataSourceModule module,
      Provider<PushTokenUpdater> encoderInputProvider,
      Provider<PushTokenRepository> encoderConfigProvider) {
    this.module = module;
    this.encoderInputProvider = encoderInputProvider;
    this.encoderConfigProvider = encoderConfigProvider;
  }

  @Override
  public SessionApi get() {
    // Both providers are called on every get, the updater first. Nothing in this class reuses
    // earlier results.
    return proxyProvideSessionApi(module, encoderInputProvider.get(), encoderConfigProvider.get());
  }

  public static EncoderFactory create(ApiDataSourceModule module,
      Provider<PushTokenUpdater> encoderInputProvider,
      Provider<PushTokenRepository> encoderConfigProvider) {
    return new EncoderFactory(module, encoderInputProvider, encoderConfigProvider);
  }

  /**
   * A null from provideSessionApi throws NullPointerException.
   */
  public static SessionApi proxyProvideSessionApi(ApiDataSourceModule instance,
      PushTokenUpdater encoderInput, PushTokenRepository encoderConfig) {
    return Preconditions.checkNotNull(instance.createTokenRegistrator(encoderInput, encoderConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
