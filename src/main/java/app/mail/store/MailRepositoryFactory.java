/*
 * Dagger factory that builds a MailRepositoryImpl around a MailBoxRegistry. get() asks the
 * provider for a registry on every call and wraps it in a new repository, while newInstance takes
 * the registry directly and skips the provider.
 */
package app.mail.store;

import javax.inject.Provider;

public final class MailRepositoryFactory implements dagger.internal.Factory<MailRepositoryImpl> {
    public final Provider<MailBoxRegistry> provider;

    public MailRepositoryFactory(Provider<MailBoxRegistry> provider) {
        this.provider = provider;
    }

    public static MailRepositoryFactory create(Provider<MailBoxRegistry> provider) {
        return new MailRepositoryFactory(provider);
    }

    public static MailRepositoryImpl newInstance(MailBoxRegistry mailBoxRegistry) {
        return new MailRepositoryImpl(mailBoxRegistry);
    }

    @Override
    public MailRepositoryImpl get() {
        return newInstance(provider.get());
    }
}
