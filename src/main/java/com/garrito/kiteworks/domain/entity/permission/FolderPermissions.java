/*
 * Declares the folder checks on top of the inherited copy and move checks, covering adding
 * content, deletion, properties, favorites, membership, file requests and messaging.
 */
package com.garrito.kiteworks.domain.entity.permission;

public interface FolderPermissions extends WorkspacePermissions{
    // FOLDER PERMISSIONS
    public boolean canAddFile();
    public boolean canAddFolder();
    public boolean canDelete();

            // FOLDER OPTIONS
    public boolean canEditProperties();
    public boolean canFavorite();
    public boolean canInvitePeople();
    public boolean canManageMembers();
    public boolean canRename();
    public boolean canRequestFiles();
    public boolean canSendMessage();
    public boolean canUnfavorite();

    public boolean canViewMembers();
    public boolean canViewProperties();
}
