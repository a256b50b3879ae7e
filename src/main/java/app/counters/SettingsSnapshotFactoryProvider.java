/*
 * Supplies SettingsSnapshotFactory instances to the Dagger graph. It keeps one
 * javax.inject.Provider per constructor argument. get() takes a value from each provider and
 * passes them through newInstance to the constructor. create is the static way to wire the seven
 * providers in, and newInstance builds the factory from plain values with no providers involved.
 * The providers are stored as given and are only read inside get().
 */
package app.counters;

import app.avatar.AvatarSource;
import security.fingerprint.FingerprintAuthService;
import app.session.SessionFlags;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.session.prefs.AppPreferences;

import javax.inject.Provider;

public final class SettingsSnapshotFactoryProvider implements dagger.internal.Factory<SettingsSnapshotFactory> {
  /**
   * Two different UserSession types come in: this one from app.session, and the one behind
   * userSessionProvider from app.session.prefs. Keep the parameter order intact when editing any
   * of the lists below.
   */
  public final Provider<UserSession> sessionProvider;

  public final Provider<AvatarSource> avatarSourceProvider;

  public final Provider<FingerprintAuthService> fingerprintAuthServiceProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<app.session.prefs.UserSession> userSessionProvider;

  public final Provider<SessionFlags> sessionFlagsProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public SettingsSnapshotFactoryProvider(
      Provider<UserSession> sessionProvider,
      Provider<AvatarSource> avatarSourceProvider,
      Provider<FingerprintAuthService> fingerprintAuthServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<app.session.prefs.UserSession> userSessionProvider,
      Provider<SessionFlags> sessionFlagsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.avatarSourceProvider = avatarSourceProvider;
    this.fingerprintAuthServiceProvider = fingerprintAuthServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.sessionFlagsProvider = sessionFlagsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SettingsSnapshotFactory get() {
    // Each call asks all seven providers for a value and builds a new SettingsSnapshotFactory.
    // Whether a dependency is shared between calls is decided by the provider that was passed in,
    // not here.
    return newInstance(
        sessionProvider.get(),
        avatarSourceProvider.get(),
        fingerprintAuthServiceProvider.get(),
        accountRepositoryProvider.get(),
        userSessionProvider.get(),
        sessionFlagsProvider.get(),
        appPreferencesProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the seven providers must be given in the constructor's
   * order.
   */
  public static SettingsSnapshotFactoryProvider create(
      Provider<UserSession> sessionProvider,
      Provider<AvatarSource> avatarSourceProvider,
      Provider<FingerprintAuthService> fingerprintAuthServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<app.session.prefs.UserSession> userSessionProvider,
      Provider<SessionFlags> sessionFlagsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SettingsSnapshotFactoryProvider(
        sessionProvider,
        avatarSourceProvider,
        fingerprintAuthServiceProvider,
        accountRepositoryProvider,
        userSessionProvider,
        sessionFlagsProvider,
        appPreferencesProvider);
  }

  /**
   * Builds the factory directly from resolved values, handing them to the SettingsSnapshotFactory
   * constructor in the order listed here.
   */
  public static SettingsSnapshotFactory newInstance(
      UserSession session,
      AvatarSource avatarSource,
      FingerprintAuthService fingerprintAuthService,
      AccountRepository accountRepository,
      app.session.prefs.UserSession userSession,
      SessionFlags sessionFlags,
      AppPreferences appPreferences) {
    return new SettingsSnapshotFactory(
        session,
        avatarSource,
        fingerprintAuthService,
        accountRepository,
        userSession,
        sessionFlags,
        appPreferences);
  }
}
