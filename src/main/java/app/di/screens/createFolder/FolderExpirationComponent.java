/*
 * Injection contract with a single inject method for the folder expiration settings activity and
 * no builder.
 */
package app.di.screens.createFolder;

import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration.FolderExpirationSettingsActivity;

public interface FolderExpirationComponent {
    void inject(FolderExpirationSettingsActivity folderExpirationSettingsActivity);
}
