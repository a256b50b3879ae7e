/*
 * Answers every file, comment, version and task check from one long mask fixed at construction, by
 * testing the permission bits defined in PermissionChecker. Most checks test a single bit, while
 * canDeleteLocal and canDisableSync return true without reading the mask. Each checkAND call here
 * passes exactly one constant, and checkAND with one argument gives the same result as check, so
 * the choice between the two changes no answer.
 */
package com.garrito.kiteworks.domain.entity.permission;

public class FilePermissionsChecker extends PermissionChecker implements FilePermissions, FilePermissions.CommentPermissions, FilePermissions.VersionPermissions, FilePermissions.TaskPermissions{

    public FilePermissionsChecker(long permissionsBitMask) {
        super(permissionsBitMask);
    }

    @Override
    public boolean canAddComment() {
        // Example: with a mask of 0x18 (COMMENT_VIEW plus COMMENT_ADD) this and canViewComment
        // return true, while canEditComment, which needs 0x20, returns false.
        return checkAND(PERM_BITMASK_COMMENT_ADD);
    }

    @Override
    public boolean canAddTask() {
        return checkAND(PERM_BITMASK_TASK_ADD);
    }

    @Override
    public boolean canAddToTray() {
        return check(PERM_BITMASK_TRAY_ADD);
    }

    @Override
    public boolean canCopy() {
        // Satisfies WorkspacePermissions.canCopy with the file copy bit, not the folder copy bit.
        return check(PERM_BITMASK_FILE_COPY);
    }

    @Override
    public boolean canCreateVersion() {
        return checkAND(PERM_BITMASK_VERSION_CREATE);
    }

    @Override
    public boolean canDeleteComment() {
        return checkAND(PERM_BITMASK_COMMENT_DELETE);
    }

    @Override
    public boolean canDeleteFromServer() {
        return checkAND(PERM_BITMASK_FILE_DELETE);
    }

    @Override
    public boolean canDeleteLocal() {
        // No bit is consulted, so local deletion is granted even for a mask of zero.
        return true;
    }

    @Override
    public boolean canDeleteTask() {
        return checkAND(PERM_BITMASK_TASK_DELETE);
    }

    @Override
    public boolean canDeleteVersion() {
        return checkAND(PERM_BITMASK_VERSION_DELETE);
    }

    @Override
    public boolean canDownload() {
        return check(PERM_BITMASK_FILE_DOWNLOAD);
    }

    @Override
    public boolean canEdit() {
        return check(PERM_BITMASK_FILE_EDIT);
    }

    @Override
    public boolean canEditComment() {
        return checkAND(PERM_BITMASK_COMMENT_EDIT);
    }

    @Override
    public boolean canEditTask() {
        return checkAND(PERM_BITMASK_TASK_EDIT);
    }

    @Override
    public boolean canEnableSync() {
        return check(PERM_BITMASK_MOBILE_SYNC);
    }

    @Override
    public boolean canDisableSync() {
        // disabling sync is always permitted
        return true;
    }

    @Override
    public boolean canLock() {
        return check(PERM_BITMASK_FILE_LOCK);
    }

    @Override
    public boolean canMove() {
        return check(PERM_BITMASK_FILE_MOVE);
    }

    @Override
    public boolean canPromoteVersion() {
        return checkAND(PERM_BITMASK_VERSION_PROMOTE);
    }

    @Override
    public boolean canPush() {
        // Push and unpush use separate bits, MOBILE_SYNC_PUSH and MOBILE_SYNC_UNPUSH, and neither
        // depends on the MOBILE_SYNC bit that canEnableSync tests.
        return checkAND(PERM_BITMASK_MOBILE_SYNC_PUSH);
    }

    @Override
    public boolean canRename() {
        // Renaming a file is gated by the properties-edit bit, the same bit
        // FolderPermissionChecker uses for canEditProperties.
        return check(PERM_BITMASK_FILE_FOLDER_PROPERTIES_EDIT);
    }

    @Override
    public boolean canReplyComment() {
        return checkAND(PERM_BITMASK_COMMENT_REPLY);
    }

    @Override
    public boolean canSend() {
        return check(PERM_BITMASK_FILE_SEND);
    }

    @Override
    public boolean canSendPreview() {
        return check(PERM_BITMASK_FILE_PREVIEW_SEND);
    }

    @Override
    public boolean canUnlock() {
        return check(PERM_BITMASK_FILE_UNLOCK);
    }

    @Override
    public boolean canUnpush() {
        return checkAND(PERM_BITMASK_MOBILE_SYNC_UNPUSH);
    }

    @Override
    public boolean canUpdateTask() {
        // Updating a task tests its status bit, TASK_UPDATE_STATUS, which is separate from the
        // TASK_EDIT bit that canEditTask tests.
        return checkAND(PERM_BITMASK_TASK_UPDATE_STATUS);
    }

    @Override
    public boolean canView() {
        return check(PERM_BITMASK_FILE_VIEW);
    }

    @Override
    public boolean canViewComment() {
        return checkAND(PERM_BITMASK_COMMENT_VIEW);
    }

    @Override
    public boolean canViewTask() {
        return checkAND(PERM_BITMASK_TASK_VIEW);
    }

    @Override
    public boolean canViewVersion() {
        return checkAND(PERM_BITMASK_VERSION_VIEW);
    }
}
