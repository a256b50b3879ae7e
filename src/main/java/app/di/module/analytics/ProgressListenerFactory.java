/*
 * Supplies a ProgressListener straight from AnalyticsModule.provideProgressListener, which takes
 * no arguments, so no providers are held. Its output type is the fifth input of
 * AnalyticsTrackerFactory.
 */
package app.di.module.analytics;

import app.analytics.tracker.ProgressListener;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressListenerFactory implements Factory<ProgressListener> {
  public final AnalyticsModule module;

  public ProgressListenerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public ProgressListener get() {
    return proxyProvideProgressListener(module);
  }

  public static ProgressListenerFactory create(AnalyticsModule module) {
    return new ProgressListenerFactory(module);
  }

  public static ProgressListener proxyProvideProgressListener(AnalyticsModule instance) {
    // A null listener from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideProgressListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
