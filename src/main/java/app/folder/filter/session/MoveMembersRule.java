/*
 * Decides on the folder's move permission alone: ACTIVE when canMove is true, REMOVED otherwise.
 */
package app.folder.filter.session;

import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;

public class MoveMembersRule implements VisibilityResolver<FolderItem> {
    @Override
    public QueueItem.Status resolveState(FolderItem fileItem) {
        return fileItem.getPermissionChecker().canMove()
                ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
