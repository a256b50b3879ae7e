package app.data.account;

import com.garrito.kiteworks.domain.entity.mapper.AccountSettingsKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.PermissionRolesKWMapper;

import i.b.e_2;

import l.a.a;

/**
 * Produces AccountRepository instances from three mappers. Each get() builds a new repository.
 */
public final class FolderSettingsFactory implements e_2<AccountRepository> {

    public final a<AccountSettingsKWMapper> accountSettingsProvider;
    public final a<PermissionRolesKWMapper> permissionRolesProvider;
    public final a<FolderKWMapper> folderProvider;

    public FolderSettingsFactory(a<AccountSettingsKWMapper> accountSettingsProvider,
                                 a<PermissionRolesKWMapper> permissionRolesProvider,
                                 a<FolderKWMapper> folderProvider) {
        this.accountSettingsProvider = accountSettingsProvider;
        this.permissionRolesProvider = permissionRolesProvider;
        this.folderProvider = folderProvider;
    }

    public static FolderSettingsFactory create(
            a<AccountSettingsKWMapper> accountSettingsProvider,
            a<PermissionRolesKWMapper> permissionRolesProvider,
            a<FolderKWMapper> folderProvider) {
        return new FolderSettingsFactory(accountSettingsProvider, permissionRolesProvider, folderProvider);
    }

    /**
     * Builds a repository directly from concrete mappers, without going through the stored fields.
     */
    public static AccountRepository newInstance(
            AccountSettingsKWMapper accountSettingsMapper,
            PermissionRolesKWMapper permissionRolesMapper,
            FolderKWMapper folderMapper) {
        return new AccountRepository(accountSettingsMapper, permissionRolesMapper, folderMapper);
    }

    @Override
    public AccountRepository get() {
        // Argument order must match the AccountRepository constructor: account settings,
        // permission roles, folder.
        return newInstance(
                accountSettingsProvider.get(),
                permissionRolesProvider.get(),
                folderProvider.get());
    }
}
