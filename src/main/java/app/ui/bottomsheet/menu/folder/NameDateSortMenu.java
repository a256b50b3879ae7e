/*
 * Sort-choice menu over FileSortOrder with name and date entries only. Each entry gets a
 * ReferenceMatchRule built from its own order, the opposite order and a flag, and createMenuItems
 * lists the entries in registration order. It takes no session.
 */
package app.ui.bottomsheet.menu.folder;

import com.garrito.kiteworks.R;

import app.events.FileSortOrder;
import app.folder.filter.session.ReferenceMatchRule;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.QueueItem;

import java.util.ArrayList;

public class NameDateSortMenu extends MenuVisibilityRegistry<FileSortOrder> {
    /**
     * Static, so all instances of this class register and list the same four item objects. The
     * codes match the name and date items of SortOrderMenu, although those objects are separate.
     */
    public static final QueueItem sortByNameAsc      = new QueueItem(33554433,  R.drawable.ic_action_sort_by_name_normal,        R.string.bottomSheetMenu_orderByName, -1,  R.drawable.ic_arrow_drop_up_blue_24dp);
    public static final QueueItem sortByNameDesc     = new QueueItem(33554434, R.drawable.ic_action_sort_by_name_normal,        R.string.bottomSheetMenu_orderByName, -1,  R.drawable.ic_arrow_drop_down_blue_24dp);
    public static final QueueItem sortByDateDesc     = new QueueItem(33554437, R.drawable.ic_action_sort_by_recent_update_normal,   R.string.bottomSheetMenu_orderByDate, -1,  R.drawable.ic_arrow_drop_up_blue_24dp);
    public static final QueueItem sortByDateAsc      = new QueueItem(33554438, R.drawable.ic_action_sort_by_recent_update_normal,   R.string.bottomSheetMenu_orderByDate, -1,  R.drawable.ic_arrow_drop_down_blue_24dp);


    public NameDateSortMenu() {
        // The flag is true for the first entry of each pair as listed, name ascending and date
        // descending, and false for its partner.
        register(sortByNameAsc, new ReferenceMatchRule(FileSortOrder.NAME_ASC, FileSortOrder.NAME_DESC, true));
        register(sortByNameDesc, new ReferenceMatchRule(FileSortOrder.NAME_DESC, FileSortOrder.NAME_ASC,false));
        register(sortByDateDesc, new ReferenceMatchRule(FileSortOrder.MODIFIED_DESC, FileSortOrder.MODIFIED_ASC, true));
        register(sortByDateAsc, new ReferenceMatchRule(FileSortOrder.MODIFIED_ASC, FileSortOrder.MODIFIED_DESC,  false));
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> groupItems = new ArrayList<>();
        groupItems.add(sortByNameAsc);
        groupItems.add(sortByNameDesc);
        groupItems.add(sortByDateDesc);
        groupItems.add(sortByDateAsc);
        return groupItems;
    }
}
