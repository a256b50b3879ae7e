/*
 * Returns ACTIVE exactly when the folder's permission checker allows inviting people; nothing else
 * about the folder is consulted.
 */
package app.folder.filter.session;

import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;

public class InviteRule implements VisibilityResolver<FolderItem> {
    @Override
    public QueueItem.Status resolveState(FolderItem fileItem) {
        return fileItem.getPermissionChecker().canInvitePeople()
                ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
