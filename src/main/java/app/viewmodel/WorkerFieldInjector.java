package app.viewmodel;

import app.launcher.LauncherActivityFinder;
import app.session.UserSession;

/**
 * Setters for SettingsFragment fields. Each stores its argument as given, so they can run in any
 * order.
 */
public final class WorkerFieldInjector {
    public static void setWorkerCallback(SettingsFragment settingsFragment2, LauncherActivityFinder launcherActivityFinder) {
        settingsFragment2.launcherActivityFinder = launcherActivityFinder;
    }

    public static void setWorkerSink(SettingsFragment settingsFragment2, UserSession userSession) {
        settingsFragment2.userSession = userSession;
    }

    public static void setWorkerSource(SettingsFragment settingsFragment2, SyncSource syncSource) {
        settingsFragment2.syncSource = syncSource;
    }
}
