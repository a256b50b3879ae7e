/*
 * Adapts the menu adapter's item-click callback to a ClickListener by passing the clicked position
 * unchanged to the presenter given at construction.
 */
package app.ui.bottomsheet.menu;

import app.menu.adapter.BaseMenuAdapter;
import app.menu.sheet.ClickListener;

public class BottomSheetCallback implements BaseMenuAdapter.ItemClickListener {
    public ClickListener presenter;
    public BottomSheetCallback(ClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int position) {
        presenter.onItemClick(position);
    }
}
