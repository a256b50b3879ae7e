package alert.email;

import app.account.repo.AlertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AlertHtmlBuilder. Each get() resolves the repository and builds a new
 * builder.
 */
public final class MailRepositoryFactory
    implements Factory<AlertHtmlBuilder> {
  public final Provider<AlertRepository> alertRepository;

  public MailRepositoryFactory(Provider<AlertRepository> alertRepository) {
    this.alertRepository = alertRepository;
  }

  public static MailRepositoryFactory create(Provider<AlertRepository> alertRepository) {
    return new MailRepositoryFactory(alertRepository);
  }

  public static AlertHtmlBuilder provide(AlertRepository alertRepository) {
    return new AlertHtmlBuilder(alertRepository);
  }

  @Override
  public AlertHtmlBuilder get() {
    return provide(alertRepository.get());
  }
}
