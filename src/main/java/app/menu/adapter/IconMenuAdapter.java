/*
 * Menu adapter whose rows show a drawable from getIndex and a string resource from getTotal, each
 * optional.
 */
package app.menu.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.menu.adapter.holder.MenuViewHolder;
import app.model.QueueItem;

public class IconMenuAdapter extends BaseMenuAdapter<MenuViewHolder> {
    public IconMenuAdapter(Context context, @NonNull ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public MenuViewHolder createViewHolder(View view) {
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final QueueItem item = items.get(position);
        // -1 skips that part and leaves it empty.
        if (item.getIndex() != -1) {
            holder.getIcon().setImageResource(item.getIndex());
        } else {
            // Clearing matters because holders are recycled: without it a reused row would keep
            // the previous item's icon or title.
            holder.getIcon().setImageDrawable(null);
        }
        if (item.getTotal() != -1) {
            // getTotal is a string resource id, passed to TextView.setText(int).
            holder.getTitle().setText(item.getTotal());
        } else {
            holder.getTitle().setText("");
        }
    }
}
