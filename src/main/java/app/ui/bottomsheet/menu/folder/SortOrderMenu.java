/*
 * Sort-choice menu over FileSortOrder with name, size and date entries, each paired with a
 * ReferenceMatchRule built from its own order, the opposite order and a flag. Registration order
 * is name, size, date, but createMenuItems lists name, date, size.
 */
package app.ui.bottomsheet.menu.folder;

import com.garrito.kiteworks.R;

import app.events.FileSortOrder;
import app.folder.filter.session.ReferenceMatchRule;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.QueueItem;

import java.util.ArrayList;

public class SortOrderMenu extends MenuVisibilityRegistry<FileSortOrder> {
    /**
     * Static and shared by every instance. Ascending items carry the down-arrow icon and
     * descending ones the up arrow, and the name and date codes equal those in NameDateSortMenu.
     */
    public static final QueueItem sortByNameAsc      = new QueueItem(33554433,  R.drawable.ic_action_sort_by_name_normal,           R.string.bottomSheetMenu_orderByName, -1,  R.drawable.ic_arrow_drop_down_blue_24dp);
    public static final QueueItem sortByNameDesc     = new QueueItem(33554434, R.drawable.ic_action_sort_by_name_normal,           R.string.bottomSheetMenu_orderByName, -1,  R.drawable.ic_arrow_drop_up_blue_24dp);
    public static final QueueItem sortBySizeAsc      = new QueueItem(33554435, R.drawable.ic_action_sort_by_size_normal,             R.string.bottomSheetMenu_orderBySize, -1,  R.drawable.ic_arrow_drop_down_blue_24dp);
    public static final QueueItem sortBySizeDesc     = new QueueItem(33554436, R.drawable.ic_action_sort_by_size_normal,            R.string.bottomSheetMenu_orderBySize, -1,  R.drawable.ic_arrow_drop_up_blue_24dp);
    public static final QueueItem sortByDateDesc     = new QueueItem(33554437, R.drawable.ic_action_sort_by_recent_update_normal,   R.string.bottomSheetMenu_orderByDate, -1,  R.drawable.ic_arrow_drop_up_blue_24dp);
    public static final QueueItem sortByDateAsc      = new QueueItem(33554438, R.drawable.ic_action_sort_by_recent_update_normal,   R.string.bottomSheetMenu_orderByDate, -1,  R.drawable.ic_arrow_drop_down_blue_24dp);

    // Order By filter rules
    public SortOrderMenu() {
        // In each pair the flag is true for one entry (name ascending, size ascending, date
        // descending) and false for the other, so the date pair reverses the pattern of the other
        // two.
        register(sortByNameAsc, new ReferenceMatchRule(FileSortOrder.NAME_ASC, FileSortOrder.NAME_DESC, true));
        register(sortByNameDesc, new ReferenceMatchRule(FileSortOrder.NAME_DESC, FileSortOrder.NAME_ASC,false));
        register(sortBySizeAsc, new ReferenceMatchRule(FileSortOrder.SIZE_ASC, FileSortOrder.SIZE_DESC, true));
        register(sortBySizeDesc, new ReferenceMatchRule(FileSortOrder.SIZE_DESC, FileSortOrder.SIZE_ASC, false));
        register(sortByDateDesc, new ReferenceMatchRule(FileSortOrder.MODIFIED_DESC, FileSortOrder.MODIFIED_ASC, true));
        register(sortByDateAsc, new ReferenceMatchRule(FileSortOrder.MODIFIED_ASC, FileSortOrder.MODIFIED_DESC,  false));
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        // Builds a new list on each call, and the two size entries go last even though they were
        // registered second.
        ArrayList<QueueItem> groupItems = new ArrayList<>();
        groupItems.add(sortByNameAsc);
        groupItems.add(sortByNameDesc);
        groupItems.add(sortByDateDesc);
        groupItems.add(sortByDateAsc);
        groupItems.add(sortBySizeAsc);
        groupItems.add(sortBySizeDesc);
        return groupItems;
    }
}
