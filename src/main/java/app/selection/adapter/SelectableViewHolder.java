package app.selection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.item.SelectableItem;

/**
 * ViewHolder that exposes the attached SelectableItem for click handling & state updates.
 */
public abstract class SelectableViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public and unassigned until setItem is called, so getItem returns null before then.
     */
    public SelectableItem item;

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    public SelectableItem getItem() {
        return item;
    }

    public void setItem(SelectableItem item) {
        this.item = item;
    }
}
