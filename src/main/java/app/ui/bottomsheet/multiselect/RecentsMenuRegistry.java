/*
 * Menu registry holding a single multi-select entry, registered with a CompositeRule.
 */
package app.ui.bottomsheet.multiselect;

import com.garrito.kiteworks.R;

import app.folder.filter.session.CompositeRule;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.FolderItem;
import app.model.QueueItem;

import java.util.ArrayList;

public class RecentsMenuRegistry extends MenuVisibilityRegistry<FolderItem> {
    public QueueItem menuItem;

    public RecentsMenuRegistry() {
        // The assignment inside the call stores the registered item in menuItem, so
        // createMenuItems returns that same instance.
        register(menuItem = new QueueItem(263, R.drawable.ic_action_multiselect, R.string.bottomSheetMenu_multiSelect), new CompositeRule());
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> items = new ArrayList<>();

        items.add(menuItem);
        return items;
    }
}
