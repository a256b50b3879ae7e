/*
 * Static setters that fill MailHostFragment's session and searchFilter fields, which openDeepLink
 * reads.
 */
package app.mail.ui;

import app.mapper.MailMapper;
import app.prefs.store.MailDraftStore;

public final class MailHostFragmentInjector {
    public static void setSession(MailHostFragment fragment, MailMapper session) {
        fragment.session = session;
    }

    public static void setSearchFilter(MailHostFragment fragment, MailDraftStore filter) {
        fragment.searchFilter = filter;
    }
}
