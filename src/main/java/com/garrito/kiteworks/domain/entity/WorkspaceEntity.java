/*
 * Base type for workspace folders, files and sources: subclasses report their EntityType and turn
 * the permission bit masks into WorkspacePermissions, while this class stores identity, name,
 * path, modification time and the creating and modifying users. Equality and hashing rest on id,
 * parentId and the enterprise flag alone, so two entities with the same key match even when their
 * name, path or type differ.
 */
package com.garrito.kiteworks.domain.entity;

import com.garrito.kiteworks.domain.entity.permission.WorkspacePermissions;

import java.util.Objects;

public abstract class WorkspaceEntity {

    public abstract EntityType getEntityType();

    /**
     * Bit mask of allowed permissions
     */
    public long permissionsAllowedBitMask = 0;

    /**
     * Bit mask of enabled permissions
     */
    public long permissionsEnabledBitMask = 0;

    /**
     * User who created this entity
     */
    private UserEntity creator;

    /**
     * Entity ID
     */
    private String id;

    private boolean isEnterprise;

    /**
     * Last modification time
     */
    private long modified;

    /**
     * User who last modified this entity
     */
    private UserEntity modifier;

    private String name;

    /**
     * Parent folder ID
     */
    private String parentId;

    /**
     * Container path leading to the entity
     */
    private String path;

    private boolean secured;

    /**
     * Accepts any WorkspaceEntity subclass, so a file and a folder with the same id, parentId and
     * enterprise flag are equal; null ids or parents match each other through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkspaceEntity)) return false;

        WorkspaceEntity that = (WorkspaceEntity) o;

        return (isEnterprise == that.isEnterprise)
            && Objects.equals(id, that.id)
            && Objects.equals(parentId, that.parentId);
    }

    public abstract WorkspacePermissions getPermissionsAllowed();

    public abstract WorkspacePermissions getPermissionsEnabled();

    public UserEntity getCreator() {
        return creator;
    }

    public String getId() {
        return id;
    }

    public long getModified() {
        return modified;
    }

    public UserEntity getModifier() {
        return modifier;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public long getPermissionsAllowedBitMask() {
        return permissionsAllowedBitMask;
    }

    public long getPermissionsEnabledBitMask() {
        return permissionsEnabledBitMask;
    }

    /**
     * A null id or parentId adds 0.
     * Example: id "a" (hash 97), not enterprise, null parent gives 97*31 = 3007, then 3007*31 =
     * 93217.
     */
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal entities always hash alike; changing id,
        // parentId or the enterprise flag after adding an entity to a HashSet or HashMap leaves it
        // under its old hash, where lookups no longer find it.
        int result;
        result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (isEnterprise ? 1 : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        return result;
    }

    /**
     * Calls the abstract getEntityType up to twice; FILE is the only constant that yields false.
     */
    public boolean isDirectory() {
        return ((getEntityType() == EntityType.FOLDER) || (getEntityType() == EntityType.SOURCE));
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    /**
     * Read only through this getter and set only through setSecured; it plays no part in equals or
     * hashCode.
     */
    public boolean isSecured() {
        return secured;
    }

    public void setCreator(UserEntity creator) {
        this.creator = creator;
    }

    public void setEnterprise(boolean enterprise) {
        isEnterprise = enterprise;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setModifier(UserEntity modifier) {
        this.modifier = modifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPermissionsAllowedBitMask(long permissionsAllowedBitMask) {
        this.permissionsAllowedBitMask = permissionsAllowedBitMask;
    }

    public void setPermissionsEnabledBitMask(long permissionsEnabledBitMask) {
        this.permissionsEnabledBitMask = permissionsEnabledBitMask;
    }

    public void setSecured(boolean secured) {
        this.secured = secured;
    }

    public enum EntityType {
        /**
         * Workspace internal folder
         */
        FOLDER, /**
         * Workspace internal file
         */
        FILE, /**
         * Workspace external directory e.g. SharePoint
         */
        SOURCE
    }

}
