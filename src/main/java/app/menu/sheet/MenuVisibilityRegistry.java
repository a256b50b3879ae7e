/*
 * Keeps a visibility resolver for each item id and uses them to pick which menu items to show. The
 * subclass supplies the full item list through createMenuItems. Each query copies that list, sets
 * every item's status and returns only the items whose status is not REMOVED.
 */
package app.menu.sheet;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.AppLogger;
import app.model.QueueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that resolve items visibility
 */
public abstract class MenuVisibilityRegistry<Entry> {
    public SparseArray<VisibilityResolver<Entry>> validators = new SparseArray<>();

    public List<QueueItem> getVisibleItems() {
        List<QueueItem> allMenuItems = new ArrayList<>(createMenuItems());
        // With a null entry every item is set ACTIVE, so all items are returned. A warning is
        // still logged for each unregistered id, because getValidator runs before the entry check.
        applyVisibility(null, allMenuItems);

        return filterRemoved(allMenuItems);
    }

    public List<QueueItem> getVisibleItemsFor(@NonNull Entry entry) {
        List<QueueItem> allMenuItems = new ArrayList<>(createMenuItems());
        // Example: for items 1 and 2, with only item 1 registered to a resolver returning ACTIVE,
        // item 2 falls back to Removed and is filtered out, leaving item 1.
        applyVisibility(entry, allMenuItems);

        return filterRemoved(allMenuItems);
    }

    @NonNull
    public VisibilityResolver<Entry> getValidator(final int id) {
        final VisibilityResolver<Entry> validator = validators.get(id);

        if (validator == null) {
            AppLogger.warn("No bottomSheetMenuItemVisibilityValidator was found for " + id + "action");

            return VisibilityResolver.Removed.getInstance();
        }

        return validator;
    }

    public void register(QueueItem item, VisibilityResolver<Entry> visibilityResolver) {
        // Keyed by item id; registering the same id again replaces the earlier resolver.
        validators.put(item.getId(), visibilityResolver);
    }

    @NonNull
    public abstract List<QueueItem> createMenuItems();

    public final ArrayList<QueueItem> filterRemoved(List<QueueItem> allMenuItems) {
        final ArrayList<QueueItem> toShow = new ArrayList<>();

        for (QueueItem item: allMenuItems) {
            if (QueueItem.Status.REMOVED == item.getStatus()) continue;
            toShow.add(item);
        }

        return toShow;
    }

    public final void applyVisibility(@Nullable Entry entry, List<QueueItem> allMenuItems) {
        for (QueueItem item: allMenuItems) {
            VisibilityResolver<Entry> validator = getValidator(item.getId());
            // setStatus changes the QueueItem objects themselves, which the list copy does not
            // duplicate, so the statuses stay on whatever createMenuItems returned.
            item.setStatus(entry == null ? QueueItem.Status.ACTIVE : validator.resolveState(entry));
        }
    }
}
