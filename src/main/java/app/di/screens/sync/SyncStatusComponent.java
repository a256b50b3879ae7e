/*
 * Injection contract for the mail tabs and home tabs fragments, with no builder.
 */
package app.di.screens.sync;

import home.host.HomeTabsFragment;
import app.mail.ui.MailTabsFragment;

public interface SyncStatusComponent {
    void inject(MailTabsFragment fr);

    void inject(HomeTabsFragment fragment);
}
