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
 * AlertFactory, no analytics tracker or network monitor is passed.
 */
public final class AlertListFactory implements Factory<SearchAlertViewModel> {
  public final Provider<AlertRepository> dataProvider;

  public final Provider<AlertMapper> sessionProvider;

  public final Provider<AppLogger> configProvider;

  public final Provider<AlertTextBuilder> userProvider;

  public final Provider<AlertHtmlBuilder> settingsProvider;

  public AlertListFactory(Provider<AlertRepository> dataProvider, Provider<AlertMapper> sessionProvider, Provider<AppLogger> configProvider, Provider<AlertTextBuilder> userProvider, Provider<AlertHtmlBuilder> settingsProvider) {
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AlertListFactory create(Provider<AlertRepository> dataProvider, Provider<AlertMapper> sessionProvider, Provider<AppLogger> configProvider, Provider<AlertTextBuilder> userProvider, Provider<AlertHtmlBuilder> settingsProvider) {
    return new AlertListFactory(dataProvider, sessionProvider, configProvider, userProvider, settingsProvider);
  }

  /** Proxies {@link SearchAlertViewModel#SearchAlertViewModel(AlertRepository, AlertMapper, AppLogger, AlertTextBuilder, AlertHtmlBuilder)}. */
  public static SearchAlertViewModel newInstance(AlertRepository dataRepo, AlertMapper alertMapper, AppLogger config, AlertTextBuilder userStore, AlertHtmlBuilder settingsStore) {
    // All five parameter types differ, so reordering arguments fails to compile rather than mixing
    // dependencies.
    return new SearchAlertViewModel(dataRepo, alertMapper, config, userStore, settingsStore);
  }

  @Override
  public SearchAlertViewModel get() {
    // Every call yields a new view model; nothing is cached here.
    return newInstance(dataProvider.get(), sessionProvider.get(), configProvider.get(), userProvider.get(), settingsProvider.get());
  }
}
