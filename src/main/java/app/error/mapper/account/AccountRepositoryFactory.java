package app.error.mapper.account;

import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;

import app.account.AccountRepository;

import dagger.internal.Factory;

/**
 * Each get() builds a new AccountRepository around whatever mapperProvider.get() returns at that
 * moment.
 */
public final class AccountRepositoryFactory implements Factory<AccountRepository> {
    public final javax.inject.Provider<FolderKWMapper> mapperProvider;

    public AccountRepositoryFactory(javax.inject.Provider<FolderKWMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    /**
     * Only wraps the provider; nothing is resolved until get().
     */
    public static AccountRepositoryFactory create(javax.inject.Provider<FolderKWMapper> mapperProvider) {
        return new AccountRepositoryFactory(mapperProvider);
    }

    public static AccountRepository newInstance(FolderKWMapper mapper) {
        return new AccountRepository(mapper);
    }

    @Override
    public AccountRepository get() {
        return newInstance(mapperProvider.get());
    }
}
