package app.di.database;

import app.api.remote.BundleCallback;
import app.analytics.event.AnalyticsEventFactory;
import app.analytics.headers.AnalyticsHeadersProvider;
import app.analytics.headers.ServerName;
import app.analytics.session.SessionContext;
import app.session.dispatch.SessionController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link ProvidersModule#provideExporter}.
 */
public final class ExportManagerFactory implements Factory<AnalyticsEventFactory> {
  public final ProvidersModule module;

  /**
   * Supplies the BundleCallback. Field names here follow no fixed rule; the Provider types show
   * what each one holds.
   */
  public final Provider<BundleCallback> deviceProvider;

  public final Provider<ServerName> cacheProvider;

  public final Provider<AnalyticsHeadersProvider> analyticsProvider;

  public final Provider<SessionContext> statsProvider;

  public final Provider<SessionController> keyProvider;

  /**
   * All five dependency types differ, so a wrong argument order fails to compile.
   */
  public ExportManagerFactory(ProvidersModule module, Provider<BundleCallback> deviceProvider,
      Provider<ServerName> cacheProvider, Provider<AnalyticsHeadersProvider> analyticsProvider,
      Provider<SessionContext> statsProvider, Provider<SessionController> keyProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.statsProvider = statsProvider;
    this.keyProvider = keyProvider;
  }

  public static ExportManagerFactory create(ProvidersModule module,
      Provider<BundleCallback> deviceProvider, Provider<ServerName> cacheProvider,
      Provider<AnalyticsHeadersProvider> analyticsProvider, Provider<SessionContext> statsProvider,
      Provider<SessionController> keyProvider) {
    return new ExportManagerFactory(module, deviceProvider, cacheProvider, analyticsProvider, statsProvider, keyProvider);
  }

  public static AnalyticsEventFactory provideExportManager(ProvidersModule module,
      BundleCallback device, ServerName cache, AnalyticsHeadersProvider analytics,
      SessionContext stats, SessionController key) {
    // Order must match provideExporter: callback, server name, headers provider, session context,
    // controller. A null AnalyticsEventFactory throws NullPointerException.
    AnalyticsEventFactory instance = module.provideExporter(device, cache, analytics, stats, key);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsEventFactory get() {
    // Each call resolves all five providers, left to right, and builds a new
    // AnalyticsEventFactory.
    return provideExportManager(module, deviceProvider.get(), cacheProvider.get(), analyticsProvider.get(), statsProvider.get(), keyProvider.get());
  }
}
