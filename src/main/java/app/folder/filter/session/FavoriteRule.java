/*
 * Reverses FavoriteEnabledRule on the lock flag: a locked folder is always REMOVED, and an
 * unlocked one is ACTIVE only if favoriting is permitted.
 */
package app.folder.filter.session;

import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;

public class FavoriteRule implements VisibilityResolver<FolderItem> {
    @Override
    public QueueItem.Status resolveState(FolderItem fileItem) {
        return fileItem.isLocked() ? QueueItem.Status.REMOVED :
                fileItem.getPermissionChecker().canFavorite() ?
                        QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
