/*
 * Turns an LDAP search hit into a UserEntity.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWLdapSearchResultUser;
import com.garrito.kiteworks.domain.entity.UserEntity;

public class LDAPUserKWMapper extends DomainMapper<KWLdapSearchResultUser, UserEntity> {
    public LDAPUserKWMapper() {
    }

    @Override
    public UserEntity transform(KWLdapSearchResultUser inputData) {
        // Only name and email come from the input; the other two constructor arguments are fixed
        // as an empty string and null.
        return new UserEntity("", inputData.getName(), inputData.getEmail(), null);
    }
}
