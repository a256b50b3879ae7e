/*
 * Decides whether a folder-level action is shown by checking the folder's contents against four
 * item gates: delete, move, download and send. resolveState reads every item in the folder. A
 * folder is ACTIVE only when it is not secured, holds at least one item, and at least one gate
 * reports ACTIVE for those items.
 */
package app.folder.filter.session;

import app.folder.filter.state.DeletableRule;
import app.folder.filter.state.DownloadRule;
import app.folder.filter.state.SendRule;
import app.folder.filter.state.ShareableRule;
import app.filter.workspace.FileOnlyFilter;
import app.filter.workspace.FileOnlyFilterWithSource;
import app.filter.workspace.FolderAwareFilter;
import app.filter.workspace.WorkspaceFileFolderFilter;
import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;
import app.model.WorkspaceItem;

import java.util.List;

public class CompositeRule implements VisibilityResolver<FolderItem> {
    public final WorkspaceFileFolderFilter deleteGate = new WorkspaceFileFolderFilter(new DeletableRule(), new DeleteRule());
    public final FileOnlyFilter moveGate = new FileOnlyFilter(new ShareableRule());
    public final FileOnlyFilterWithSource downloadGate = new FileOnlyFilterWithSource(new DownloadRule());
    public final FolderAwareFilter sendGate = new FolderAwareFilter(new SendRule());

    @Override
    public QueueItem.Status resolveState(FolderItem fileItem) {
        List<WorkspaceItem> items = fileItem.getContents().getAllItems();
        // The checks short-circuit from left to right. A secured or empty folder is REMOVED before
        // any gate is asked. Once one gate returns ACTIVE, the later gates are skipped. For
        // example, an unsecured folder with 3 items whose move gate is ACTIVE never consults the
        // download or send gates.
        return !fileItem.isSecured() && items.size() > 0 && (QueueItem.Status.ACTIVE == deleteGate.resolveState(items) || QueueItem.Status.ACTIVE == moveGate.resolveState(items) || QueueItem.Status.ACTIVE == downloadGate.resolveState(items) || QueueItem.Status.ACTIVE == sendGate.resolveState(items)) ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
