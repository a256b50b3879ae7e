package app.selection.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.item.SelectableItem;

import java.util.Collection;
import java.util.List;

/**
 * Abstract base adapter for binding {@link SelectableItem} models to ViewHolders.
 */
public abstract class BaseItemAdapter<
        Item extends SelectableItem,
        ViewHolder extends RecyclerView.ViewHolder
        > {

    /**
     * EmptyItemAdapter passes the same number its item returns as view type.
     */
    public final int layoutId;

    public BaseItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * ViewHolder factory for subclasses.
     */
    @NonNull
    public abstract ViewHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> totalItems);

    /**
     * Bind a model to an existing ViewHolder.
     */
    public abstract void bind(@NonNull Item model, @NonNull ViewHolder viewHolder, @NonNull List<SelectableItem> totalItems);

    /**
     * @param position  Position of the item to check.
     * @param totalItems Iterable collection to check the bounds against.
     * @return {@code true} if the collection is null, or the position is negative or greater
     * than or equal to the collection's size, otherwise {@code false}.
     */
    public boolean isOutOfRange(final int position, final Collection totalItems) {
        // A null collection counts as out of range; e.g. with size 3, -1 and 4 are out of range.
        return totalItems == null || position < 0 || position >= totalItems.size();
    }

    public int getLayoutId() {
        return layoutId;
    }

}
