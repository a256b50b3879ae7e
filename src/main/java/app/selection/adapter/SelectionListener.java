package app.selection.adapter;

import app.selection.item.SelectableItem;

import java.util.Collection;

/**
 * Receives selection lifecycle & change callbacks from a SelectableAdapter.
 */
public interface SelectionListener {
    /**
     * Receives true when a long-press starts selection, and false when a toggle empties it.
     */
    void onSelectionActiveChanged(boolean active);

    /**
     * Each call gets a new collection.
     */
    void onSelectionChanged(Collection<? extends SelectableItem> selectedItems);
}
