/*
 * Factory for AccountRepository. It keeps six javax.inject providers and, on get(), asks each one
 * for a value and passes the values by position to the AccountRepository constructor. create and
 * the public constructor are two equivalent ways to build the factory. createAccountRepository is
 * the shared construction step that get() delegates to.
 */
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
public final class AccountRepository_Factory implements Factory<AccountRepository> {

    /**
     * Providers are stored once and never replaced; each get() call reads them again instead of
     * caching their values.
     */
    public final javax.inject.Provider<SessionApi> sessionApiProvider;

    public final javax.inject.Provider<ApiVersionRouter> apiVersionRouterProvider;

    public final javax.inject.Provider<SessionFlags> flagsProvider;

    public final javax.inject.Provider<SecurePreferencesFactory> preferencesFactoryProvider;

    public final javax.inject.Provider<LocalFileStore> storageProvider;

    public final javax.inject.Provider<NetworkMonitor> networkMonitorProvider;

    /**
     * Every parameter is stored as given and none is checked for null here, so a null provider
     * fails only when get() calls it.
     */
    public AccountRepository_Factory(javax.inject.Provider<SessionApi> sessionApiProvider, javax.inject.Provider<ApiVersionRouter> apiVersionRouterProvider,
                       javax.inject.Provider<SessionFlags> flagsProvider, javax.inject.Provider<SecurePreferencesFactory> preferencesFactoryProvider, javax.inject.Provider<LocalFileStore> storageProvider,
                       javax.inject.Provider<NetworkMonitor> networkMonitorProvider) {
        this.sessionApiProvider = sessionApiProvider;
        this.apiVersionRouterProvider = apiVersionRouterProvider;
        this.flagsProvider = flagsProvider;
        this.preferencesFactoryProvider = preferencesFactoryProvider;
        this.storageProvider = storageProvider;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    @Override
    public AccountRepository get() {
        // Providers are called left to right, once each per get(), in the constructor's parameter
        // order.
        return createAccountRepository(sessionApiProvider.get(), apiVersionRouterProvider.get(), flagsProvider.get(), preferencesFactoryProvider.get(), storageProvider.get(), networkMonitorProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor and returns a new factory on each
     * call.
     */
    public static AccountRepository_Factory create(javax.inject.Provider<SessionApi> sessionApiProvider, javax.inject.Provider<ApiVersionRouter> apiVersionRouterProvider,
                                     javax.inject.Provider<SessionFlags> flagsProvider, javax.inject.Provider<SecurePreferencesFactory> preferencesFactoryProvider, javax.inject.Provider<LocalFileStore> storageProvider,
                                     javax.inject.Provider<NetworkMonitor> networkMonitorProvider) {
        return new AccountRepository_Factory(sessionApiProvider, apiVersionRouterProvider, flagsProvider, preferencesFactoryProvider, storageProvider, networkMonitorProvider);
    }

    /**
     * Builds the repository straight from ready values, with no providers involved.
     */
    public static AccountRepository createAccountRepository(SessionApi sessionApi, ApiVersionRouter apiVersionRouter,
                                                     SessionFlags flags, SecurePreferencesFactory preferencesFactory, LocalFileStore storage,
                                                     NetworkMonitor networkMonitor) {
        // Arguments go to the AccountRepository constructor in the same positional order as this
        // method's parameters.
        return new AccountRepository(sessionApi, apiVersionRouter, flags, preferencesFactory, storage, networkMonitor);
    }
}
