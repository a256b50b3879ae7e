package app.di.module.analytics;

import app.analytics.headers.AnalyticsHeadersProvider;
import app.platform.NetworkMonitor;
import app.di.database.ProvidersModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsHeadersFactory implements Factory<AnalyticsHeadersProvider> {
  public final ProvidersModule module;
  public final Provider<NetworkMonitor> networkMonitorProvider;

  public AnalyticsHeadersFactory(ProvidersModule module, Provider<NetworkMonitor> networkMonitorProvider) {
    this.module = module;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public AnalyticsHeadersProvider get() {
    return proxyProvideFileStore(module, networkMonitorProvider.get());
  }

  public static AnalyticsHeadersFactory create(ProvidersModule module, Provider<NetworkMonitor> networkMonitorProvider) {
    return new AnalyticsHeadersFactory(module, networkMonitorProvider);
  }

  public static AnalyticsHeadersProvider proxyProvideFileStore(ProvidersModule instance, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNull(instance.provideFileStore(networkMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
