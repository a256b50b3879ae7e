/*
 * Assembles the AnalyticsTracker from seven dependencies, pulled from their providers in
 * declaration order on each get and passed to AnalyticsModule.provideReporter. Several of these
 * inputs are types that sibling factories in this package produce, such as BundleCallback,
 * ServerName, SessionContext and ProgressListener. It also takes a SessionController and the prefs
 * AccountRepository, which SessionControllerFactory itself consumes or builds.
 */
package app.di.module.analytics;

import app.analytics2.AnalyticsTracker;
import app.api.remote.BundleCallback;
import app.analytics.headers.ServerName;
import app.analytics.headers.AnalyticsHeadersProvider;
import app.analytics.session.SessionContext;
import app.analytics.tracker.ProgressListener;
import app.session.prefs.AccountRepository;
import app.session.dispatch.SessionController;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  public final AnalyticsModule module;
  public final Provider<BundleCallback> callbackProvider;
  public final Provider<ServerName> serverNameProvider;
  public final Provider<AnalyticsHeadersProvider> headersProviderProvider;
  /**
   * Named settingsProvider though it supplies a SessionContext, the fourth argument of
   * provideReporter.
   */
  public final Provider<SessionContext> settingsProvider;
  public final Provider<ProgressListener> progressListenerProvider;
  /**
   * This is the app.session.prefs AccountRepository, chosen by the import above, not the
   * app.account.repo type of the same name.
   */
  public final Provider<AccountRepository> prefsProvider;
  /**
   * SessionControllerFactory builds this type from, among others, the same prefs
   * AccountRepository, so both reach the tracker.
   */
  public final Provider<SessionController> controllerProvider;

  public AnalyticsTrackerFactory(AnalyticsModule module, Provider<BundleCallback> callbackProvider, Provider<ServerName> serverNameProvider, Provider<AnalyticsHeadersProvider> headersProviderProvider, Provider<SessionContext> settingsProvider, Provider<ProgressListener> progressListenerProvider, Provider<AccountRepository> prefsProvider, Provider<SessionController> controllerProvider) {
    this.module = module;
    this.callbackProvider = callbackProvider;
    this.serverNameProvider = serverNameProvider;
    this.headersProviderProvider = headersProviderProvider;
    this.settingsProvider = settingsProvider;
    this.progressListenerProvider = progressListenerProvider;
    this.prefsProvider = prefsProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // All seven providers resolve left to right before the module runs; a throw in any one skips
    // the rest, and no tracker is produced.
    return proxyProvideReporter(module, callbackProvider.get(), serverNameProvider.get(), headersProviderProvider.get(), settingsProvider.get(), progressListenerProvider.get(), prefsProvider.get(), controllerProvider.get());
  }

  public static AnalyticsTrackerFactory create(AnalyticsModule module, Provider<BundleCallback> callbackProvider, Provider<ServerName> serverNameProvider, Provider<AnalyticsHeadersProvider> headersProviderProvider, Provider<SessionContext> settingsProvider, Provider<ProgressListener> progressListenerProvider, Provider<AccountRepository> prefsProvider, Provider<SessionController> controllerProvider) {
    return new AnalyticsTrackerFactory(module, callbackProvider, serverNameProvider, headersProviderProvider, settingsProvider, progressListenerProvider, prefsProvider, controllerProvider);
  }

  public static AnalyticsTracker proxyProvideReporter(AnalyticsModule instance, BundleCallback callback, ServerName serverName, AnalyticsHeadersProvider headersProvider, SessionContext settings, ProgressListener progressListener, AccountRepository prefs, SessionController controller) {
    // Named proxyProvideReporter because it forwards to provideReporter; a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideReporter(callback, serverName, headersProvider, settings, progressListener, prefs, controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
