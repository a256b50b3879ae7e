/*
 * Maps a user response to a UserEntity, replacing a null name with an empty string and passing id,
 * email and profile icon through.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWUser;
import com.garrito.kiteworks.domain.entity.UserEntity;

public class UserKWMapper extends DomainMapper<KWUser, UserEntity> {
    @Override
    public UserEntity transform(KWUser kwUser) {
        final String name = kwUser.getName() == null ? "" : kwUser.getName();
        return new UserEntity(kwUser.getId(), name, kwUser.getEmail(), kwUser.getProfileIcon());
    }
}
