/*
 * Marks a file ACTIVE when it has stars and REMOVED otherwise; the filter holds no state.
 */
package app.folder.filter.state

import app.menu.sheet.VisibilityResolver
import app.model.FileItem
import app.model.QueueItem

class EntryActiveFilter : VisibilityResolver<FileItem> {
    override fun resolveState(entry: FileItem): QueueItem.Status =
        if (entry.hasStars()) QueueItem.Status.ACTIVE else QueueItem.Status.REMOVED
}
