/*
 * Declares the yes/no file checks on top of the copy and move checks inherited from
 * WorkspacePermissions. Comments, versions and tasks get three nested interfaces that extend
 * neither FilePermissions nor each other, so an implementing type must list each one it supports,
 * as FilePermissionsChecker does. Every method takes no arguments.
 */
package com.garrito.kiteworks.domain.entity.permission;

public interface FilePermissions extends WorkspacePermissions {
    // FILE PERMISSIONS
    public boolean canAddToTray();
    public boolean canDeleteFromServer();
        // FILE MOBILE SYNC PERMISSIONS
    public boolean canDeleteLocal();
    /**
     * FilePermissionsChecker answers true here without reading its mask.
     */
    public boolean canDisableSync();
    public boolean canDownload();
        // FILE OPTIONS
    public boolean canEdit();
    public boolean canEnableSync();
    public boolean canLock();
    public boolean canPush();
    public boolean canRename();
    public boolean canSend();
    public boolean canSendPreview();
    public boolean canUnlock();
    public boolean canUnpush();
    public boolean canView();

    // WORKSPACE FILE PERMISSIONS
    public interface CommentPermissions {
            // COMMENT PERMISSIONS
        public boolean canAddComment();
        public boolean canDeleteComment();
        public boolean canEditComment();
        public boolean canReplyComment();
        public boolean canViewComment();
    }

    public interface VersionPermissions {
            // VERSION PERMISSIONS
        public boolean canCreateVersion();
        public boolean canDeleteVersion();
        public boolean canPromoteVersion();
        public boolean canViewVersion();
    }

    public interface TaskPermissions {
            // TASK PERMISSIONS
        public boolean canAddTask();
        public boolean canDeleteTask();
        public boolean canEditTask();
        public boolean canUpdateTask();
        public boolean canViewTask();
    }

}
