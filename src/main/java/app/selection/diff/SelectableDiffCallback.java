package app.selection.diff;

import app.selection.item.SelectableItem;

/**
 * Specialized DiffUtil.Callback for SelectableItem lists.
 * Handles the special case where items are selectable and need
 * more specific comparison logic.
 */
public class SelectableDiffCallback extends ItemDiffCallback {

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        SelectableItem oldItem = oldItems.get(oldItemPosition);
        SelectableItem newItem = newItems.get(newItemPosition);

        // For selectable items, use the stricter comparison
        if (oldItem.isSelectable() && newItem.isSelectable()) {
            // The stricter comparison runs only when both items are selectable. If either is not,
            // plain equals decides.
            return ItemComparisons.itemsEqual(oldItem, newItem);
        }

        // Fall back to default comparison for non-selectable items
        return oldItem.equals(newItem);
    }
}
