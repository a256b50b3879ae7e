/*
 * Decides whether the create-folder item stays in a folder's menu sheet as ACTIVE or is dropped as
 * REMOVED.
 */
package app.folder.menu

import android.text.TextUtils
import app.menu.sheet.VisibilityResolver
import app.model.FolderItem
import app.model.QueueItem.Status
import app.model.WorkspaceItem
import app.session.prefs.UserSession

class AddFolderVisibilityRule(private val accountPrefsDataSource: UserSession) : VisibilityResolver<WorkspaceItem> {

    override fun resolveState(entry: WorkspaceItem?): Status {
        // A null currentFolder gives a null id, and TextUtils.equals treats two nulls as equal, so
        // an entry with a null id also counts as current.
        val isCurrentFolder = TextUtils.equals(accountPrefsDataSource.currentFolder?.id, entry?.id)
        // A null or non-folder entry makes this cast throw.
        val canAddFolder = (entry as FolderItem).permissionChecker.canAddFolder()

        return if (isCurrentFolder || canAddFolder) {
            Status.ACTIVE
        } else {
            Status.REMOVED
        }
    }
}
