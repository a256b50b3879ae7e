/*
 * Copy and move checks shared by the file and folder permission interfaces.
 */
package com.garrito.kiteworks.domain.entity.permission;

public interface WorkspacePermissions {
    // WORKSPACE PERMISSIONS
    public boolean canCopy();
    public boolean canMove();
}
