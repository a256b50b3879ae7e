/*
 * Answers the folder checks from one long mask fixed at construction, using PermissionChecker's
 * bits. Some checks share a bit and so always agree: canAddFile with canRequestFiles, and
 * canFavorite with canUnfavorite. canCopy returns true without reading the mask.
 */
package com.garrito.kiteworks.domain.entity.permission;

public class FolderPermissionChecker extends PermissionChecker implements FolderPermissions {

    public FolderPermissionChecker(long permissionsBitMask) {
        super(permissionsBitMask);
    }

    @Override
    public boolean canAddFile() {
        return check(PERM_BITMASK_FOLDER_FILE_ADD);
    }

    @Override
    public boolean canAddFolder() {
        return check(PERM_BITMASK_FOLDER_ADD);
    }

    @Override
    public boolean canCopy() {
        // No folder copy bit is tested here, so copying is granted even for a mask of zero.
        return true;
    }

    @Override
    public boolean canDelete() {
        return check(PERM_BITMASK_FOLDER_DELETE);
    }

    @Override
    public boolean canEditProperties() {
        return check(PERM_BITMASK_FILE_FOLDER_PROPERTIES_EDIT);
    }

    @Override
    public boolean canFavorite() {
        return check(PERM_BITMASK_FOLDER_FAVORITE_ADD);
    }

    @Override
    public boolean canInvitePeople() {
        return check(PERM_BITMASK_FOLDER_USER_ADD);
    }

    @Override
    public boolean canManageMembers() {
        // All three bits must be present. For example, a mask of 0x60000 (USER_VIEW and USER_ADD)
        // fails because USER_REMOVE 0x100000 is absent, so this returns false while canViewMembers
        // and canInvitePeople return true.
        return checkAND(PERM_BITMASK_FOLDER_USER_VIEW, PERM_BITMASK_FOLDER_USER_REMOVE, PERM_BITMASK_FOLDER_USER_ADD);
    }

    @Override
    public boolean canMove() {
        return check(PERM_BITMASK_FOLDER_MOVE);
    }

    @Override
    public boolean canRename() {
        return check(PERM_BITMASK_FOLDER_RENAME);
    }

    @Override
    public boolean canRequestFiles() {
        return check(PERM_BITMASK_FOLDER_FILE_ADD);
    }

    @Override
    public boolean canSendMessage() {
        return check(PERM_BITMASK_MESSAGE_SEND);
    }

    @Override
    public boolean canUnfavorite() {
        return check(PERM_BITMASK_FOLDER_FAVORITE_ADD);
    }

    @Override
    public boolean canViewMembers() {
        return checkAND(PERM_BITMASK_FOLDER_USER_VIEW);
    }

    @Override
    public boolean canViewProperties() {
        return check(PERM_BITMASK_FILE_FOLDER_PROPERTIES_VIEW);
    }
}
