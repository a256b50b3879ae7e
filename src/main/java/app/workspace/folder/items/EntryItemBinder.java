/*
 * Renders an upload summary row by setting its name text and choosing its icon. A selected item
 * gets the closed-folder icon; any other item gets a file icon resolved from its name.
 */
package app.workspace.folder.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.ui.common.FileIconResolver;
import app.upload.summary.UploadSummaryItem;
import app.view.binding.CopymoveEntityItemBinding;

import java.util.List;

public class EntryItemBinder extends BaseItemAdapter<UploadSummaryItem,EntryItemBinder.EntryHolder> {

    public EntryItemBinder(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(@NonNull UploadSummaryItem item, @NonNull EntryHolder holder, @NonNull List<SelectableItem> items) {
        // The text is set on every bind, so a recycled holder never keeps the previous row's name.
        holder.binding.copymoveTextName.setText(item.getName());
        // Both branches set the image, which matters for recycled holders: an unselected row never
        // keeps a folder icon left by a selected one.
        if (item.isSelected()) {
            holder.binding.copymoveIconEntry.setImageResource(FileIconResolver.getFolderIcon(false));
        } else {
            holder.binding.copymoveIconEntry.setImageResource(FileIconResolver.getFileIcon(item.getName()));
        }
    }

    @NonNull
    @Override
    public EntryHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> items) {
        // Inflated without attaching to the parent; RecyclerView attaches the item view when it
        // lays out the row.
        CopymoveEntityItemBinding itemBinding = CopymoveEntityItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new EntryHolder(itemBinding);
    }

    public static class EntryHolder extends RecyclerView.ViewHolder {
        public CopymoveEntityItemBinding binding;

        public EntryHolder(CopymoveEntityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
