package app.alerts.repository;

import app.events.FileHandlerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FileRepository on every get() from the FileHandlerProvider resolved at that moment.
 */
public final class MailDaoProvider implements Factory<FileRepository> {

    public final Provider<FileHandlerProvider> storeProvider;

    public MailDaoProvider(Provider<FileHandlerProvider> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static MailDaoProvider create(Provider<FileHandlerProvider> storeProvider) {
        return new MailDaoProvider(storeProvider);
    }

    public static FileRepository provideInstance(FileHandlerProvider store) {
        return new FileRepository(store);
    }

    @Override
    public FileRepository get() {
        return provideInstance(storeProvider.get());
    }
}
