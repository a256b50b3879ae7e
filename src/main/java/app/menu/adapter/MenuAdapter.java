/*
 * Menu adapter whose rows show an icon, a title, an optional title colour and an enabled or dimmed
 * state, all taken from QueueItem fields used as resource ids.
 */
package app.menu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;

import app.menu.adapter.holder.MenuViewHolder;
import app.model.QueueItem;

public class MenuAdapter extends BaseMenuAdapter<MenuViewHolder> {

    /**
     * Title colours of the first holder created, kept so recycled rows can return to the default
     * after a tinted item.
     */
    private ColorStateList defaultTitleColors;

    public MenuAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public MenuViewHolder createViewHolder(View view) {
        MenuViewHolder holder = new MenuViewHolder(view);
        if (defaultTitleColors == null) {
            defaultTitleColors = holder.getTitle().getTextColors();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final QueueItem item = items.get(position);
        holder.getIcon().setImageResource(item.getIndex());
        holder.getTitle().setText(item.getTotal());
        if (item.getProgress() != -1) {
            // getProgress is a colour resource id; -1 means use the default colours.
            holder.getTitle().setTextColor(context.getResources().getColor(item.getProgress()));
        } else if (defaultTitleColors != null) {
            holder.getTitle().setTextColor(defaultTitleColors);
        }

        // DISABLED rows are disabled and drawn at half opacity; ACTIVE rows are restored to full.
        if (item.getStatus() == QueueItem.Status.ACTIVE) {
            holder.itemView.setEnabled(true);
            holder.itemView.setAlpha(1.0f);
        } else if (item.getStatus() == QueueItem.Status.DISABLED) {
            holder.itemView.setEnabled(false);
            holder.itemView.setAlpha(0.5f);
        }

    }
}
