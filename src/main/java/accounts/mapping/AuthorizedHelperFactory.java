/*
 * Supplies AuthorizedActivityHelper instances for dependency injection. Eleven providers are
 * captured at construction, and each get() pulls one value from every provider and passes them, in
 * a fixed order, to the helper's constructor. The static create and newHelper methods let callers
 * build the factory or a helper without an instance, and get() routes through newHelper so both
 * paths construct the helper the same way. Nothing is cached here; whether a provider hands back a
 * shared or a fresh object is up to that provider.
 */
package accounts.mapping;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivityHelper;

import app.settings.secure.SecurePreferencesFactory;
import app.session.dispatch.SessionController;
import app.session.SessionFlags;
import app.platform.NetworkMonitor;
import app.session.prefs.AccountRepository;
import app.analytics2.AnalyticsTracker;
import app.analytics.launch.LaunchTracker;
import security.fingerprint.FingerprintAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizedHelperFactory implements Factory<AuthorizedActivityHelper> {

  /**
   * Each provider field is read only in get(). The field names do not describe the types they
   * carry, so match fields to constructor arguments by position and type, not by name.
   */
  public final Provider<Context> contextProvider;
  public final Provider<SessionController> sessionProvider;
  public final Provider<SessionFlags> settingsProvider;
  /**
   * Two different AccountRepository types flow through this factory: this one is fully qualified,
   * while listenerProvider uses the imported app.session.prefs type. Keep them apart when adding
   * or reordering arguments.
   */
  public final Provider<app.account.repository.AccountRepository> preferencesProvider;
  public final Provider<FingerprintAuthService> analyticsProvider;
  public final Provider<LaunchTracker> fileProvider;
  public final Provider<AnalyticsTracker> downloadProvider;
  public final Provider<AccountRepository> listenerProvider;
  public final Provider<Lifecycle> lifecycleProvider;
  public final Provider<SecurePreferencesFactory> repositoryProvider;
  public final Provider<NetworkMonitor> networkProvider;

  public AuthorizedHelperFactory(Provider<Context> contextProvider,
      Provider<SessionController> sessionProvider,
      Provider<SessionFlags> settingsProvider,
      Provider<app.account.repository.AccountRepository> preferencesProvider,
      Provider<FingerprintAuthService> analyticsProvider,
      Provider<LaunchTracker> fileProvider, Provider<AnalyticsTracker> downloadProvider,
      Provider<AccountRepository> listenerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<SecurePreferencesFactory> repositoryProvider,
      Provider<NetworkMonitor> networkProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.fileProvider = fileProvider;
    this.downloadProvider = downloadProvider;
    this.listenerProvider = listenerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static AuthorizedHelperFactory create(Provider<Context> contextProvider,
      Provider<SessionController> sessionProvider,
      Provider<SessionFlags> settingsProvider,
      Provider<app.account.repository.AccountRepository> preferencesProvider,
      Provider<FingerprintAuthService> analyticsProvider,
      Provider<LaunchTracker> fileProvider,
      Provider<AnalyticsTracker> downloadProvider,
      Provider<AccountRepository> listenerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<SecurePreferencesFactory> repositoryProvider,
      Provider<NetworkMonitor> networkProvider) {
    return new AuthorizedHelperFactory(contextProvider, sessionProvider, settingsProvider, preferencesProvider, analyticsProvider, fileProvider, downloadProvider, listenerProvider, lifecycleProvider, repositoryProvider, networkProvider);
  }

  /**
   * Arguments are forwarded by position to AuthorizedActivityHelper's constructor, so this
   * signature must keep that constructor's order; each call builds a new helper.
   */
  public static AuthorizedActivityHelper newHelper(Context contextProvider,
      SessionController sessionProvider, SessionFlags settingsProvider,
      app.account.repository.AccountRepository preferencesProvider,
      FingerprintAuthService analyticsProvider,
      LaunchTracker fileProvider,
      AnalyticsTracker downloadProvider, AccountRepository listenerProvider,
      Lifecycle lifecycleProvider, SecurePreferencesFactory repositoryProvider,
      NetworkMonitor networkProvider) {
    return new AuthorizedActivityHelper(contextProvider, sessionProvider, settingsProvider, preferencesProvider, analyticsProvider, fileProvider, downloadProvider, listenerProvider, lifecycleProvider, repositoryProvider, networkProvider);
  }

  @Override
  public AuthorizedActivityHelper get() {
    // Every provider is queried on each call, in declaration order, so a failing provider aborts
    // the call before the helper exists.
    return newHelper(contextProvider.get(), sessionProvider.get(), settingsProvider.get(), preferencesProvider.get(), analyticsProvider.get(), fileProvider.get(), downloadProvider.get(), listenerProvider.get(), lifecycleProvider.get(), repositoryProvider.get(), networkProvider.get());
  }
}
