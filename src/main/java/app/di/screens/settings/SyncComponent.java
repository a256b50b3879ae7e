package app.di.screens.settings;

import app.viewmodel.SettingsFragment;
import app.viewmodel.SettingsFragment2;

/**
 * Injects both settings fragment types. No builder is declared here.
 */
public interface SyncComponent {
    void inject(SettingsFragment fragment);

    void inject(SettingsFragment2 fragment);
}
