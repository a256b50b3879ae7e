/*
 * Bottom-sheet menu wrapper that lists entries through a MenuAdapter. setupAdapter builds that
 * adapter with a BottomSheetCallback around the inherited bridge and attaches it to itemsList.
 * loadItems adds nothing of its own, and getLayoutId supplies the items-list layout.
 */
package app.recent.di;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.adapter.MenuAdapter;
import app.menu.sheet.ClickListener;
import app.ui.bottomsheet.menu.BottomSheetCallback;

public class ItemsListBottomSheet extends BaseBottomSheetMenuWrapper<ClickListener> {

    public ItemsListBottomSheet(ClickListener listener) {
        super(listener);
    }

    @Override
    public void setupAdapter() {
        adapter = new MenuAdapter(getContext(), new BottomSheetCallback(bridge));
        itemsList.setAdapter(adapter);
    }

    @Override
    public void loadItems() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.inc_bottom_sheet_items_list;
    }
}
