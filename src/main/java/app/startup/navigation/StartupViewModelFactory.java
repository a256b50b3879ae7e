/*
 * Dagger factory that keeps one Provider per StartupViewModel dependency; the constructor and
 * create() only store them, and get() asks each provider once per call and passes the results by
 * position. Nothing is cached, so whether two view models share a dependency depends on each
 * provider's own scope.
 */
package app.startup.navigation;

import app.account.repo.AccountRepository;
import app.analytics.launch.LaunchTracker;
import app.api.remote.InstallRefApi;
import app.logging.AppLogger;
import app.prefs.store.SettingsMigrator;
import app.session.dispatch.SessionController;
import dagger.internal.Factory;
import javax.inject.Provider;
import security.fingerprint.FingerprintAuthService;

/**
 * Builds a new StartupViewModel on every get(), in the order of its constructor.
 */
public final class StartupViewModelFactory implements Factory<StartupViewModel> {
  public final Provider<SessionController> sessionManagerProvider;
  /**
   * Two different AccountRepository types are injected: this imported one from app.account.repo,
   * accepted as any subtype, and the next, written out in full, from app.session.prefs; their
   * simple names match, so check the package before swapping or editing either.
   */
  public final Provider<? extends AccountRepository> accountsRepositoryProvider;
  public final Provider<app.session.prefs.AccountRepository> appPrefsProvider;
  public final Provider<SettingsMigrator> migrationPrefsProvider;
  public final Provider<InstallRefApi> installReferrerProvider;
  public final Provider<FingerprintAuthService> fingerprintServiceProvider;
  public final Provider<LaunchTracker> launchTrackerProvider;
  public final Provider<AppLogger> loggerProvider;

  /**
   * Parameters follow the StartupViewModel constructor's order, which get() relies on because it
   * passes the values by position.
   */
  public StartupViewModelFactory(Provider<SessionController> sessionManagerProvider,
      Provider<? extends AccountRepository> accountsRepositoryProvider,
      Provider<app.session.prefs.AccountRepository> appPrefsProvider,
      Provider<SettingsMigrator> migrationPrefsProvider, Provider<InstallRefApi> installReferrerProvider,
      Provider<FingerprintAuthService> fingerprintServiceProvider,
      Provider<LaunchTracker> launchTrackerProvider, Provider<AppLogger> loggerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.migrationPrefsProvider = migrationPrefsProvider;
    this.installReferrerProvider = installReferrerProvider;
    this.fingerprintServiceProvider = fingerprintServiceProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static StartupViewModelFactory create(Provider<SessionController> sessionManagerProvider,
      Provider<? extends AccountRepository> accountsRepositoryProvider,
      Provider<app.session.prefs.AccountRepository> appPrefsProvider,
      Provider<SettingsMigrator> migrationPrefsProvider, Provider<InstallRefApi> installReferrerProvider,
      Provider<FingerprintAuthService> fingerprintServiceProvider,
      Provider<LaunchTracker> launchTrackerProvider, Provider<AppLogger> loggerProvider) {
    // The static entry point does nothing beyond calling the constructor.
    return new StartupViewModelFactory(sessionManagerProvider, accountsRepositoryProvider, appPrefsProvider,
        migrationPrefsProvider, installReferrerProvider, fingerprintServiceProvider, launchTrackerProvider,
        loggerProvider);
  }

  @Override
  public StartupViewModel get() {
    // Providers are called in field order; if one throws, the later ones are not called and no
    // view model is built.
    return new StartupViewModel(sessionManagerProvider.get(), accountsRepositoryProvider.get(), appPrefsProvider.get(),
        migrationPrefsProvider.get(), installReferrerProvider.get(), fingerprintServiceProvider.get(),
        launchTrackerProvider.get(), loggerProvider.get());
  }
}
