/*
 * Builds UserRoleEntity values in two ways. One path copies id, name and rank from a role
 * response. The other takes a bare role id and fills in the name from a fixed table of role names.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWRole;
import com.garrito.kiteworks.domain.entity.UserRoleEntity;

public class UserRoleKWMapper extends DomainMapper<KWRole, UserRoleEntity> {

    private static final String USER_ROLE_COLLABORATOR = "Collaborator";
    private static final String USER_ROLE_DOWNLOADER = "Downloader";
    private static final String USER_ROLE_MANAGER = "Manager";
    private static final String USER_ROLE_OWNER = "Owner";
    private static final String USER_ROLE_UPLOADER = "Uploader";
    private static final String USER_ROLE_VIEWER = "Viewer";

    @Override
    public UserRoleEntity transform(KWRole kwRole) {
        UserRoleEntity roleEntity = new UserRoleEntity();
        roleEntity.setRoleId(Integer.valueOf(kwRole.getId()));
        roleEntity.setName(kwRole.getName());
        roleEntity.setRank(kwRole.getRank());
        return roleEntity;
    }

    /**
     * A null or negative id gives null. Otherwise the entity gets the id and the table name but no
     * rank.
     */
    public UserRoleEntity transform(Integer roleId) {
        if (roleId == null || roleId < 0)
            return null;
        var roleEntity = new UserRoleEntity();
        roleEntity.setRoleId(roleId);
        roleEntity.setName(getRoleNameById(roleId));
        return roleEntity;
    }

    /**
     * Ids 2 to 7 map to the listed role names, so 4 gives "Manager" and 7 gives "Uploader". Any
     * other id, including 0 and 1, gives an empty string.
     */
    public static String getRoleNameById(int id) {
        String role = "";
        switch (id) {
            case 2:
                role = USER_ROLE_DOWNLOADER;
                break;
            case 3:
                role = USER_ROLE_COLLABORATOR;
                break;
            case 4:
                role = USER_ROLE_MANAGER;
                break;
            case 5:
                role = USER_ROLE_OWNER;
                break;
            case 6:
                role = USER_ROLE_VIEWER;
                break;
            case 7:
                role = USER_ROLE_UPLOADER;
                break;
        }
        return role;
    }
}
