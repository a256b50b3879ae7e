package app.counters;

import app.api.remote.ShortLinkApi;

import l.a.a;

/**
 * Builds PushNotificationRefUseCase from a ShortLinkApi and a GetAppCountersUseCase. Each get()
 * creates a new instance.
 */
public final class ItemSourceFactory implements i.b.e_2<PushNotificationRefUseCase> {
  public final a<ShortLinkApi> shortLinkApiProvider;

  public final a<GetAppCountersUseCase> appCountersUseCaseProvider;

  public ItemSourceFactory(
      a<ShortLinkApi> shortLinkApiProvider,
      a<GetAppCountersUseCase> appCountersUseCaseProvider) {
    this.shortLinkApiProvider = shortLinkApiProvider;
    this.appCountersUseCaseProvider = appCountersUseCaseProvider;
  }

  @Override
  public PushNotificationRefUseCase get() {
    return newInstance(shortLinkApiProvider.get(), appCountersUseCaseProvider.get());
  }

  public static ItemSourceFactory create(
      a<ShortLinkApi> shortLinkApiProvider,
      a<GetAppCountersUseCase> appCountersUseCaseProvider) {
    return new ItemSourceFactory(shortLinkApiProvider, appCountersUseCaseProvider);
  }

  /**
   * Static so callers holding both dependencies can skip the factory.
   */
  public static PushNotificationRefUseCase newInstance(
      ShortLinkApi shortLinkApi, GetAppCountersUseCase appCountersUseCase) {
    return new PushNotificationRefUseCase(shortLinkApi, appCountersUseCase);
  }
}
