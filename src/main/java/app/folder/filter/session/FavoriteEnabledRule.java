/*
 * ACTIVE only for a locked folder whose permission checker allows favoriting; an unlocked folder
 * is REMOVED without the permission being checked.
 */
package app.folder.filter.session;

import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;

public class FavoriteEnabledRule implements VisibilityResolver<FolderItem> {
    @Override
    public QueueItem.Status resolveState(FolderItem fileItem) {
        return fileItem.isLocked() ?
                fileItem.getPermissionChecker().canFavorite()
                        ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED
                : QueueItem.Status.REMOVED;
    }
}
