/*
 * Maps a permission role response to a new UserRoleEntity, filling roleId, rank and name in place;
 * rank passes through toLong before it is stored.
 */
package com.garrito.kiteworks.domain.entity.mapper

import com.garrito.eapi.models.responsemodel.KWPermissionRole
import com.garrito.kiteworks.domain.entity.UserRoleEntity

class PermissionRolesKWMapper : DomainMapper<KWPermissionRole, UserRoleEntity>() {

    override fun transform(value: KWPermissionRole): UserRoleEntity {
        return UserRoleEntity().also { userRole ->
            userRole.roleId = value.id
            userRole.rank = value.rank.toLong()
            userRole.name = value.name
        }
    }
}
