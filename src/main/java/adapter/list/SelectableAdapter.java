/*
 * Adds selection to ItemBaseAdapter. It holds the set of selected item ids and an active flag,
 * pushes them into registered factories that are app.selection.adapter.SelectableAdapter, and
 * reports changes to its own SelectionListeners. Factories call back through
 * onSelectionActiveChanged, since registerFactory makes this adapter their listener. Selection is
 * kept by id, so setItems leaves it untouched; setItems diffs the old and new lists with DiffUtil
 * before swapping contents, then tells scroll listeners the new size.
 */
package adapter.list;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.garrito.kiteworks.presentation.customui.views.StatefulRecyclerView;

import app.selection.adapter.BaseItemAdapter;
import app.selection.adapter.SelectionListener;
import app.selection.diff.ItemDiffCallback;
import app.selection.item.SelectableItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter whose items can be selected. Selection state is shared with the registered item adapters.
 */

public class SelectableAdapter extends ItemBaseAdapter implements SelectionListener {

    /**
     * Ids of selected items; this same set instance is handed to each selectable factory through
     * setSelectedIds.
     */
    public final Set<String> selectedIds = new HashSet<>(0);
    @Nullable
    public List<SelectionListener> selectionListeners;
    @Nullable
    public List<StatefulRecyclerView.PositionListener> scrollListeners;
    public final ItemDiffCallback diffCallback;
    public boolean selectionActive;
    public boolean multiSelectEnabled;
    public boolean selectAllowed;

    public SelectableAdapter() {
        super();
        diffCallback = createDiffCallback();
    }

    public void removeScrollListener(@Nullable StatefulRecyclerView.PositionListener listener) {
        if (scrollListeners != null) {
            scrollListeners.remove(listener);
        }
    }

    public void setSelectionActive(boolean active) {
        // The guard stops loops: onSelectionActiveChanged calls back here, and an unchanged value
        // returns before anything is notified.
        if (selectionActive == active) {
            return;
        }

        // Set before clearSelection, so the nested updateSelectedIds sees the inactive state and
        // does not flip it back on.
        selectionActive = active;

        if (!active) {
            clearSelection();
        }

        for (BaseItemAdapter factory : getFactories().values()) {
            if (factory instanceof app.selection.adapter.SelectableAdapter) {
                ((app.selection.adapter.SelectableAdapter) factory).setSelectionActive(active);
            }
        }

        //Propagate selection active change to possible listeners.
        if (selectionListeners != null && !selectionListeners.isEmpty()) {
            for (SelectionListener listener : selectionListeners) {
                listener.onSelectionActiveChanged(active);
            }
        }

        //Since we're changing item binding here, it's always required to notify change in the data.
        notifyDataSetChanged();
    }

    public void setSelectAllowed(boolean selectAllowed) {
        // Reaches factories only as setAllowEmptySelection inside registerFactory; factories
        // already registered keep the old value.
        this.selectAllowed = selectAllowed;
    }

    public void selectItems(Collection<? extends SelectableItem> items) {
        // Null or empty input returns without touching the selection, so use clearSelection to
        // deselect. Duplicate ids collapse in the set.
        if (items == null || items.isEmpty()) {
            return;
        }

        List<String> ids = new ArrayList<>(items.size());

        for (SelectableItem item : items) {
            ids.add(item.getItemId());
        }

        updateSelectedIds(ids);
    }

    public final void updateSelectedIds(List<String> ids) {
        // A copy of the old ids is kept to tell whether the selection's content changed.
        Set<String> idsBeforeUpdate = new HashSet<>(selectedIds);

        selectedIds.clear();

        boolean selectionBecomesActive = false;

        // selectionBecomesActive means the active state must flip: clearing while active turns
        // selection off, and selecting ids while inactive turns it on. For example, ids {a} with
        // selectionActive false give true, and onSelectionActiveChanged(true) follows.
        if (ids.isEmpty()) {
            selectionBecomesActive = selectionActive;
        } else {
            selectedIds.addAll(ids);
            selectionBecomesActive = !selectionActive;
        }

        // The previous and new id sets are compared, so replacing {a,b} with {c,d} also notifies
        // listeners through onSelectionChanged.
        boolean selectedItemsChanged = !idsBeforeUpdate.equals(selectedIds);

        // update all item adapters with set selection ids.
        for (BaseItemAdapter adapter : getFactories().values()) {
            if (adapter instanceof app.selection.adapter.SelectableAdapter) {
                app.selection.adapter.SelectableAdapter selectableAdapter = (app.selection.adapter.SelectableAdapter) adapter;
                selectableAdapter.setSelectedIds(selectedIds);
                selectableAdapter.setSelectionActive(selectionActive);
            }
        }

        // Flipping the active state and reporting the change happen only when a selection listener
        // is registered and the list has items; otherwise only the ids and the factories are
        // updated.
        if (selectionListeners != null && !selectionListeners.isEmpty()) {
            if (getItems().isEmpty()) {
                return;
            }

            if (selectionBecomesActive) {
                // Goes through setSelectionActive, which also pushes the new flag to factories and
                // listeners and rebinds all rows.
                onSelectionActiveChanged(!selectionActive);
            }

            if (selectedItemsChanged) {
                onSelectionChanged(getSelectedItems());
            }
        }
    }

    @Override
    public void onSelectionActiveChanged(boolean active) {
        setSelectionActive(active);
    }

    public void selectIds(String[] ids) {
        // Unlike selectItems, an empty array is passed on and clears the selection.
        if (ids == null) {
            return;
        }

        updateSelectedIds(Arrays.asList(ids));
    }

    public void setMultiSelectEnabled(boolean enabled) {
        multiSelectEnabled = enabled;
        for (BaseItemAdapter factory : getFactories().values()) {
            if (factory instanceof app.selection.adapter.SelectableAdapter) {
                app.selection.adapter.SelectableAdapter selectableAdapter = (app.selection.adapter.SelectableAdapter) factory;
                selectableAdapter.setSelectable(enabled);
                selectableAdapter.setSelectedIds(selectedIds);
            }
        }
    }

    @Override
    public void registerFactory(BaseItemAdapter factory) {
        super.registerFactory(factory);

        // A newly registered factory is brought up to the current selection state, so it can be
        // registered before or after the selection setters are called.
        if (factory instanceof app.selection.adapter.SelectableAdapter) {
            app.selection.adapter.SelectableAdapter itemAdapter = (app.selection.adapter.SelectableAdapter) factory;
            itemAdapter.setSelectionListener(this);
            itemAdapter.setSelectionActive(selectionActive);
            itemAdapter.setSelectable(multiSelectEnabled);
            itemAdapter.setAllowEmptySelection(selectAllowed);
            itemAdapter.setSelectedIds(selectedIds);
        }
    }

    public void setItems(final List<? extends SelectableItem> items) {
        // The diff must be computed before the live list is cleared below, because the callback
        // was given getItems() itself as the old list; moves are not detected.
        diffCallback.setItems(getItems(), items);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, false);

        getItems().clear();
        getItems().addAll(items);
        result.dispatchUpdatesTo(SelectableAdapter.this);

        if (scrollListeners != null && !scrollListeners.isEmpty()) {
            for (StatefulRecyclerView.PositionListener listener : scrollListeners) {
                // Listeners receive the new item count, not a position inside the list.
                listener.onPosition(getItems().size());
            }
        }
    }

    public void addScrollListener(@Nullable StatefulRecyclerView.PositionListener listener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }

        scrollListeners.add(listener);
    }

    /**
     * Adds a listener that is notified when items are selected or selection changes to inactive state.
     */
    public void addSelectionListener(@Nullable SelectionListener listener) {
        if (selectionListeners == null) {
            selectionListeners = new ArrayList<>();
        }

        selectionListeners.add(listener);
    }

    public final void clearSelection() {
        if (!selectionActive && selectedIds.isEmpty()) {
            return; // Nothing to clear.
        }

        updateSelectedIds(Collections.<String>emptyList());
    }

    /**
     * Called from the constructor, so an override runs before subclass fields are initialised and
     * must not rely on them.
     */
    public ItemDiffCallback createDiffCallback() {
        return new ItemDiffCallback();
    }

    public List<String> getSelectedIds() {
        // Returns a fixed-size snapshot; later selection changes are not reflected in it.
        return Arrays.asList(selectedIds.toArray(new String[0]));
    }

    /**
     * @return Collection of all selected items. If nothing is selected returns empty collection.
     */
    public Collection<SelectableItem> getSelectedItems() {
        List<SelectableItem> selectedItems = new ArrayList<>();

        // Order follows the hash set, and ids with no matching item are skipped. Every item
        // sharing an id is added, e.g. several ErrorItems all reporting 1005.
        for (String selectedId : selectedIds) {
            for (SelectableItem item : getItems()) {
                if (item.getItemId().equals(selectedId)) {
                    selectedItems.add(item);
                }
            }
        }

        return selectedItems;
    }

    @Override
    public void onSelectionChanged(Collection<? extends SelectableItem> items) {
        if (selectionListeners != null && !selectionListeners.isEmpty()) {
            for (SelectionListener listener : selectionListeners) {
                listener.onSelectionChanged(items);
            }
        }
    }

    public boolean isSelectionActive() {
        return selectionActive;
    }
}
