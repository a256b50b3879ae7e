/*
 * Renders section headers by inflating the header layout and copying the item's title into its
 * text view. The adapter calls createViewHolder for each new holder and bind each time a holder
 * shows a header.
 */
package app.workspace.folder.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.view.binding.CopymoveHeaderItemBinding;

import java.util.List;

public class HeaderItemBinder extends BaseItemAdapter<HeaderItem,HeaderItemBinder.HeaderHolder> {

    public HeaderItemBinder(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(@NonNull HeaderItem item, @NonNull HeaderHolder holder, @NonNull List<SelectableItem> items) {
        // Set on every bind so a recycled holder always shows the current header's title.
        holder.binding.headerText.setText(item.getTitle());
    }

    @NonNull
    @Override
    public HeaderHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> items) {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        CopymoveHeaderItemBinding itemBinding = CopymoveHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new HeaderHolder(itemBinding);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public CopymoveHeaderItemBinding binding;

        public HeaderHolder(CopymoveHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
