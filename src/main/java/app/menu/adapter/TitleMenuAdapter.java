/*
 * Menu adapter showing a title per row, with an icon that is hidden when getIndex is 0.
 */
package app.menu.adapter;

import android.content.Context;
import android.view.View;

import com.garrito.kiteworks.R;

import app.menu.adapter.holder.MenuViewHolder;
import app.model.QueueItem;

public class TitleMenuAdapter extends BaseMenuAdapter<MenuViewHolder> {

    public TitleMenuAdapter(Context context, ItemClickListener listener) {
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

        if (item.getIndex() == 0) {
            // A placeholder image is set but made INVISIBLE, so the row keeps the icon's space and
            // its title lines up with rows that have icons.
            holder.getIcon().setImageResource(R.drawable.ic_action_edit_normal);
            holder.getIcon().setVisibility(View.INVISIBLE);
        } else {
            holder.getIcon().setImageResource(item.getIndex());
            holder.getIcon().setVisibility(View.VISIBLE);
        }

        // getTotal is a string resource id.
        holder.getTitle().setText(item.getTotal());
    }
}
