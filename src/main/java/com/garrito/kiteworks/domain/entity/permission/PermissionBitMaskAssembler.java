/*
 * Builds a long permission mask from KWPermission records by setting bit id minus one for each
 * record that passes a predicate. The two public methods differ only in testing isEnabled or
 * isAllowed.
 */
package com.garrito.kiteworks.domain.entity.permission;

import com.garrito.eapi.models.responsemodel.KWPermission;

import app.ui.common.predicate.Predicate;

public class PermissionBitMaskAssembler implements BitMaskAssembler<KWPermission> {

    private long assembleBitMask(KWPermission[] args, Predicate<KWPermission> type) {
        long tempBitMask = 0L;

        for (KWPermission kwPermission : args) {
            // permission ids are 1-based, bit positions 0-based
            final Integer permValue = Integer.valueOf(kwPermission.getId()) - 1;

            // Ids of zero or less are skipped; for example, id 5 sets 1L << 4 = 0x10. A long shift
            // uses only the low six bits of its count, so id 66 sets the same bit as id 2. Empty
            // input returns 0.
            if (permValue >= 0 && type.apply(kwPermission)) {
                tempBitMask |= (1L << permValue);
            }
        }

        return tempBitMask;
    }

    public long assembleBitMaskEnabled(KWPermission... args) {
        return assembleBitMask(args, KWPermission::isEnabled);
    }

    public long assembleBitMaskAllowed(KWPermission... args) {
        return assembleBitMask(args, KWPermission::isAllowed);
    }
}
