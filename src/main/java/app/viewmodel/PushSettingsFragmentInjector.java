package app.viewmodel;

import app.launcher.LauncherActivityFinder;

/**
 * Setters for PushSettingsFragment fields. Values are stored as given, with no conversion or check.
 */
public final class PushSettingsFragmentInjector {
    public static void setBadgeRenderer(PushSettingsFragment settingsFragment, LauncherActivityFinder launcherActivityFinder) {
        settingsFragment.badgeRenderer = launcherActivityFinder;
    }

    public static void setSettingsFragmentViewModelFactory(PushSettingsFragment settingsFragment, SyncSource syncSource) {
        settingsFragment.settingsFragmentViewModelFactory = syncSource;
    }
}
