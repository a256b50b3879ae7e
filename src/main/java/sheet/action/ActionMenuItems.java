/*
 * Builds the action menu for a selection of workspace items. It has four fixed entries, and each
 * is registered with a filter that decides whether it shows for the selected list.
 * ActionMenuProvider hands out instances, and ActionSheetFragment asks one for the entries visible
 * for its items.
 */
package sheet.action;

import com.garrito.kiteworks.R;

import app.folder.filter.session.DeleteRule;
import app.folder.filter.state.DeletableRule;
import app.folder.filter.state.DownloadRule;
import app.folder.filter.state.SendRule;
import app.folder.filter.state.ShareableRule;
import app.filter.workspace.FileOnlyFilter;
import app.filter.workspace.FileOnlyFilterWithSource;
import app.filter.workspace.FolderAwareFilter;
import app.filter.workspace.WorkspaceFileFolderFilter;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.QueueItem;
import app.model.WorkspaceItem;

import java.util.ArrayList;
import java.util.List;

public class ActionMenuItems extends MenuVisibilityRegistry<List<WorkspaceItem>> {
    /**
     * The first QueueItem argument is the entry id. The ids here are 2, 3, 4 and 1, so they do not
     * follow the order in which the entries are listed.
     */
    public QueueItem makeOfflineItem = new QueueItem(2, R.drawable.ic_action_available_offline, R.string.bottomSheetMenu_makeAvailableOffline);
    public QueueItem removeOfflineItem = new QueueItem(3, R.drawable.ic_action_remove_from_offline, R.string.bottomSheetMenu_removeAvailableOffline);
    public QueueItem sendItem = new QueueItem(4, R.drawable.ic_action_send_file_normal, R.string.bottomSheetMenu_send);
    public QueueItem deleteItem = new QueueItem(1, R.drawable.ic_delete, R.string.bottomSheetMenu_delete);

    public ActionMenuItems() {
        super();
        register(makeOfflineItem, new FileOnlyFilterWithSource(new DownloadRule()));
        register(removeOfflineItem, new FileOnlyFilter(new ShareableRule()));
        register(sendItem, new FolderAwareFilter(new SendRule()));
        // Delete is the only entry whose filter takes two rules.
        register(deleteItem, new WorkspaceFileFolderFilter(new DeletableRule(), new DeleteRule()));
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        // Builds a new list on every call, ordered make offline, remove offline, send, delete,
        // whatever the ids are.
        ArrayList<QueueItem> items = new ArrayList<>();
        items.add(makeOfflineItem);
        items.add(removeOfflineItem);
        items.add(sendItem);
        items.add(deleteItem);

        return items;
    }
}
