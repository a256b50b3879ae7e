/*
 * Decides whether the add-from-device item stays in a folder's menu sheet as ACTIVE or is dropped
 * as REMOVED.
 */
package app.folder.menu

import android.text.TextUtils
import app.menu.sheet.VisibilityResolver
import app.model.FolderItem
import app.model.QueueItem.Status
import app.model.WorkspaceItem
import app.session.prefs.UserSession

class AddFileVisibilityRule(private val accountPrefsDataSource: UserSession) : VisibilityResolver<WorkspaceItem> {

    override fun resolveState(entry: WorkspaceItem?): Status {
        // The entry must be a non-null FolderItem, or this cast throws.
        entry as FolderItem
        val isCurrentFolder =
                accountPrefsDataSource.source?.let {
                    TextUtils.equals(it.id, entry.id)
                } ?: false
        val canAddFile = entry.permissionChecker.canAddFile()

        return if (isCurrentFolder || canAddFile) {
            Status.ACTIVE
        } else {
            Status.REMOVED
        }
    }
}
