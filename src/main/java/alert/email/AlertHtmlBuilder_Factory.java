/*
 * Supplies AlertHtmlBuilder instances to the dependency graph. create wraps a repository provider,
 * get reads that provider, and provide calls the builder's constructor with the result.
 */
package alert.email;

import app.account.repo.AlertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AlertHtmlBuilder. Each get() resolves the repository and builds a new
 * builder.
 */
public final class AlertHtmlBuilder_Factory
    implements Factory<AlertHtmlBuilder> {
  public final Provider<AlertRepository> alertRepository;

  public AlertHtmlBuilder_Factory(Provider<AlertRepository> alertRepository) {
    this.alertRepository = alertRepository;
  }

  public static AlertHtmlBuilder_Factory create(Provider<AlertRepository> alertRepository) {
    return new AlertHtmlBuilder_Factory(alertRepository);
  }

  /**
   * Needs no factory object, so callers that already hold a repository can build one directly.
   */
  public static AlertHtmlBuilder provide(AlertRepository alertRepository) {
    return new AlertHtmlBuilder(alertRepository);
  }

  @Override
  public AlertHtmlBuilder get() {
    return provide(alertRepository.get());
  }
}
