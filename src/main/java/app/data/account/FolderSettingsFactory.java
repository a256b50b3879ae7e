/*
 * Builds AccountRepository instances for Dagger's injection graph from three mapper providers.
 * Each get call resolves all three providers and hands the mappers to newInstance, which
 * constructs a new repository every time, so nothing is cached here.
 */
package app.data.account;

import com.garrito.kiteworks.domain.entity.mapper.AccountSettingsKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.PermissionRolesKWMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderSettingsFactory implements Factory<AccountRepository> {

    /**
     * Providers are held instead of their values so that each get resolves them at call time; how
     * long a mapper instance lives is decided by whoever supplies the provider.
     */
    public final Provider<AccountSettingsKWMapper> accountSettingsProvider;
    public final Provider<PermissionRolesKWMapper> permissionRolesProvider;
    public final Provider<FolderKWMapper> folderProvider;

    public FolderSettingsFactory(Provider<AccountSettingsKWMapper> accountSettingsProvider,
                                 Provider<PermissionRolesKWMapper> permissionRolesProvider,
                                 Provider<FolderKWMapper> folderProvider) {
        this.accountSettingsProvider = accountSettingsProvider;
        this.permissionRolesProvider = permissionRolesProvider;
        this.folderProvider = folderProvider;
    }

    public static FolderSettingsFactory create(
            Provider<AccountSettingsKWMapper> accountSettingsProvider,
            Provider<PermissionRolesKWMapper> permissionRolesProvider,
            Provider<FolderKWMapper> folderProvider) {
        return new FolderSettingsFactory(accountSettingsProvider, permissionRolesProvider, folderProvider);
    }

    /**
     * Takes already-resolved mappers, so a caller holding concrete instances can build a
     * repository without providers; it constructs a new AccountRepository on every call.
     */
    public static AccountRepository newInstance(
            AccountSettingsKWMapper accountSettingsMapper,
            PermissionRolesKWMapper permissionRolesMapper,
            FolderKWMapper folderMapper) {
        return new AccountRepository(accountSettingsMapper, permissionRolesMapper, folderMapper);
    }

    @Override
    public AccountRepository get() {
        return newInstance(
                accountSettingsProvider.get(),
                permissionRolesProvider.get(),
                folderProvider.get());
    }
}
