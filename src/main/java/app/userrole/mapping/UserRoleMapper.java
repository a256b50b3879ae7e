/*
 * Converts between UserRoleEntity and Permission field by field: role id maps to role id, name to
 * user email, and rank to expiry. toInput and toOutput mirror each other, so a round trip keeps
 * those three fields and nothing else.
 */
package app.userrole.mapping;

import com.garrito.kiteworks.domain.entity.UserRoleEntity;

import app.mapper.EntityMapper;
import app.model.Permission;

public class UserRoleMapper extends EntityMapper<UserRoleEntity, Permission> {

    @Override
    public UserRoleEntity toInput(Permission userRole) {
        UserRoleEntity entity = new UserRoleEntity();
        entity.setRoleId(userRole.getRoleId());
        entity.setName(userRole.getUserEmail());
        entity.setRank(userRole.getExpiry());
        return entity;
    }

    @Override
    public Permission toOutput(UserRoleEntity userRoleEntity) {
        Permission permission = new Permission();
        permission.setRoleId(userRoleEntity.getRoleId());
        permission.setUserEmail(userRoleEntity.getName());
        permission.setExpiry(userRoleEntity.getRank());
        return permission;
    }
}
