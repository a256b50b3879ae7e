package app.ui.menu.mail;

import app.session.prefs.UserSession;

import i.b.e_2;

/**
 * Builds a new MailMenu on every get(), from whatever session the provider returns at that moment;
 * nothing is cached.
 */
public final class MailMenuProvider implements e_2<MailMenu> {
    public final l.a.a<UserSession> sessionProvider;

    public MailMenuProvider(final l.a.a<UserSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static MailMenuProvider create(final l.a.a<UserSession> provider) {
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
