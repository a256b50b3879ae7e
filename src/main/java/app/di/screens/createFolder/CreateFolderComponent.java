/*
 * Injection contract for the create-folder activity. It is built through the shared storage and
 * network setters, then injects the activity.
 */
package app.di.screens.createFolder;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.CreateFolderActivity;

public interface CreateFolderComponent {

    interface CreateFolderComponentBuilder extends ComponentBuilder<CreateFolderComponentBuilder> {
        CreateFolderComponent build();
    }

    void inject(CreateFolderActivity createFolderActivity);
}
