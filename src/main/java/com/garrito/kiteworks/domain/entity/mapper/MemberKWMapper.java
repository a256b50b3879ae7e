/*
 * Builds a MemberEntity from a member response, using empty strings where the user id or the
 * nested user is missing.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWMember;
import com.garrito.kiteworks.domain.entity.MemberEntity;

public class MemberKWMapper extends DomainMapper<KWMember, MemberEntity> {
    @Override
    public MemberEntity transform(KWMember kwMember) {
        // The name and email default to empty strings when the nested user is absent; the fourth
        // constructor argument is always null here.
        MemberEntity member = new MemberEntity(
                kwMember.getUserId() != null ? kwMember.getUserId() : "",
                kwMember.getUser() != null ? kwMember.getUser().getName() : "",
                kwMember.getUser() != null ? kwMember.getUser().getEmail() : "",
                null);

        member.setRoleId(kwMember.getRoleId());
        // The profile image falls back to an empty string in the same no-user case.
        member.setProfileImage(kwMember.getUser() != null ? kwMember.getUser().getProfileIcon() : "");
        return member;
    }
}
