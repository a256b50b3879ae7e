/*
 * Supplies AlertTextBuilder instances. The factory keeps only a repository provider, and get hands
 * the provider's current value to the static provide.
 */
package alert.email;

import app.account.repo.AlertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AlertTextBuilder. A new builder is made per get() from the current
 * repository.
 */
public final class AlertTextBuilder_Factory
    implements Factory<AlertTextBuilder> {
  public final Provider<AlertRepository> alertRepository;

  public AlertTextBuilder_Factory(Provider<AlertRepository> alertRepository) {
    this.alertRepository = alertRepository;
  }

  public static AlertTextBuilder_Factory create(Provider<AlertRepository> alertRepository) {
    return new AlertTextBuilder_Factory(alertRepository);
  }

  public static AlertTextBuilder provide(AlertRepository alertRepository) {
    return new AlertTextBuilder(alertRepository);
  }

  @Override
  public AlertTextBuilder get() {
    // A scoped provider gives a shared repository here, while an unscoped one gives a new one on
    // each call.
    return provide(alertRepository.get());
  }
}
