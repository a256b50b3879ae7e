/*
 * Converts shared members to member entities and back, with no null checks in either direction.
 */
package app.mapper;

import app.model.SharedMember;

import com.garrito.kiteworks.domain.entity.MemberEntity;

public class MemberMapper extends EntityMapper<MemberEntity, SharedMember> {

  @Override
  public MemberEntity toInput(SharedMember model) {
    // The four values are passed by position, and toOutput reads them back through the user id,
    // name, email and profile image getters. This argument order must therefore stay in step with
    // the entity constructor.
    MemberEntity memberEntity = new MemberEntity(model.getItemIdentifier(),
        model.getTitle(), model.getOwner(), model.getLocation());
    memberEntity.setRoleId(model.getLinkCount());
    return memberEntity;
  }

  @Override
  public SharedMember toOutput(MemberEntity entity) {
    SharedMember sharedMember = new SharedMember();
    // The role id travels as the model's link count in both directions.
    sharedMember.setLinkCount(entity.getRoleId());
    sharedMember.setItemIdentifier(entity.getUserId());
    sharedMember.setTitle(entity.getName());
    sharedMember.setOwner(entity.getEmail());
    sharedMember.setLocation(entity.getProfileImage());
    return sharedMember;

  }
}
