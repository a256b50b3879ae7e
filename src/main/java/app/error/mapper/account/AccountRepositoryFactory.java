package app.error.mapper.account;

import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;

import i.b.e_2;

/**
 * Each get() builds a new AccountRepository around whatever mapperProvider.get() returns at that
 * moment.
 */
public final class AccountRepositoryFactory implements e_2<AccountRepository> {
    public final l.a.a<FolderKWMapper> mapperProvider;

    public AccountRepositoryFactory(l.a.a<FolderKWMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    /**
     * Only wraps the provider; nothing is resolved until get().
     */
    public static AccountRepositoryFactory create(l.a.a<FolderKWMapper> mapperProvider) {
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
