/*
 * Injection contract for the folder details activity. It is made by a builder that holds only the
 * shared storage and network setters, then injects the activity.
 */
package app.di.screens.folderDetails;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.FolderDetailsActivity;

public interface FolderDetailsComponent {

    interface FolderDetailsComponentBuilder extends ComponentBuilder<FolderDetailsComponentBuilder> {
        FolderDetailsComponent build();
    }

    void inject(FolderDetailsActivity folderDetailsActivity);
}
