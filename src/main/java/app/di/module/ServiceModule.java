/*
 * Construction methods for notification and push-message services. Each method creates a new
 * object from the supplied dependencies and keeps nothing.
 */
package app.di.module;

import android.content.Context;
import app.account.repo.AccountRepository;
import app.analytics2.AnalyticsTracker;
import app.api.remote.SessionApi;
import app.launcher.LauncherActivityFinder;
import app.notifications.NotificationHelper;
import app.push.handler.PushHandler;
import app.push.handler.PushMessageHandler;
import app.session.SessionFlags;
import app.session.dispatch.SessionController;
import app.settings.secure.SecurePreferencesFactory;
import task.binding.TaskCoordinator;

public class ServiceModule {

  public NotificationHelper provideNotificationHelper(Context context) {

    return new NotificationHelper(context);
  }

  public PushHandler providePushHandler(Context context, TaskCoordinator taskCoordinator,
      SessionController accountManager, AnalyticsTracker analyticsTracker, SessionApi encoder,
      SecurePreferencesFactory params, AccountRepository account, SessionFlags session,
      LauncherActivityFinder launcherActivityFinder) {

    // Arguments go to PushMessageHandler in exactly the order received, so any reordering of its
    // constructor must be mirrored here. The result is typed as the PushHandler interface.
    return new PushMessageHandler(context, taskCoordinator, accountManager, analyticsTracker, encoder,
        params, account, session, launcherActivityFinder);
  }
}
