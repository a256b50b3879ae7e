/*
 * Injection contract for the open-in activity. It is built through the shared storage and network
 * setters, then injects the activity.
 */
package app.di.injector.preview;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity;

public interface OpenInComponent {

    interface OpenInComponentBuilder extends ComponentBuilder<OpenInComponentBuilder> {
        OpenInComponent build();
    }

    void inject(OpenInActivity openInActivity);
}
