/*
 * Renders the action row by inflating the footer layout and forwarding clicks on its main view to
 * a listener supplied at construction. RecyclerView calls createViewHolder when it needs a new
 * holder and bind each time a holder shows the row.
 */
package app.workspace.folder.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.view.binding.CopymoveFooterItemBinding;

import java.util.List;

public class ActionItemBinder extends BaseItemAdapter<ActionItem,ActionItemBinder.ActionHolder> {

    /**
     * May be null; clicks are then ignored instead of failing.
     */
    public final View.OnClickListener clickListener;

    public ActionItemBinder(int viewType,View.OnClickListener clickListener) {
        super(viewType);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(@NonNull ActionItem item, @NonNull ActionHolder holder, @NonNull List<SelectableItem> items) {
        // Set on every bind because holders are recycled, so the click handler is always attached
        // to whichever holder currently shows the row.
        holder.binding.main.setOnClickListener(this::onClick);
    }

    private void onClick(View view){
        if (clickListener != null) clickListener.onClick(view);
    }

    @NonNull
    @Override
    public ActionHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> items) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        CopymoveFooterItemBinding itemBinding = CopymoveFooterItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ActionHolder(itemBinding);
    }

    public static class ActionHolder extends RecyclerView.ViewHolder {
        public CopymoveFooterItemBinding binding;

        public ActionHolder(CopymoveFooterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
