/*
 * Enterprise folders are ACTIVE when their access level is above zero, and other folders when they
 * hold at least one item. A zero or negative value gives REMOVED in either case.
 */
package app.state.rule;

import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;

public class FolderStateRule implements VisibilityResolver<FolderItem> {
    @Override
    public QueueItem.Status resolveState(FolderItem folderItem) {
        if (folderItem.isEnterprise()) {
            return folderItem.getAccessLevel() > 0 ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
        } else return folderItem.getTotalItemCount() > 0 ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
