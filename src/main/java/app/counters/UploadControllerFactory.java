package app.counters;

import app.avatar.AvatarSource;
import security.fingerprint.FingerprintAuthService;
import app.session.SessionFlags;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.session.prefs.AppPreferences;

import l.a.a;

/**
 * Builds SettingsSnapshotFactory from seven dependencies. Each get() calls get() on every field
 * and makes a new one.
 */
public final class UploadControllerFactory implements i.b.e_2<SettingsSnapshotFactory> {
  /**
   * This is app.session.UserSession, a different type from the app.session.prefs.UserSession in
   * userSessionProvider. Keep the two in their positions when editing.
   */
  public final a<UserSession> sessionProvider;

  public final a<AvatarSource> avatarSourceProvider;

  public final a<FingerprintAuthService> fingerprintAuthServiceProvider;

  public final a<AccountRepository> accountRepositoryProvider;

  /**
   * Fully qualified because the simple name UserSession already refers to the import from
   * app.session.
   */
  public final a<app.session.prefs.UserSession> userSessionProvider;

  public final a<SessionFlags> sessionFlagsProvider;

  public final a<AppPreferences> appPreferencesProvider;

  public UploadControllerFactory(
      a<UserSession> sessionProvider,
      a<AvatarSource> avatarSourceProvider,
      a<FingerprintAuthService> fingerprintAuthServiceProvider,
      a<AccountRepository> accountRepositoryProvider,
      a<app.session.prefs.UserSession> userSessionProvider,
      a<SessionFlags> sessionFlagsProvider,
      a<AppPreferences> appPreferencesProvider) {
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
    return newInstance(
        sessionProvider.get(),
        avatarSourceProvider.get(),
        fingerprintAuthServiceProvider.get(),
        accountRepositoryProvider.get(),
        userSessionProvider.get(),
        sessionFlagsProvider.get(),
        appPreferencesProvider.get());
  }

  public static UploadControllerFactory create(
      a<UserSession> sessionProvider,
      a<AvatarSource> avatarSourceProvider,
      a<FingerprintAuthService> fingerprintAuthServiceProvider,
      a<AccountRepository> accountRepositoryProvider,
      a<app.session.prefs.UserSession> userSessionProvider,
      a<SessionFlags> sessionFlagsProvider,
      a<AppPreferences> appPreferencesProvider) {
    return new UploadControllerFactory(
        sessionProvider,
        avatarSourceProvider,
        fingerprintAuthServiceProvider,
        accountRepositoryProvider,
        userSessionProvider,
        sessionFlagsProvider,
        appPreferencesProvider);
  }

  /**
   * Arguments pass through in the order the constructor takes them: session is first and
   * userSession is fifth.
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
