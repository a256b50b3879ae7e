package app.counters;

import app.account.repo.AlertRepository;

import l.a.a;

/**
 * Builds AlertNotificationInfoUseCase from the two fields. Each get() calls get() on both fields
 * again and creates a new instance.
 */
public final class SessionHelperFactory implements i.b.e_2<AlertNotificationInfoUseCase> {
  public final a<AlertRepository> alertRepositoryProvider;

  public final a<GetAppCountersUseCase> appCountersUseCaseProvider;

  public SessionHelperFactory(
      a<AlertRepository> alertRepositoryProvider,
      a<GetAppCountersUseCase> appCountersUseCaseProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.appCountersUseCaseProvider = appCountersUseCaseProvider;
  }

  @Override
  public AlertNotificationInfoUseCase get() {
    return newInstance(alertRepositoryProvider.get(), appCountersUseCaseProvider.get());
  }

  public static SessionHelperFactory create(
      a<AlertRepository> alertRepositoryProvider,
      a<GetAppCountersUseCase> appCountersUseCaseProvider) {
    return new SessionHelperFactory(alertRepositoryProvider, appCountersUseCaseProvider);
  }

  /**
   * Static so the use case can be built from ready dependencies without a factory.
   */
  public static AlertNotificationInfoUseCase newInstance(
      AlertRepository alertRepository, GetAppCountersUseCase appCountersUseCase) {
    return new AlertNotificationInfoUseCase(alertRepository, appCountersUseCase);
  }
}
