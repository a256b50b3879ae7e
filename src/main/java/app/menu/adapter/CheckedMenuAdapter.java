/*
 * Bottom-sheet menu adapter whose rows show a title and a check mark; it inflates its own
 * checked-row layout instead of the base layout.
 */
package app.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.adapters.menu.holder.CheckedListViewHolder;

import app.model.QueueItem;

public class CheckedMenuAdapter extends BaseMenuAdapter<CheckedListViewHolder> {

    public CheckedMenuAdapter(Context context, @NonNull ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckedListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final QueueItem item = items.get(position);
        // getTotal goes to TextView.setText(int), so it is a string resource id.
        holder.getTvText().setText(item.getTotal());
        boolean checked = item.getStatus() == QueueItem.Status.CHECKED;
        // INVISIBLE rather than GONE keeps the mark's space in the layout for unchecked rows.
        holder.getIvCheck().setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public CheckedListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_bottom_sheet_menu_checked, parent, false);
        return new CheckedListViewHolder(view);
    }

    @Override
    public CheckedListViewHolder createViewHolder(View view) {
        // The base onCreateViewHolder, the only shown caller, is overridden above, so this is not
        // reached through it.
        return null;
    }
}
