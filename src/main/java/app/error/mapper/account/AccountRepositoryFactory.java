/*
 * Dagger factory that supplies V3AccountApiDataSource instances, each built with a FolderKWMapper
 * taken from the injected provider.
 */
package app.error.mapper.account;

import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;

import app.account.V3AccountApiDataSource;

import dagger.internal.Factory;

/**
 * Each get() builds a new V3AccountApiDataSource around whatever mapperProvider.get() returns at that
 * moment.
 */
public final class AccountRepositoryFactory implements Factory<V3AccountApiDataSource> {
    public final javax.inject.Provider<FolderKWMapper> mapperProvider;

    public AccountRepositoryFactory(javax.inject.Provider<FolderKWMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    /**
     * create only wraps the provider; no mapper is requested until get() runs.
     */
    public static AccountRepositoryFactory create(javax.inject.Provider<FolderKWMapper> mapperProvider) {
        return new AccountRepositoryFactory(mapperProvider);
    }

    /**
     * get() builds through this method, and callers can also call it directly with a mapper they
     * already hold, bypassing the provider.
     */
    public static V3AccountApiDataSource newInstance(FolderKWMapper mapper) {
        return new V3AccountApiDataSource(mapper);
    }

    @Override
    public V3AccountApiDataSource get() {
        return newInstance(mapperProvider.get());
    }
}
