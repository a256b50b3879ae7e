/*
 * Creates and fills the views for ErrorItem rows. createViewHolder inflates the error layout into
 * an ErrorViewHolder, and bind copies the item's message and hint into its two text views each
 * time a row is reused.
 */
package adapter.error.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.adapters.base.items.error.ErrorViewHolder;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;

import java.util.List;

public class ErrorItemFactory extends BaseItemAdapter<ErrorItem, ErrorViewHolder> {

    public ErrorItemFactory() {
        // 1005 matches ErrorItem.getViewType, which is the value ItemBaseAdapter uses to find this
        // factory.
        super(1005);
    }

    @Override
    public void bind(@NonNull ErrorItem item, @NonNull ErrorViewHolder holder,
            @NonNull List<SelectableItem> items) {
        holder.errorMessage.setText(item.getMessage());
        holder.errorHint.setText(item.getHint());
    }

    @NonNull
    @Override
    public ErrorViewHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> items) {
        return new ErrorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_error_view_item, parent, false));
    }
}
