/*
 * RecyclerView holder for the home content empty-state row: it wraps the binding's root and keeps
 * its title and text views as primaryText and secondaryText.
 */
package home.host;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.ItemHomeContentEmptyBinding;

public class TwoLineViewHolder extends RecyclerView.ViewHolder {
    public TextView primaryText;
    public TextView secondaryText;
    public TwoLineViewHolder(ItemHomeContentEmptyBinding binding) {
        super(binding.getRoot());
        this.primaryText = binding.emptyTitle;
        this.secondaryText = binding.emptyText;
    }
}
