/*
 * Row holder for the bottom-sheet item layout: it binds the view once with the generated view
 * binding and exposes its icon and title views to the menu adapters.
 */
package app.menu.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.BottomSheetItemBinding;

public class MenuViewHolder extends RecyclerView.ViewHolder {
    public final BottomSheetItemBinding binding;

    public MenuViewHolder(View view) {
        super(view);
        binding = BottomSheetItemBinding.bind(view);
    }

    public ImageView getIcon() {
        return binding.bottomSheetItemIcon;
    }

    public TextView getTitle() {
        return binding.bottomSheetItemTitle;
    }
}
