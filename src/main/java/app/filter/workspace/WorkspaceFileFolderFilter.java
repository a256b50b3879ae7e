/*
 * Resolves one state for a mixed selection of workspace items. Unlike the file-only filters,
 * folders are judged too: files go to the DeletableRule and folders to the DeleteRule, and each
 * result is folded into the running state with VisibilityMerger.mergeState, starting from
 * DISABLED.
 */
package app.filter.workspace;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.folder.filter.session.DeleteRule;
import app.folder.filter.state.DeletableRule;
import app.menu.sheet.VisibilityMerger;
import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.QueueItem;
import app.model.WorkspaceItem;

import java.util.List;

public class WorkspaceFileFolderFilter implements VisibilityResolver<List<WorkspaceItem>> {

    public final DeletableRule fileFilter;
    public final DeleteRule folderFilter;

    public WorkspaceFileFolderFilter(DeletableRule fileFilter, DeleteRule folderFilter) {
        this.fileFilter = fileFilter;
        this.folderFilter = folderFilter;
    }

    @Override
    public QueueItem.Status resolveState(List<WorkspaceItem> items) {
        // A null or empty selection is DISABLED without calling either rule.
        if (items == null || items.isEmpty())
            return QueueItem.Status.DISABLED;

        QueueItem.Status current = QueueItem.Status.DISABLED;
        for (WorkspaceItem item : items) {
            if (item.getEntityType() == WorkspaceEntity.EntityType.FILE) {
                // The cast relies on FILE items being FileItem instances, as the folder branch
                // relies on FolderItem.
                current = VisibilityMerger.mergeState(current, fileFilter.resolveState((FileItem) item));
            } else if (item.getEntityType() == WorkspaceEntity.EntityType.FOLDER) {
                current = VisibilityMerger.mergeState(current, folderFilter.resolveState((FolderItem) item));
            } else {
                // Any other entity type throws, dropping the partial result.
                throw new RuntimeException("Can't support this type " + item.getEntityType());
            }
        }

        // REMOVED is downgraded to DISABLED, so it is never returned.
        if (current == QueueItem.Status.REMOVED)
            current = QueueItem.Status.DISABLED;

        return current;
    }
}
