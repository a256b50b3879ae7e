package app.counters;

import app.api.remote.ShortLinkApi;

import javax.inject.Provider;

/**
 * Builds PushNotificationRefUseCase from a ShortLinkApi and a GetAppCountersUseCase. Each get()
 * creates a new instance.
 */
public final class PushNotificationRefUseCaseFactory implements dagger.internal.Factory<PushNotificationRefUseCase> {
  public final Provider<ShortLinkApi> shortLinkApiProvider;

  public final Provider<GetAppCountersUseCase> appCountersUseCaseProvider;

  public PushNotificationRefUseCaseFactory(
      Provider<ShortLinkApi> shortLinkApiProvider,
      Provider<GetAppCountersUseCase> appCountersUseCaseProvider) {
    this.shortLinkApiProvider = shortLinkApiProvider;
    this.appCountersUseCaseProvider = appCountersUseCaseProvider;
  }

  @Override
  public PushNotificationRefUseCase get() {
    return newInstance(shortLinkApiProvider.get(), appCountersUseCaseProvider.get());
  }

  public static PushNotificationRefUseCaseFactory create(
      Provider<ShortLinkApi> shortLinkApiProvider,
      Provider<GetAppCountersUseCase> appCountersUseCaseProvider) {
    return new PushNotificationRefUseCaseFactory(shortLinkApiProvider, appCountersUseCaseProvider);
  }

  /**
   * Static so callers holding both dependencies can skip the factory.
   */
  public static PushNotificationRefUseCase newInstance(
      ShortLinkApi shortLinkApi, GetAppCountersUseCase appCountersUseCase) {
    return new PushNotificationRefUseCase(shortLinkApi, appCountersUseCase);
  }
}
