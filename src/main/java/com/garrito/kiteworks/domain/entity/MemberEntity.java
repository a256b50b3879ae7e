/*
 * Adds a role to a user: the constructor forwards id, name, email and address to UserEntity, and
 * roleId and roleEntry, public fields also reachable through accessors, are set afterwards.
 */
package com.garrito.kiteworks.domain.entity;

public class MemberEntity extends UserEntity {

    public UserRoleEntity roleEntry;
    public int roleId;

    public MemberEntity(String id, String name, String email, String address) {
        super(id, name, email, address);
    }

    public UserRoleEntity getRoleEntry() {
        return roleEntry;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleEntry(UserRoleEntity roleEntry) {
        this.roleEntry = roleEntry;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
