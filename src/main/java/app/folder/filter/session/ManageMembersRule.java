/*
 * Returns ACTIVE exactly when the folder's permission checker allows managing members, and REMOVED
 * in every other case.
 */
package app.folder.filter.session;

import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;

public class ManageMembersRule implements VisibilityResolver<FolderItem> {
    @Override
    public QueueItem.Status resolveState(FolderItem fileItem) {
        return fileItem.getPermissionChecker().canManageMembers() ?
                QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
