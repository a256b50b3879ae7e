/*
 * Returns ACTIVE when the folder's permission checker allows deletion and REMOVED otherwise; no
 * other folder state is read.
 */
package app.folder.filter.session;

import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;

public class DeleteRule implements VisibilityResolver<FolderItem> {
    @Override
    public QueueItem.Status resolveState(FolderItem fileItem) {
        return fileItem.getPermissionChecker().canDelete() ?
                QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
