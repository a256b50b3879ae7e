/*
 * Injection contract for the mail, home and alerts host fragments. No builder is declared.
 */
package app.di.screens.contacts;

import app.alert2.AlertsHostFragment;
import home.host.HomeHostFragment;
import app.mail.ui.MailHostFragment;

public interface ContactsComponent {
    void inject(MailHostFragment fragment);

    void inject(HomeHostFragment fragment);

    void inject(AlertsHostFragment fragment);
}
