/*
 * Supplies the BundleCallback by passing a FirebaseAnalytics from its provider to
 * AnalyticsModule.provideBundleCallback on each get. FirebaseAnalyticsFactory in this package
 * produces that FirebaseAnalytics type from a Context, and AnalyticsTrackerFactory takes a
 * BundleCallback as its first input.
 */
package app.di.module.analytics;

import app.api.remote.BundleCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BundleCallbackFactory implements Factory<BundleCallback> {
  public final AnalyticsModule module;
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public BundleCallbackFactory(AnalyticsModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public BundleCallback get() {
    return proxyProvideBundleCallback(module, firebaseAnalyticsProvider.get());
  }

  public static BundleCallbackFactory create(AnalyticsModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new BundleCallbackFactory(module, firebaseAnalyticsProvider);
  }

  public static BundleCallback proxyProvideBundleCallback(AnalyticsModule instance, FirebaseAnalytics firebaseAnalytics) {
    // A null callback from the module throws NullPointerException here rather than being returned
    // to the caller.
    return Preconditions.checkNotNull(instance.provideBundleCallback(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
