/*
 * Turns SheetItems into icon-less QueueItems. Each is paired with a CheckStateResolver keyed by
 * the item's title, and all of them share one allowed-key list and checked key.
 */
package sheet.items;

import android.os.Parcelable;

import app.menu.sheet.MenuVisibilityRegistry;
import app.model.QueueItem;

import java.util.ArrayList;
import java.util.List;

public class CheckableMenuItems extends MenuVisibilityRegistry<Parcelable> {
    public ArrayList<QueueItem> items = new ArrayList<>();
    public CheckableMenuItems(List<SheetItem> container, List<String> allowedKeys, String checkedKey) {
        super();

        for (SheetItem item : container) {
            String itemKey = item.getTitle();

            QueueItem queueItem = new QueueItem(
                    item.getId(),
                    -1, // no icons here, we need checks
                    item.getTitleRes()
            );

            register(queueItem, new CheckStateResolver(itemKey, allowedKeys, checkedKey));
            // Entries keep their input order, and createMenuItems returns this same list rather
            // than a copy.
            items.add(queueItem);
        }
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        return items;
    }
}
