package app.viewmodel;

import app.launcher.LauncherActivityFinder;

/**
 * Setters for SettingsFragment fields. Values are stored as given, with no conversion or check.
 */
public final class ViewFieldInjector {
    public static void setSyncGate(SettingsFragment settingsFragment, LauncherActivityFinder launcherActivityFinder) {
        settingsFragment.badgeRenderer = launcherActivityFinder;
    }

    public static void setSyncSource(SettingsFragment settingsFragment, SyncSource syncSource) {
        settingsFragment.settingsFragmentViewModelFactory = syncSource;
    }
}
