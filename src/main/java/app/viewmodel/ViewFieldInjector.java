package app.viewmodel;

import app.launcher.LauncherActivityFinder;

/**
 * Setters for PushSettingsFragment fields. Values are stored as given, with no conversion or check.
 */
public final class ViewFieldInjector {
    public static void setSyncGate(PushSettingsFragment settingsFragment, LauncherActivityFinder launcherActivityFinder) {
        settingsFragment.badgeRenderer = launcherActivityFinder;
    }

    public static void setSyncSource(PushSettingsFragment settingsFragment, SyncSource syncSource) {
        settingsFragment.settingsFragmentViewModelFactory = syncSource;
    }
}
