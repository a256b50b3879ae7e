/*
 * Supplies an AnalyticsHeadersProvider by handing a NetworkMonitor, taken from its provider on
 * each get, to AnalyticsModule.provideAnalyticsHeaders. This class keeps no instance, so every get
 * makes a new module call.
 */
package app.di.module.analytics;

import app.analytics.headers.AnalyticsHeadersProvider;
import app.platform.NetworkMonitor;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsHeadersFactory implements Factory<AnalyticsHeadersProvider> {
  public final AnalyticsModule module;
  public final Provider<NetworkMonitor> networkMonitorProvider;

  public AnalyticsHeadersFactory(AnalyticsModule module, Provider<NetworkMonitor> networkMonitorProvider) {
    this.module = module;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public AnalyticsHeadersProvider get() {
    // The monitor is fetched before the module is called, so if the monitor provider throws,
    // provideAnalyticsHeaders never runs.
    return proxyProvideAnalyticsHeaders(module, networkMonitorProvider.get());
  }

  public static AnalyticsHeadersFactory create(AnalyticsModule module, Provider<NetworkMonitor> networkMonitorProvider) {
    return new AnalyticsHeadersFactory(module, networkMonitorProvider);
  }

  public static AnalyticsHeadersProvider proxyProvideAnalyticsHeaders(AnalyticsModule instance, NetworkMonitor networkMonitor) {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with
    // this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideAnalyticsHeaders(networkMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
