/*
 * Wrapper for the mail message sheet. It shows entries in the standard items list layout with a
 * MenuAdapter, whose clicks a BottomSheetCallback passes to the bridge.
 */
package sheet.items;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.adapter.MenuAdapter;
import app.menu.sheet.ClickListener;
import app.ui.bottomsheet.menu.BottomSheetCallback;

public class ItemsListWrapper  extends BaseBottomSheetMenuWrapper<ClickListener> {

    public ItemsListWrapper(ClickListener itemBridge) {
        super(itemBridge);
    }

    @Override
    public void setupAdapter() {
        adapter = new MenuAdapter(getContext(), new BottomSheetCallback(bridge));
        // The cast matches the MenuAdapter assigned just above.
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
