/*
 * Builds a SourceEntity from a source response and derives two permission bit masks from its
 * permission list.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWPermission;
import com.garrito.eapi.models.responsemodel.KWSource;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.permission.PermissionBitMaskAssembler;

import java.util.List;

public class SourceKWMapper extends DomainMapper<KWSource, SourceEntity> {
    @Override
    public SourceEntity transform(KWSource kwSource) {
        SourceEntity entity = new SourceEntity();
        entity.setId(kwSource.getId());
        entity.setName(kwSource.getName());
        entity.setTypeId(kwSource.getSourceTypeId());
        entity.setUrl(kwSource.getSourceUrl());
        entity.setDescription(kwSource.getDescription());
        // Every source mapped here is marked as enterprise, whatever the response contains.
        entity.setEnterprise(true);

        List<KWPermission> permissionsList = kwSource.getPermissionsList();
        // With a null or empty permission list both masks are left at whatever SourceEntity starts
        // with.
        if (permissionsList != null && !permissionsList.isEmpty()) {
            KWPermission[] permissions = new KWPermission[permissionsList.size()];
            // The array is sized to the list, so toArray fills it in place rather than allocating
            // another.
            permissionsList.toArray(permissions);

            // The allowed mask and the enabled mask are built by separate assembler instances from
            // the same permission array.
            entity.setPermissionsAllowedBitMask(new PermissionBitMaskAssembler().assembleBitMaskAllowed(permissions));
            entity.setPermissionsEnabledBitMask(new PermissionBitMaskAssembler().assembleBitMaskEnabled(permissions));
        }

        return entity;
    }
}
