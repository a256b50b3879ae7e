package app.alerts.repository;

import app.data.observer.MailObserver;
import app.session.UserSession;
import app.settings.secure.SecurePreferencesFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MailDao on each get(); the session is read in MailDao's constructor, so each DAO
 * reflects the user signed in at that moment.
 */
public final class MailDaoFactory implements Factory<MailDao> {

    public final Provider<MailObserver> storeProvider;
    public final Provider<SecurePreferencesFactory> boxProvider;
    public final Provider<UserSession> sessionProvider;

    public MailDaoFactory(
            Provider<MailObserver> storeProvider,
            Provider<SecurePreferencesFactory> boxProvider,
            Provider<UserSession> sessionProvider
    ) {
        this.storeProvider = storeProvider;
        this.boxProvider = boxProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MailDaoFactory create(
            Provider<MailObserver> storeProvider, Provider<SecurePreferencesFactory> boxProvider,
            Provider<UserSession> sessionProvider
    ) {
        return new MailDaoFactory(storeProvider, boxProvider, sessionProvider);
    }

    public static MailDao provideInstance(
            MailObserver store, SecurePreferencesFactory counters, UserSession session
    ) {
        return new MailDao(store, counters, session);
    }

    @Override
    public MailDao get() {
        // boxProvider supplies the SecurePreferencesFactory that MailDao uses to open its counters
        // store.
        return provideInstance(storeProvider.get(), boxProvider.get(), sessionProvider.get());
    }
}
