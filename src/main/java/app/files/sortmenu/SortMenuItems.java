/*
 * Menu registry with sort (id 262) and multi-select (id 263) entries, the ids the offline
 * fragment's onMenuItemClick handles. Multi-select always gets a CompositeRule. Sort gets a
 * FolderStateRule only when isFolder is true, and createMenuItems lists both in the order sort
 * then multi-select.
 */
package app.files.sortmenu;

import com.garrito.kiteworks.R;

import app.folder.filter.session.CompositeRule;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.FolderItem;
import app.model.QueueItem;
import app.state.rule.FolderStateRule;

import java.util.ArrayList;

public class SortMenuItems extends MenuVisibilityRegistry<FolderItem> {

    public QueueItem multiSelectItem;
    public QueueItem sortItem;

    public SortMenuItems(boolean isFolder) {
        super();
        sortItem = new QueueItem(262, R.drawable.ic_action_sort_by_normal, R.string.bottomSheetMenu_folderSort);
        multiSelectItem = new QueueItem(263, R.drawable.ic_action_multiselect, R.string.bottomSheetMenu_multiSelect);

        register(multiSelectItem, new CompositeRule());

        // With isFolder false, only the multi-select entry gets a visibility rule.
        if (isFolder) {
            register(sortItem, new FolderStateRule());
        }
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> list = new ArrayList<>();
        list.add(sortItem);
        list.add(multiSelectItem);
        return list;
    }
}
