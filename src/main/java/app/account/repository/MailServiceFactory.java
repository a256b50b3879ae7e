package app.account.repository;

import app.account.api.ApiVersionRouter;
import app.api.remote.SessionApi;
import app.platform.NetworkMonitor;
import app.session.SessionFlags;
import app.session.files.LocalFileStore;
import app.settings.secure.SecurePreferencesFactory;

import dagger.internal.Factory;

/**
 * Builds an AccountRepository; get() creates a new instance on every call from what the six
 * providers return at that moment.
 */
public final class MailServiceFactory implements Factory<AccountRepository> {

    public final javax.inject.Provider<SessionApi> repositoryProvider;

    public final javax.inject.Provider<ApiVersionRouter> cacheProvider;

    public final javax.inject.Provider<SessionFlags> flagsProvider;

    public final javax.inject.Provider<SecurePreferencesFactory> networkProvider;

    public final javax.inject.Provider<LocalFileStore> storageProvider;

    public final javax.inject.Provider<NetworkMonitor> settingsProvider;

    public MailServiceFactory(javax.inject.Provider<SessionApi> repositoryProvider, javax.inject.Provider<ApiVersionRouter> cacheProvider,
                       javax.inject.Provider<SessionFlags> flagsProvider, javax.inject.Provider<SecurePreferencesFactory> networkProvider, javax.inject.Provider<LocalFileStore> storageProvider,
                       javax.inject.Provider<NetworkMonitor> settingsProvider) {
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

    public static MailServiceFactory create(javax.inject.Provider<SessionApi> repositoryProvider, javax.inject.Provider<ApiVersionRouter> cacheProvider,
                                     javax.inject.Provider<SessionFlags> flagsProvider, javax.inject.Provider<SecurePreferencesFactory> networkProvider, javax.inject.Provider<LocalFileStore> storageProvider,
                                     javax.inject.Provider<NetworkMonitor> settingsProvider) {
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
