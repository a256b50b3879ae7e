/*
 * Icon menu adapter whose list is replaced on each addItems and whose clicks don't mark rows
 * selected; ACTIVE items show a selected icon and an optional end drawable.
 */
package app.menu.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import app.menu.adapter.holder.MenuViewHolder;
import app.model.QueueItem;

public class SelectableMenuAdapter extends IconMenuAdapter {
    public SelectableMenuAdapter(Context context, @NonNull ItemClickListener listener) {
        super(context, listener);
        setSelectable(false);
    }

    @Override
    public void addItems(List<QueueItem> things) {
        // Clearing first makes addItems a replace, unlike the base, which appends.
        items.clear();

        for (QueueItem item : things) {
            if (QueueItem.Status.REMOVED != item.getStatus()) items.add(item);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final QueueItem item = items.get(position);

        final boolean isActive = item.getStatus() == QueueItem.Status.ACTIVE;
        holder.getIcon().setSelected(isActive);

        // getParentId is a drawable resource id placed at the title's end only when it is not -1
        // and the item is ACTIVE; otherwise the drawables are cleared for the recycled row.
        if (item.getParentId() != -1 && isActive) {
            holder.getTitle()
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getParentId(), 0);
        } else {
            holder.getTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
