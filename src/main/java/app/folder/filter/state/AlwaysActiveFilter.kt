/*
 * Resolves every file item to ACTIVE, whatever its contents or permissions.
 */
package app.folder.filter.state

import app.menu.sheet.VisibilityResolver
import app.model.FileItem
import app.model.QueueItem

class AlwaysActiveFilter : VisibilityResolver<FileItem> {
    override fun resolveState(entry: FileItem): QueueItem.Status = QueueItem.Status.ACTIVE
}
