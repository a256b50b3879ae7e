/*
 * Builds footer rows: createViewHolder inflates the footer layout, and bind sizes the row's view
 * to the full parent width and the item's height.
 */
package adapter.footer.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;

import java.util.List;

public class FooterItemFactory extends BaseItemAdapter<FooterItem, FooterViewHolder> {

    public FooterItemFactory(int viewType) {
        // The caller supplies the view type; ItemListAdapter passes 1002 to match
        // FooterItem.getViewType.
        super(viewType);
    }

    @Override
    public void bind(@NonNull FooterItem item, @NonNull FooterViewHolder holder,
            @NonNull List<SelectableItem> items) {
        // Set on every bind because a recycled holder may still be sized for another footer.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                item.getHeight()));
    }

    @NonNull
    @Override
    public FooterViewHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> items) {
        return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_footer, parent, false));
    }
}
