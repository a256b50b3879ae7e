package app.di.module.analytics;

import app.api.remote.BundleCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.di.database.ProvidersModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteCallbackFactory implements Factory<BundleCallback> {
  public final ProvidersModule module;
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public RemoteCallbackFactory(ProvidersModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public BundleCallback get() {
    return proxyProvideTracker(module, firebaseAnalyticsProvider.get());
  }

  public static RemoteCallbackFactory create(ProvidersModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new RemoteCallbackFactory(module, firebaseAnalyticsProvider);
  }

  public static BundleCallback proxyProvideTracker(ProvidersModule instance, FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNull(instance.provideTracker(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
