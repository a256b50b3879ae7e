/*
 * Shared RecyclerView adapter for bottom-sheet menus over QueueItem rows: addItems appends
 * non-REMOVED items, onCreateViewHolder inflates the common row layout and hands it to the
 * subclass's createViewHolder, and each bound row reports its item's id to the listener on click.
 * Subclasses call super.onBindViewHolder to keep the click wiring.
 */
package app.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.R;

import app.model.QueueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a base class for bottom sheet dialogs adapters. The class incapsulates common logic.
 *
 * @param <MenuViewHolder> bottom sheet type view holder class
 */
public abstract class BaseMenuAdapter<MenuViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<MenuViewHolder> {

    public final ItemClickListener listener;
    public Context context;
    public List<QueueItem> items;
    /**
     * When true, a clicked row is also marked selected.
     */
    public boolean selectable = true;

    public BaseMenuAdapter(Context context, @NonNull ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * Looks up the item at the bound position and passes its id to the listener.
     */
    private void handleItemClick(int position, RecyclerView.ViewHolder holder, View view) {
        final QueueItem item = items.get(position);
        if (selectable) holder.itemView.setSelected(true);
        listener.onItemClick(item.getId());
    }

    public abstract MenuViewHolder createViewHolder(View view);

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void addItems(List<QueueItem> things) {
        for (QueueItem item : things) {
            // Appends rather than replaces: with X already held and input A, B (REMOVED), C, the
            // list becomes X, A, C.
            if (QueueItem.Status.REMOVED != item.getStatus()) items.add(item);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // The click listener is set again on each bind, so a recycled row reports the item at the
        // position it was last bound to.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, holder, v));
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet_menu,
                parent,
                false);
        return createViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(int index);
    }
}
