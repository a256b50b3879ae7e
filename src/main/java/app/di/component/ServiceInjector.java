/*
 * Members-injection entry points for two service classes; each method fills an already constructed
 * instance.
 */
package app.di.component;

import com.garrito.kiteworks.presentation.android.service.PushService;
import com.garrito.kiteworks.presentation.android.service.RemoveAppFromRecentServiceWatcher;

public interface ServiceInjector {

  void injectPushService(PushService pushService);

  void injectRemoveAppFromRecentServiceWatcher(RemoveAppFromRecentServiceWatcher watcher);
}
