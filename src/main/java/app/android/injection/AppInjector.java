/*
 * Static setters that place already-built collaborators into fields of an App instance, with one
 * method per field. Each method only assigns its argument, so nothing is checked or constructed
 * here and a null argument is stored as is.
 */
package app.android.injection;

import com.garrito.kiteworks.presentation.android.App;

import app.rate.config.RateAppConfig;
import app.session.dispatch.SessionController;
import app.session.files.LocalFileStore;
import app.account.api.ApiVersionRouter;
import app.push.handler.PushHandler;

public final class AppInjector {

  public static void injectMailCache(App app, ApiVersionRouter store) {
    app.component = store;
  }

  public static void injectMailStore(App app, RateAppConfig store) {
    app.startupTask = store;
  }

  public static void injectNotifier(App app, PushHandler notifier) {
    app.userSession = notifier;
  }

  public static void injectSyncService(App app, SessionController syncService) {
    app.session = syncService;
  }

  public static void injectSessionStore(App app, LocalFileStore sessionStore) {
    app.holder = sessionStore;
  }

}
