/*
 * Marks a folder ACTIVE only when its id differs from the user's own folder id, compared as
 * strings, and it is not shared; otherwise REMOVED.
 */
package app.folder.filter.session

import app.menu.sheet.VisibilityResolver
import app.session.UserSession
import app.model.FolderItem as FolderEntryModel
import app.model.QueueItem

class NotOwnedFilter(private val session: UserSession) : VisibilityResolver<FolderEntryModel> {
    override fun resolveState(entry: FolderEntryModel): QueueItem.Status =
        if (session.user.myFolderId.toString() != entry.id && !entry.isShared) QueueItem.Status.ACTIVE else QueueItem.Status.REMOVED
}
