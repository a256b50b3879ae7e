/*
 * Wrapper for the checkable list sheet. It uses its own checked-list layout and a
 * CheckedMenuAdapter, whose clicks a BottomSheetCallback forwards to the bridge.
 */
package sheet.items;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.adapter.CheckedMenuAdapter;
import app.menu.sheet.ClickListener;
import app.ui.bottomsheet.menu.BottomSheetCallback;

public class CheckedListWrapper  extends BaseBottomSheetMenuWrapper<ClickListener> {

    public CheckedListWrapper(ClickListener itemBridge) {
        super(itemBridge);
    }

    @Override
    public void setupAdapter() {
        adapter = new CheckedMenuAdapter(getContext(), new BottomSheetCallback(bridge));
        // The cast matches the CheckedMenuAdapter assigned on the previous line.
        itemsList.setAdapter((CheckedMenuAdapter) adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_menu_checked_list_layout;
    }

    @Override
    public void loadItems() {

    }
}
