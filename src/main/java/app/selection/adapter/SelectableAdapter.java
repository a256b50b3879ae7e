/*
 * Adds a selection mode on top of BaseItemAdapter, with selectedIds as the state shared by every
 * path. The final createViewHolder wraps the subclass's createHolder and wires a click to
 * onItemClicked and a long press to startSelection. A long press starts selection by replacing the
 * set with the pressed item's id and notifying the listener. While selection is active, clicks
 * toggle ids unless blocked, and other clicks go to onItemTapped. bind redraws each view's
 * selected flag from the set, and getSelectedItems maps the ids back to items by getItemId.
 */
package app.selection.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.item.SelectableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract base for adapters that support selection of items.
 */
public abstract class SelectableAdapter<
        Item extends SelectableItem,
        ViewHolder extends RecyclerView.ViewHolder>
        extends BaseItemAdapter<Item, ViewHolder> {

    /**
     * readOnly and frozen only block toggling through isSelectionBlocked; canStartSelection does
     * not check them, so a long press can still start selection.
     */
    public boolean readOnly;
    public boolean frozen;
    public boolean allowEmptySelection;
    public boolean selectable;

    // Selection state
    public boolean selectionActive;
    /**
     * Stores ids rather than positions, so membership follows an item even if its position
     * changes.
     */
    public Set<String> selectedIds = new HashSet<>(0);

    // Selection observer
    public SelectionListener selectionListener;

    public SelectableAdapter(int layoutId) {
        super(layoutId);
    }

    // ----------------------------------------------------------------------------------------
    // ViewHolder wiring (click + long-press)
    // ----------------------------------------------------------------------------------------

    public abstract ViewHolder createHolder(ViewGroup parent, List<? extends SelectableItem> totalItems);

    /**
     * Listeners capture the totalItems list passed here, so later clicks index into that same list
     * object.
     */
    @NonNull
    @Override
    public final ViewHolder createViewHolder(@Nullable ViewGroup parent, List<SelectableItem> totalItems) {
        ViewHolder holder = createHolder(parent, totalItems);
        holder.itemView.setOnClickListener(v -> onViewClick(holder, totalItems, v));
        holder.itemView.setOnLongClickListener(v -> onViewLongClick(holder, totalItems, v));
        return holder;
    }

    private void onViewClick(RecyclerView.ViewHolder holder, List<SelectableItem> totalItems, View v) {
        onItemClicked((ViewHolder) holder, totalItems);
    }

    /**
     * The returned value tells the view whether the long press was consumed.
     */
    private boolean onViewLongClick(RecyclerView.ViewHolder holder, List<SelectableItem> totalItems, View v) {
        return startSelection((ViewHolder) holder, totalItems);
    }

    // ----------------------------------------------------------------------------------------
    // Defaults / hooks
    // ----------------------------------------------------------------------------------------
    public boolean isPositionSelectable(int position, List<SelectableItem> totalItems) {
        // Default allows every position; subclasses narrow it to exclude rows such as headers.
        return true;
    }

    public boolean canDeselectAt(int position, List<SelectableItem> totalItems) {
        return true;
    }

    /**
     * No-op default, reached for ordinary taps.
     */
    public void onItemTapped(int position, List<Item> totalItems) {
    }

    public boolean canStartSelection(ViewHolder holder, List<SelectableItem> totalItems) {
        int position = holder.getAdapterPosition();
        return !selectionActive && selectable && isPositionSelectable(position, totalItems);
    }

    public boolean startSelection(ViewHolder viewHolder, List<SelectableItem> totalItems) {
        int position = viewHolder.getAdapterPosition();
        if (canStartSelection(viewHolder, totalItems)) {
            selectionActive = true;

            // reset previous selection and select the first item
            selectedIds.clear();
            // Example: a long press on position 2 whose id is "b" leaves selectedIds as exactly
            // {"b"}, whatever it held before.
            selectedIds.add(totalItems.get(position).getItemId());

            // notify observer (if any)
            if (selectionListener != null) {
                // The active flag is reported before the first selection list, then the view is
                // marked.
                selectionListener.onSelectionActiveChanged(true);
                selectionListener.onSelectionChanged(getSelectedItems(totalItems));
            }

            setItemSelected(true, viewHolder, totalItems);
            return true;
        }
        return false;
    }

    // ----------------------------------------------------------------------------------------
    // Public API
    // ----------------------------------------------------------------------------------------

    @Override
    public void bind(@NonNull Item item, @NonNull ViewHolder viewHolder, @NonNull List<SelectableItem> totalItems) {
        // Views are reset when the mode is off, the adapter isn't selectable or the position is
        // excluded; otherwise the selected flag comes from the id set, not from whatever the
        // recycled view showed.
        if (!selectionActive || !isSelectable() || !isPositionSelectable(viewHolder.getAdapterPosition(), totalItems)) {
            resetItemView(viewHolder, totalItems);
        } else {
            setItemSelected(getSelectedIds().contains(item.getItemId()), viewHolder, totalItems);
        }
    }

    public void resetItemView(ViewHolder viewHolder, List<SelectableItem> totalItems) {
        viewHolder.itemView.setSelected(false);
    }

    // Build a collection of currently selected item objects
    public final Collection<SelectableItem> getSelectedItems(List<SelectableItem> totalItems) {
        // Cost is selected ids times list size; an id with no matching item is skipped, an id
        // matching several items adds each, and order follows the set's iteration.
        List<SelectableItem> selected = new ArrayList<>();
        for (String id : selectedIds) {
            for (SelectableItem item : totalItems) {
                if (item.getItemId().equals(id)) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    // ----------------------------------------------------------------------------------------
    // Click handling
    // ----------------------------------------------------------------------------------------

    public void onItemClicked(ViewHolder viewHolder, List<SelectableItem> totalItems) {
        int position = viewHolder.getAdapterPosition();
        // Example: selection active and frozen true makes the first branch fail; canDeselectAt
        // defaults to true, so the click becomes onItemTapped instead of a toggle.
        if (selectable && selectionActive && isPositionSelectable(position, totalItems) && !isSelectionBlocked(position, totalItems)) {
            toggleSelection(position, viewHolder, totalItems);
        } else if (!selectionActive || canDeselectAt(position, totalItems)) {
            // Unchecked cast of the list to the item type.
            onItemTapped(position, (List<Item>) totalItems);
        }
    }

    public boolean isSelectionBlocked(int position, List<SelectableItem> totalItems) {
        // Default ignores position and list.
        return frozen || readOnly;
    }

    public final void toggleSelection(int position, ViewHolder viewHolder, List<SelectableItem> totalItems) {
        String id = totalItems.get(position).getItemId();
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
            setItemSelected(true, viewHolder, totalItems);
        } else {
            selectedIds.remove(id);
            setItemSelected(false, viewHolder, totalItems);
        }

        // The listener is told active=false before receiving the empty collection when the last id
        // is removed and empty selections are disallowed; the selectionActive field itself is left
        // unchanged.
        if (selectionListener != null) {
            Collection<SelectableItem> collection = getSelectedItems(totalItems);
            if (collection.isEmpty() && !allowEmptySelection) {
                selectionListener.onSelectionActiveChanged(false);
            }
            selectionListener.onSelectionChanged(collection);
        }
    }

    public void setItemSelected(boolean selected, ViewHolder viewHolder, List<SelectableItem> totalItems) {
        viewHolder.itemView.setSelected(selected);
    }

    // ----------------------------------------------------------------------------------------
    // Configuration
    // ----------------------------------------------------------------------------------------

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Keeps the given set object itself, so later changes to it by the caller show up here.
     */
    public void setSelectedIds(Set<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setAllowEmptySelection(boolean allowEmptySelection) {
        this.allowEmptySelection = allowEmptySelection;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectionActive(boolean selectionActive) {
        // Only flips the flag; selectedIds and the listener are untouched, and views reflect the
        // change on their next bind.
        this.selectionActive = selectionActive;
    }

}
