/*
 * Builds the AnalyticsManager from a Context, an AnalyticsSink, a FirebaseAnalytics and an
 * AnalyticsTracker, each pulled from its provider on every get and passed to
 * AnalyticsModule.provideAnalytics. The static proxy method holds the null check, so code that
 * already has all four values can call it without a factory instance.
 */
package app.di.module.analytics;

import android.content.Context;
import app.analytics2.AnalyticsSink;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AnalyticsManager;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  public final AnalyticsModule module;
  public final Provider<Context> contextProvider;
  public final Provider<AnalyticsSink> sinkProvider;
  public final Provider<FirebaseAnalytics> firebaseProvider;
  /**
   * Named reporterProvider but typed AnalyticsTracker; it feeds the reporter parameter of
   * provideAnalytics.
   */
  public final Provider<AnalyticsTracker> reporterProvider;

  public AnalyticsManagerFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<AnalyticsSink> sinkProvider, Provider<FirebaseAnalytics> firebaseProvider, Provider<AnalyticsTracker> reporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sinkProvider = sinkProvider;
    this.firebaseProvider = firebaseProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Providers are resolved left to right: context, sink, firebase, then reporter. A throw from
    // an earlier one stops the later ones, and the module is not called.
    return proxyProvideAnalytics(module, contextProvider.get(), sinkProvider.get(), firebaseProvider.get(), reporterProvider.get());
  }

  public static AnalyticsManagerFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<AnalyticsSink> sinkProvider, Provider<FirebaseAnalytics> firebaseProvider, Provider<AnalyticsTracker> reporterProvider) {
    return new AnalyticsManagerFactory(module, contextProvider, sinkProvider, firebaseProvider, reporterProvider);
  }

  /**
   * Argument order must match provideAnalytics; the four parameter types all differ, so a swapped
   * order would not compile.
   */
  public static AnalyticsManager proxyProvideAnalytics(AnalyticsModule instance, Context context, AnalyticsSink sink, FirebaseAnalytics firebase, AnalyticsTracker reporter) {
    return Preconditions.checkNotNull(instance.provideAnalytics(context, sink, firebase, reporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
