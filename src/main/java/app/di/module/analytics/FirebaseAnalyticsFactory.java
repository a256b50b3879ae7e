/*
 * Supplies FirebaseAnalytics by passing a Context from contextProvider to
 * AnalyticsModule.provideFirebaseAnalytics. Both AnalyticsManagerFactory and BundleCallbackFactory
 * take a FirebaseAnalytics as an input.
 */
package app.di.module.analytics;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public final AnalyticsModule module;
  public final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context is fetched on every get and handed over unchanged; this class keeps no instance,
    // so each get calls the module again.
    return proxyProvideFirebaseAnalytics(module, contextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(AnalyticsModule instance, Context context) {
    // A null from provideFirebaseAnalytics becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
