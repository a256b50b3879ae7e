/*
 * Injection contract for the push settings and settings fragments, with no builder.
 */
package app.di.screens.settings;

import app.viewmodel.PushSettingsFragment;
import app.viewmodel.SettingsFragment;

public interface SyncComponent {
    void inject(PushSettingsFragment fragment);

    void inject(SettingsFragment fragment);
}
