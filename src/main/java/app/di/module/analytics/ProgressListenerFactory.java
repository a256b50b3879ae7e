package app.di.module.analytics;

import app.analytics.tracker.ProgressListener;
import app.di.database.ProvidersModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressListenerFactory implements Factory<ProgressListener> {
  public final ProvidersModule module;

  public ProgressListenerFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public ProgressListener get() {
    return proxyProvideStatsStore(module);
  }

  public static ProgressListenerFactory create(ProvidersModule module) {
    return new ProgressListenerFactory(module);
  }

  public static ProgressListener proxyProvideStatsStore(ProvidersModule instance) {
    return Preconditions.checkNotNull(instance.provideStatsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
