package alerts.list;

import app.logging.AppLogger;
import alert.email.AlertHtmlBuilder;
import alert.email.AlertTextBuilder;
import app.analytics2.AnalyticsTracker2;
import app.platform.NetworkMonitor;
import app.account.repo.AlertRepository;
import app.mapper.AlertMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AlertsViewModel from seven providers read on every call; whether
 * dependencies are shared depends on the providers' scopes.
 */
public final class AlertFactory implements Factory<AlertsViewModel> {
  public final Provider<AlertRepository> dataProvider;

  public final Provider<AlertMapper> sessionProvider;

  public final Provider<AppLogger> configProvider;

  public final Provider<AlertTextBuilder> userProvider;

  public final Provider<AlertHtmlBuilder> settingsProvider;

  public final Provider<AnalyticsTracker2> fileProvider;

  public final Provider<NetworkMonitor> eventProvider;

  public AlertFactory(Provider<AlertRepository> dataProvider, Provider<AlertMapper> sessionProvider, Provider<AppLogger> configProvider, Provider<AlertTextBuilder> userProvider, Provider<AlertHtmlBuilder> settingsProvider, Provider<AnalyticsTracker2> fileProvider, Provider<NetworkMonitor> eventProvider) {
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.fileProvider = fileProvider;
    this.eventProvider = eventProvider;
  }

  public static AlertFactory create(Provider<AlertRepository> dataProvider, Provider<AlertMapper> sessionProvider, Provider<AppLogger> configProvider, Provider<AlertTextBuilder> userProvider, Provider<AlertHtmlBuilder> settingsProvider, Provider<AnalyticsTracker2> fileProvider, Provider<NetworkMonitor> eventProvider) {
    return new AlertFactory(dataProvider, sessionProvider, configProvider, userProvider, settingsProvider, fileProvider, eventProvider);
  }

  /** Proxies {@link AlertsViewModel#AlertsViewModel(AlertRepository, AlertMapper, AppLogger, AlertTextBuilder, AlertHtmlBuilder, AnalyticsTracker2, NetworkMonitor)}. */
  public static AlertsViewModel newInstance(AlertRepository dataRepo, AlertMapper alertMapper, AppLogger config, AlertTextBuilder userStore, AlertHtmlBuilder settingsStore, AnalyticsTracker2 fileSource, NetworkMonitor eventResourceProvider) {
    // All seven parameter types differ, so reordering these arguments fails to compile rather than
    // passing a dependency into the wrong slot.
    return new AlertsViewModel(dataRepo, alertMapper, config, userStore, settingsStore, fileSource, eventResourceProvider);
  }

  @Override
  public AlertsViewModel get() {
    // A provider returning null passes it straight through; nothing here checks.
    return newInstance(dataProvider.get(), sessionProvider.get(), configProvider.get(), userProvider.get(), settingsProvider.get(), fileProvider.get(), eventProvider.get());
  }
}
