package app.viewmodel;

import app.launcher.LauncherActivityFinder;
import app.session.UserSession;

/**
 * Setters for SettingsFragment fields. Each stores its argument as given, so they can run in any
 * order.
 */
public final class SettingsFragmentInjector {
    public static void setLauncherActivityFinder(SettingsFragment settingsFragment, LauncherActivityFinder launcherActivityFinder) {
        settingsFragment.launcherActivityFinder = launcherActivityFinder;
    }

    public static void setUserSession(SettingsFragment settingsFragment, UserSession userSession) {
        settingsFragment.userSession = userSession;
    }

    public static void setSyncSource(SettingsFragment settingsFragment, SyncSource syncSource) {
        settingsFragment.syncSource = syncSource;
    }
}
