/*
 * Marks a folder ACTIVE when its permissions allow renaming and its id differs from the account
 * user's own folder id, compared as strings; otherwise REMOVED.
 */
package app.folder.filter.session

import app.menu.sheet.VisibilityResolver
import app.session.UserSession
import app.model.FolderItem as FolderEntryModel
import app.model.QueueItem

class RenamableFilter(private val session: UserSession) : VisibilityResolver<FolderEntryModel> {
    override fun resolveState(entry: FolderEntryModel): QueueItem.Status =
        if (entry.permissionChecker.canRename() && session.account.accountUserEntity.myFolderId.toString() != entry.id) QueueItem.Status.ACTIVE else QueueItem.Status.REMOVED
}
