package alert.email;

import app.account.repo.AlertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AlertTextBuilder. A new builder is made per get() from the current
 * repository.
 */
public final class MailSearchFactory
    implements Factory<AlertTextBuilder> {
  public final Provider<AlertRepository> alertRepository;

  public MailSearchFactory(Provider<AlertRepository> alertRepository) {
    this.alertRepository = alertRepository;
  }

  public static MailSearchFactory create(Provider<AlertRepository> alertRepository) {
    return new MailSearchFactory(alertRepository);
  }

  public static AlertTextBuilder provide(AlertRepository alertRepository) {
    return new AlertTextBuilder(alertRepository);
  }

  @Override
  public AlertTextBuilder get() {
    return provide(alertRepository.get());
  }
}
