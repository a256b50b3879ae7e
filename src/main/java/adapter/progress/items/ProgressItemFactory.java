/*
 * Builds the progress rows: createViewHolder inflates the progress footer layout, and bind sets
 * the row to full width and the item's height, showing the bar only while the item's loading flag
 * is set.
 */
package adapter.progress.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;

import java.util.List;

public class ProgressItemFactory extends BaseItemAdapter<ProgressItem, ProgressViewHolder> {

    public ProgressItemFactory(int viewType) {
        // ItemListAdapter passes 1003, matching ProgressItem.getViewType.
        super(viewType);
    }

    @Override
    public void bind(@NonNull ProgressItem item, @NonNull ProgressViewHolder holder,
            @NonNull List<SelectableItem> items) {
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                item.getHeight()));
        // Applied on every bind because a recycled holder may still carry a previous item's
        // visibility.
        holder.setProgressVisible(item.isLoading());
    }

    @NonNull
    @Override
    public ProgressViewHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> items) {
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_footer_progress_bar, parent, false));
    }
}
