/*
 * Supplies an AnalyticsSink by passing an AnalyticsTracker from trackerProvider to
 * AnalyticsModule.provideAnalyticsSink on each get. AnalyticsManagerFactory takes a sink of this
 * type together with a tracker of its own, so the manager needs the tracker type twice.
 */
package app.di.module.analytics;

import app.analytics2.AnalyticsSink;
import app.analytics2.AnalyticsTracker;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsSinkFactory implements Factory<AnalyticsSink> {
  public final AnalyticsModule module;
  public final Provider<AnalyticsTracker> trackerProvider;

  public AnalyticsSinkFactory(AnalyticsModule module, Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsSink get() {
    return proxyProvideAnalyticsSink(module, trackerProvider.get());
  }

  public static AnalyticsSinkFactory create(AnalyticsModule module, Provider<AnalyticsTracker> trackerProvider) {
    return new AnalyticsSinkFactory(module, trackerProvider);
  }

  public static AnalyticsSink proxyProvideAnalyticsSink(AnalyticsModule instance, AnalyticsTracker tracker) {
    // A null sink from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideAnalyticsSink(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
