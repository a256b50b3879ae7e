/*
 * View wrapper for the action sheet. It lists entries in the standard items layout with a
 * MenuAdapter and routes taps back to the owning listener; loadItems does nothing.
 */
package sheet.action;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.adapter.MenuAdapter;
import app.menu.sheet.ClickListener;
import app.ui.bottomsheet.menu.BottomSheetCallback;

public class ActionSheetWrapper extends BaseBottomSheetMenuWrapper<ClickListener> {

    public ActionSheetWrapper(ClickListener itemBridge) {
        super(itemBridge);
    }

    @Override
    public void setupAdapter() {
        // Clicks go through a BottomSheetCallback wrapped around the bridge given to the
        // constructor, and the cast matches the adapter just assigned.
        adapter = new MenuAdapter(getContext(), new BottomSheetCallback(bridge));
        itemsList.setAdapter((MenuAdapter) adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inc_bottom_sheet_items_list;
    }

    @Override
    public void loadItems() {

    }
}
