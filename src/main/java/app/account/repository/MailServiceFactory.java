package app.account.repository;

import app.account.api.ApiVersionRouter;
import app.api.remote.SessionApi;
import app.platform.NetworkMonitor;
import app.session.SessionFlags;
import app.session.files.LocalFileStore;
import app.settings.secure.SecurePreferencesFactory;

import i.b.e_2;

/**
 * Builds an AccountRepository; get() creates a new instance on every call from what the six
 * providers return at that moment.
 */
public final class MailServiceFactory implements e_2<AccountRepository> {

    public final l.a.a<SessionApi> repositoryProvider;

    public final l.a.a<ApiVersionRouter> cacheProvider;

    public final l.a.a<SessionFlags> flagsProvider;

    public final l.a.a<SecurePreferencesFactory> networkProvider;

    public final l.a.a<LocalFileStore> storageProvider;

    public final l.a.a<NetworkMonitor> settingsProvider;

    public MailServiceFactory(l.a.a<SessionApi> repositoryProvider, l.a.a<ApiVersionRouter> cacheProvider,
                       l.a.a<SessionFlags> flagsProvider, l.a.a<SecurePreferencesFactory> networkProvider, l.a.a<LocalFileStore> storageProvider,
                       l.a.a<NetworkMonitor> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.flagsProvider = flagsProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AccountRepository get() {
        // Field names do not follow the types: repositoryProvider supplies the SessionApi,
        // networkProvider the SecurePreferencesFactory and settingsProvider the NetworkMonitor.
        return createAccountRepository(repositoryProvider.get(), cacheProvider.get(), flagsProvider.get(), networkProvider.get(), storageProvider.get(), settingsProvider.get());
    }

    public static MailServiceFactory create(l.a.a<SessionApi> repositoryProvider, l.a.a<ApiVersionRouter> cacheProvider,
                                     l.a.a<SessionFlags> flagsProvider, l.a.a<SecurePreferencesFactory> networkProvider, l.a.a<LocalFileStore> storageProvider,
                                     l.a.a<NetworkMonitor> settingsProvider) {
        return new MailServiceFactory(repositoryProvider, cacheProvider, flagsProvider, networkProvider, storageProvider, settingsProvider);
    }

    /**
     * Builds the repository straight from ready values, with no providers involved.
     */
    public static AccountRepository createAccountRepository(SessionApi repository, ApiVersionRouter cache,
                                                     SessionFlags flags, SecurePreferencesFactory network, LocalFileStore storage,
                                                     NetworkMonitor settings) {
        return new AccountRepository(repository, cache, flags, network, storage, settings);
    }
}
