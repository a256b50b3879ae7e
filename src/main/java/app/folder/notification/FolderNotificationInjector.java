/*
 * Hands a FolderNotificationActivity its view-model factory by direct field assignment, and the
 * activity sees the factory only once this call has run.
 */
package app.folder.notification;

import com.garrito.kiteworks.presentation.cleanPresentation.foldernotification.FolderNotificationActivity;

public final class FolderNotificationInjector {

    public static void contributeFolderNotificationPresenter(FolderNotificationActivity activity,
            FolderNotificationViewModelFactory viewModelFactory) {
        activity.folderNotificationViewModelFactory = viewModelFactory;
    }
}
