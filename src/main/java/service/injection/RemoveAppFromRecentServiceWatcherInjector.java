/*
 * Member injector that stores an AccountRepository into the recent-apps removal watcher's
 * removalHandler field.
 */
package service.injection;

import app.session.prefs.AccountRepository;

import com.garrito.kiteworks.presentation.android.service.RemoveAppFromRecentServiceWatcher;

public final class RemoveAppFromRecentServiceWatcherInjector {
    public static void injectListener(RemoveAppFromRecentServiceWatcher target, AccountRepository listener) {
        target.removalHandler = listener;
    }
}
