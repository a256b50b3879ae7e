/*
 * Dagger factory for MailDao. It holds providers for the mail observer, the secure preference
 * factory and the user session, and each get() resolves all three and builds a new MailDao.
 * MailDao reads the session's token data and user in its constructor, so the session provider must
 * yield a signed-in session by the time get() is called.
 */
package app.alerts.repository;

import app.data.observer.MailObserver;
import app.session.UserSession;
import app.settings.secure.SecurePreferencesFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailDao_Factory implements Factory<MailDao> {

    public final Provider<MailObserver> mailObserverProvider;
    public final Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;
    public final Provider<UserSession> sessionProvider;

    public MailDao_Factory(
            Provider<MailObserver> mailObserverProvider,
            Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
            Provider<UserSession> sessionProvider
    ) {
        this.mailObserverProvider = mailObserverProvider;
        this.securePreferencesFactoryProvider = securePreferencesFactoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MailDao_Factory create(
            Provider<MailObserver> mailObserverProvider, Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
            Provider<UserSession> sessionProvider
    ) {
        // Only stores the providers; nothing is resolved until get().
        return new MailDao_Factory(mailObserverProvider, securePreferencesFactoryProvider, sessionProvider);
    }

    public static MailDao provideInstance(
            MailObserver mailObserver, SecurePreferencesFactory securePreferencesFactory, UserSession session
    ) {
        // Passes the arguments in the MailDao constructor's order.
        return new MailDao(mailObserver, securePreferencesFactory, session);
    }

    @Override
    public MailDao get() {
        // securePreferencesFactoryProvider supplies the SecurePreferencesFactory that MailDao uses to
        // open its counters store.
        return provideInstance(mailObserverProvider.get(), securePreferencesFactoryProvider.get(), sessionProvider.get());
    }
}
