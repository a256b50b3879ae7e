package app.counters;

import app.account.repo.AlertRepository;

import javax.inject.Provider;

/**
 * Builds AlertNotificationInfoUseCase from the two fields. Each get() calls get() on both fields
 * again and creates a new instance.
 */
public final class AlertNotificationInfoUseCaseFactory implements dagger.internal.Factory<AlertNotificationInfoUseCase> {
  public final Provider<AlertRepository> alertRepositoryProvider;

  public final Provider<GetAppCountersUseCase> appCountersUseCaseProvider;

  public AlertNotificationInfoUseCaseFactory(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<GetAppCountersUseCase> appCountersUseCaseProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.appCountersUseCaseProvider = appCountersUseCaseProvider;
  }

  @Override
  public AlertNotificationInfoUseCase get() {
    return newInstance(alertRepositoryProvider.get(), appCountersUseCaseProvider.get());
  }

  public static AlertNotificationInfoUseCaseFactory create(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<GetAppCountersUseCase> appCountersUseCaseProvider) {
    return new AlertNotificationInfoUseCaseFactory(alertRepositoryProvider, appCountersUseCaseProvider);
  }

  /**
   * Static so the use case can be built from ready dependencies without a factory.
   */
  public static AlertNotificationInfoUseCase newInstance(
      AlertRepository alertRepository, GetAppCountersUseCase appCountersUseCase) {
    return new AlertNotificationInfoUseCase(alertRepository, appCountersUseCase);
  }
}
