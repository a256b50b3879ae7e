/*
 * Injection contract for the feedback activity. It is built via the shared storage and network
 * setters, then injects the activity.
 */
package app.di.screens.settings;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback.FeedbackActivity;

public interface FeedbackComponent {

    interface FeedbackComponentBuilder extends ComponentBuilder<FeedbackComponentBuilder> {
        FeedbackComponent build();
    }

    void inject(FeedbackActivity feedbackActivity);
}
