/*
 * Injection contract for the compose-mail activity and its fragment. One component instance can
 * fill both, and its builder carries only the shared storage and network setters.
 */
package app.di.injector.mailtrack;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.fragments.ComposeMailFragment;

public interface ComposeMailComponent {
    void inject(ComposeMailFragment composeMailFragment);

    void inject(ComposeMailActivity startedComposeMailActivity);

    interface ComposeMailComponentBuilder extends ComponentBuilder<ComposeMailComponentBuilder> {
        ComposeMailComponent build();
    }
}
