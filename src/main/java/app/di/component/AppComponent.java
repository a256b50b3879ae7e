/*
 * Declares the application-level dependency graph: each no-argument method hands out one object
 * such as session control, analytics, storage, crypto or platform services, and the two void
 * inject methods fill the members of an App and an AppManagerReceiver, which the platform creates
 * itself rather than the graph. ComponentHolder builds the implementation once and passes it as
 * the parent when it builds the session-scoped CoreComponent.
 */
package app.di.component;

import android.content.ContentResolver;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import app.analytics2.AnalyticsTracker;
import app.analytics2.AnalyticsManager;
import app.analytics.event.AnalyticsEventFactory;
import app.analytics.headers.ServerName;
import app.analytics.launch.LaunchTracker;
import app.analytics.session.SessionContextBuilder;
import app.analytics.tracker.ProgressListener;
import app.platform.CipherFactory;
import app.config.cache.ConfigAwareCache;
import app.mail.store.MailBoxRegistry;
import app.di.injector.BaseActivityInjector;
import app.di.injector.StartUpActivityInjector;
import app.di.injector.auth.AuthInjector;
import app.logging.AppLogger;
import security.fingerprint.FingerprintAuthService;
import app.settings.secure.SecurePreferencesFactory;
import app.session.SessionFlags;
import app.session.dispatch.SessionController;
import app.session.prefs.AccountRepository;
import app.session.files.LocalFileStore;
import app.notifications.NotificationHelper;
import app.platform.NetworkMonitor;
import app.multiselect.MultiSelectSetting;
import task.binding.TaskCoordinator;
import app.task.events.TaskRegistry;
import app.resource.ResourceProvider;

import com.garrito.kiteworks.presentation.android.App;
import com.garrito.kiteworks.presentation.android.receiver.AppManagerReceiver;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivityHelper;

public interface AppComponent {

  BaseActivityInjector getBaseActivityInjector();

  SessionController getSessionController();

  LocalFileStore getLocalFileStore();

  MailBoxRegistry getMailBoxRegistry();

  StartUpActivityInjector getStartUpActivityInjector();

  ServerName getServerName();

  /**
   * The simple name resolves to the ServiceInjector in this package, the one that injects
   * PushService and RemoveAppFromRecentServiceWatcher.
   */
  ServiceInjector getServiceInjector();

  ContentResolver getContentResolver();

  Context getContext();

  LaunchTracker getLaunchTracker();

  AuthInjector getAuthInjector();

  /**
   * Fills the members of a receiver instance the system constructed, so the receiver calls this
   * rather than receiving dependencies through a constructor.
   */
  void injectAppManagerReceiver(AppManagerReceiver appManagerReceiver);

  AuthorizedActivityHelper getAuthorizedActivityHelper();

  AppLogger getAppLogger();

  AccountRepository getAccountRepository();

  CipherFactory getCipherFactory();

  AnalyticsManager getAnalyticsManager();

  Lifecycle getLifecycle();

  AnalyticsTracker getAnalyticsReporter();

  ConfigAwareCache getConfigAwareCache();

  SessionFlags getSessionFlags();

  SessionContextBuilder getSessionContextBuilder();

  FingerprintAuthService getFingerprintAuthService();

  NetworkMonitor getNetworkMonitor();

  TaskCoordinator getTaskCoordinator();

  /**
   * Fully qualified because the simple name ServiceInjector already means the same-package
   * interface; this returns the distinct type from app.di.injector.
   */
  app.di.injector.ServiceInjector getFragmentInjector();

  NotificationHelper getNotificationHelper();

  TaskRegistry getTaskRegistry();

  SecurePreferencesFactory getSecurePreferencesFactory();

  ProgressListener getProgressListener();

  /**
   * Fills the App's injected members; the argument must be non-null.
   */
  void injectApp(@NonNull App app);

  AnalyticsEventFactory getAnalyticsEventFactory();

  ResourceProvider getResourceProvider();

  MultiSelectSetting getMultiSelectSetting();
}
