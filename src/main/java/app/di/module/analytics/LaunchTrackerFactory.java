/*
 * Builds a LaunchTracker from the SessionController, the AnalyticsTracker and the prefs
 * AccountRepository, resolved from their providers on every get and passed to
 * AnalyticsModule.provideLaunchTracker. AnalyticsTrackerFactory itself needs a SessionController
 * and the same AccountRepository type, so the launch tracker reaches those two both directly and
 * through the tracker.
 */
package app.di.module.analytics;

import app.analytics.launch.LaunchTracker;
import app.session.dispatch.SessionController;
import app.analytics2.AnalyticsTracker;
import app.session.prefs.AccountRepository;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LaunchTrackerFactory implements Factory<LaunchTracker> {
  public final AnalyticsModule module;
  public final Provider<SessionController> controllerProvider;
  public final Provider<AnalyticsTracker> trackerProvider;
  /**
   * The prefs AccountRepository from app.session.prefs, the same type that AnalyticsTrackerFactory
   * and SessionControllerFactory take.
   */
  public final Provider<AccountRepository> prefsProvider;

  public LaunchTrackerFactory(AnalyticsModule module, Provider<SessionController> controllerProvider, Provider<AnalyticsTracker> trackerProvider, Provider<AccountRepository> prefsProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LaunchTracker get() {
    // The order of resolution is controller, tracker, then prefs; a throw from one skips the rest.
    return proxyProvideLaunchTracker(module, controllerProvider.get(), trackerProvider.get(), prefsProvider.get());
  }

  public static LaunchTrackerFactory create(AnalyticsModule module, Provider<SessionController> controllerProvider, Provider<AnalyticsTracker> trackerProvider, Provider<AccountRepository> prefsProvider) {
    return new LaunchTrackerFactory(module, controllerProvider, trackerProvider, prefsProvider);
  }

  public static LaunchTracker proxyProvideLaunchTracker(AnalyticsModule instance, SessionController controller, AnalyticsTracker tracker, AccountRepository prefs) {
    // The three parameter types differ, so the compiler checks the argument order to
    // provideLaunchTracker; a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideLaunchTracker(controller, tracker, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
