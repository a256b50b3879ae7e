/*
 * Injection contract for the compose settings fragment. Its builder extends nothing, so it has no
 * storage or network setters.
 */
package app.di.injector.mailtrack;

import app.mail.compose.settings.ComposeSettingsFragment;

public interface MailDraftComponent {

    interface MailDraftComponentBuilder {
        MailDraftComponent build();
    }

    void inject(ComposeSettingsFragment fragment);
}
