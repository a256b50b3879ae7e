/*
 * Combines a workspace selection into one state. Each file is passed to the SendRule, each folder
 * adds DISABLED, and the results are merged in list order through VisibilityMerger.mergeState,
 * starting from DISABLED.
 */
package app.filter.workspace;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.folder.filter.state.SendRule;
import app.menu.sheet.VisibilityMerger;
import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;
import app.model.WorkspaceItem;

import java.util.List;

public class FolderAwareFilter implements VisibilityResolver<List<WorkspaceItem>> {

    /**
     * Despite the field name, this rule is only applied to FILE items; folders never reach it.
     */
    public SendRule folderFilter;

    public FolderAwareFilter(SendRule folderFilter) {
        this.folderFilter = folderFilter;
    }

    @Override
    public QueueItem.Status resolveState(List<WorkspaceItem> items) {
        // Null or empty input is DISABLED and skips the rule entirely.
        if (items == null || items.isEmpty())
            return QueueItem.Status.DISABLED;

        QueueItem.Status current = QueueItem.Status.DISABLED;
        for (WorkspaceItem item : items) {
            if (item.getEntityType() == WorkspaceEntity.EntityType.FILE) {
                QueueItem.Status folderState = folderFilter.resolveState((FileItem) item);
                current = VisibilityMerger.mergeState(current, folderState);
            } else if (item.getEntityType() == WorkspaceEntity.EntityType.FOLDER) {
                current = VisibilityMerger.mergeState(current, QueueItem.Status.DISABLED);
            } else {
                // Types other than FILE and FOLDER throw, ending resolution mid-list.
                throw new RuntimeException("Can't support this type " + item.getEntityType());
            }
        }

        // A REMOVED merge result is reported as DISABLED instead, so REMOVED is never returned.
        if (current == QueueItem.Status.REMOVED)
            current = QueueItem.Status.DISABLED;

        return current;
    }
}
