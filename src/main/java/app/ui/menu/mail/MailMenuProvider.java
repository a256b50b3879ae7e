/*
 * Dagger factory for MailMenu. On every call, get() asks the injected UserSession provider for a
 * session and builds a new MailMenu from it. The static methods offer the same steps without an
 * instance.
 */
package app.ui.menu.mail;

import app.session.prefs.UserSession;

import dagger.internal.Factory;

public final class MailMenuProvider implements Factory<MailMenu> {
    public final javax.inject.Provider<UserSession> sessionProvider;

    public MailMenuProvider(final javax.inject.Provider<UserSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static MailMenuProvider create(final javax.inject.Provider<UserSession> provider) {
        return new MailMenuProvider(provider);
    }

    public static MailMenu newMailMenu(final UserSession session) {
        return new MailMenu(session);
    }

    @Override
    public MailMenu get() {
        return newMailMenu(sessionProvider.get());
    }
}
