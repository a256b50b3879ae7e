/*
 * Injection contract for the file details activity. It is made by a builder with only the shared
 * storage and network setters, then used to inject the activity.
 */
package app.di.injector.preview;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.details.filedetails.FileDetailsActivity;

public interface FileDetailsComponent {

    interface FileDetailsComponentBuilder extends ComponentBuilder<FileDetailsComponentBuilder> {
        FileDetailsComponent build();
    }

    void inject(FileDetailsActivity fileDetailsActivity);
}
