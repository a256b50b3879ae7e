/*
 * Marks a file ACTIVE only when server-side deletion is permitted and the file is not locked;
 * otherwise REMOVED.
 */
package app.folder.filter.state

import app.menu.sheet.VisibilityResolver
import app.model.FileItem
import app.model.QueueItem

class DeletableFilter : VisibilityResolver<FileItem> {
    override fun resolveState(entry: FileItem): QueueItem.Status =
        if (entry.permissionsChecker.canDeleteFromServer() && !entry.isLocked) QueueItem.Status.ACTIVE else QueueItem.Status.REMOVED
}
