package app.di.module.analytics;

import app.analytics2.AnalyticsSink;
import app.analytics2.AnalyticsTracker2;
import app.di.database.ProvidersModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsSinkFactory implements Factory<AnalyticsSink> {
  public final ProvidersModule module;
  public final Provider<AnalyticsTracker2> trackerProvider;

  public AnalyticsSinkFactory(ProvidersModule module, Provider<AnalyticsTracker2> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsSink get() {
    return proxyProvideLogger(module, trackerProvider.get());
  }

  public static AnalyticsSinkFactory create(ProvidersModule module, Provider<AnalyticsTracker2> trackerProvider) {
    return new AnalyticsSinkFactory(module, trackerProvider);
  }

  public static AnalyticsSink proxyProvideLogger(ProvidersModule instance, AnalyticsTracker2 tracker) {
    return Preconditions.checkNotNull(instance.provideLogger(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
