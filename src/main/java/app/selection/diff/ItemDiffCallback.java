package app.selection.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import app.selection.item.SelectableItem;

import java.util.List;

/**
 * ItemDiffCallback computes the diff between two lists of SelectableItem items.
 * <p>
 * Default behaviors:
 * • Items are considered the same when their view types match and item IDs are equal.
 * • Content is considered the same when {@code equals(other)} returns true.
 * • No custom payload is emitted.
 */
public class ItemDiffCallback extends DiffUtil.Callback {

    /**
     * Must be set through setItems before DiffUtil runs; every callback reads both lists without
     * null checks.
     */
    public List<? extends SelectableItem> oldItems;
    public List<? extends SelectableItem> newItems;

    /**
     * Swap-in the new lists prior to DiffUtil evaluation.
     */
    public void setItems(List<? extends SelectableItem> oldItems, List<? extends SelectableItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    /**
     * True when both items share the same view type and identity.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        SelectableItem oldItem = oldItems.get(oldItemPosition);
        SelectableItem newItem = newItems.get(newItemPosition);
        // The view type is checked first. TextUtils.equals treats two null IDs as equal.
        return oldItem.getViewType() == newItem.getViewType()
                && TextUtils.equals(oldItem.getItemId(), newItem.getItemId());
    }

    /**
     * True when the item models are equal.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Depends on the item class's equals. Without an override this compares references, so any
        // new instance reports changed content.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

}
