/*
 * Supplies SearchAlertViewModel instances. create stores the five providers, and get() resolves
 * each one and passes the results to newInstance in constructor order. newInstance can also be
 * called directly when all five dependencies are already at hand, which skips the providers
 * entirely.
 */
package alerts.search;

import app.logging.AppLogger;
import alert.email.AlertHtmlBuilder;
import alert.email.AlertTextBuilder;
import app.account.repo.AlertRepository;
import app.mapper.AlertMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SearchAlertViewModel from five providers, each read on every get(); unlike
 * AlertsViewModel_Factory, no analytics tracker or network monitor is passed.
 */
public final class SearchAlertViewModel_Factory implements Factory<SearchAlertViewModel> {
  /**
   * Each provider field feeds one constructor argument. The order repository, mapper, logger, text
   * builder, HTML builder must stay the same in the constructor, create, newInstance and get().
   */
  public final Provider<AlertRepository> alertRepositoryProvider;

  public final Provider<AlertMapper> alertMapperProvider;

  public final Provider<AppLogger> appLoggerProvider;

  public final Provider<AlertTextBuilder> alertTextBuilderProvider;

  public final Provider<AlertHtmlBuilder> alertHtmlBuilderProvider;

  public SearchAlertViewModel_Factory(Provider<AlertRepository> alertRepositoryProvider, Provider<AlertMapper> alertMapperProvider, Provider<AppLogger> appLoggerProvider, Provider<AlertTextBuilder> alertTextBuilderProvider, Provider<AlertHtmlBuilder> alertHtmlBuilderProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.alertMapperProvider = alertMapperProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.alertTextBuilderProvider = alertTextBuilderProvider;
    this.alertHtmlBuilderProvider = alertHtmlBuilderProvider;
  }

  /**
   * Static equivalent of the constructor. It takes the same five providers in the same order and
   * stores them without calling any of them.
   */
  public static SearchAlertViewModel_Factory create(Provider<AlertRepository> alertRepositoryProvider, Provider<AlertMapper> alertMapperProvider, Provider<AppLogger> appLoggerProvider, Provider<AlertTextBuilder> alertTextBuilderProvider, Provider<AlertHtmlBuilder> alertHtmlBuilderProvider) {
    return new SearchAlertViewModel_Factory(alertRepositoryProvider, alertMapperProvider, appLoggerProvider, alertTextBuilderProvider, alertHtmlBuilderProvider);
  }

  /** Proxies {@link SearchAlertViewModel#SearchAlertViewModel(AlertRepository, AlertMapper, AppLogger, AlertTextBuilder, AlertHtmlBuilder)}. */
  public static SearchAlertViewModel newInstance(AlertRepository alertRepository, AlertMapper alertMapper, AppLogger appLogger, AlertTextBuilder alertTextBuilder, AlertHtmlBuilder alertHtmlBuilder) {
    return new SearchAlertViewModel(alertRepository, alertMapper, appLogger, alertTextBuilder, alertHtmlBuilder);
  }

  @Override
  public SearchAlertViewModel get() {
    // The providers are called left to right on each get(), so every view model gets fresh
    // dependencies unless a provider is scoped. A provider that throws stops the build before the
    // view model's constructor runs.
    return newInstance(alertRepositoryProvider.get(), alertMapperProvider.get(), appLoggerProvider.get(), alertTextBuilderProvider.get(), alertHtmlBuilderProvider.get());
  }
}
