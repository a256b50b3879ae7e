/*
 * Assembles AlertsViewModel instances from the repository, mapper, logger, text and HTML builders,
 * analytics tracker and network monitor. The constructor and create only store seven providers,
 * and nothing is resolved until get. get reads each provider once, in constructor order, and
 * passes the results to newInstance. Callers that already hold the dependencies can call
 * newInstance directly and skip the providers.
 */
package alerts.list;

import app.logging.AppLogger;
import alert.email.AlertHtmlBuilder;
import alert.email.AlertTextBuilder;
import app.analytics2.AnalyticsTracker;
import app.platform.NetworkMonitor;
import app.account.repo.AlertRepository;
import app.mapper.AlertMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AlertsViewModel from seven providers read on every call; whether
 * dependencies are shared depends on the providers' scopes.
 */
public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  /**
   * Providers are kept rather than their values, so each get reads the dependency again.
   */
  public final Provider<AlertRepository> alertRepositoryProvider;

  public final Provider<AlertMapper> alertMapperProvider;

  public final Provider<AppLogger> appLoggerProvider;

  public final Provider<AlertTextBuilder> alertTextBuilderProvider;

  public final Provider<AlertHtmlBuilder> alertHtmlBuilderProvider;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Stores the providers as given with no null check, so a null provider fails only when get calls
   * it.
   */
  public AlertsViewModel_Factory(Provider<AlertRepository> alertRepositoryProvider, Provider<AlertMapper> alertMapperProvider, Provider<AppLogger> appLoggerProvider, Provider<AlertTextBuilder> alertTextBuilderProvider, Provider<AlertHtmlBuilder> alertHtmlBuilderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.alertMapperProvider = alertMapperProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.alertTextBuilderProvider = alertTextBuilderProvider;
    this.alertHtmlBuilderProvider = alertHtmlBuilderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    // After this line all seven fields are set, and since they are final they cannot be swapped
    // later.
    this.networkMonitorProvider = networkMonitorProvider;
  }

  /**
   * Same as calling the constructor; it gives wiring code a static entry point.
   */
  public static AlertsViewModel_Factory create(Provider<AlertRepository> alertRepositoryProvider, Provider<AlertMapper> alertMapperProvider, Provider<AppLogger> appLoggerProvider, Provider<AlertTextBuilder> alertTextBuilderProvider, Provider<AlertHtmlBuilder> alertHtmlBuilderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider) {
    return new AlertsViewModel_Factory(alertRepositoryProvider, alertMapperProvider, appLoggerProvider, alertTextBuilderProvider, alertHtmlBuilderProvider, analyticsTrackerProvider, networkMonitorProvider);
  }

  /** Proxies {@link AlertsViewModel#AlertsViewModel(AlertRepository, AlertMapper, AppLogger, AlertTextBuilder, AlertHtmlBuilder, AnalyticsTracker, NetworkMonitor)}. */
  public static AlertsViewModel newInstance(AlertRepository alertRepository, AlertMapper alertMapper, AppLogger appLogger, AlertTextBuilder alertTextBuilder, AlertHtmlBuilder alertHtmlBuilder, AnalyticsTracker analyticsTracker, NetworkMonitor networkMonitor) {
    // All seven parameter types differ, so reordering these arguments fails to compile rather than
    // passing a dependency into the wrong slot.
    return new AlertsViewModel(alertRepository, alertMapper, appLogger, alertTextBuilder, alertHtmlBuilder, analyticsTracker, networkMonitor);
  }

  /**
   * Arguments are evaluated left to right, so a provider that throws stops the call before later
   * providers are read and before any view model exists.
   */
  @Override
  public AlertsViewModel get() {
    // A provider returning null passes it straight through; nothing here checks.
    return newInstance(alertRepositoryProvider.get(), alertMapperProvider.get(), appLoggerProvider.get(), alertTextBuilderProvider.get(), alertHtmlBuilderProvider.get(), analyticsTrackerProvider.get(), networkMonitorProvider.get());
  }
}
