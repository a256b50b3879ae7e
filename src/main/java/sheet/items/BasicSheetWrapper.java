/*
 * Minimal menu wrapper that only names the standard items list layout; every other behaviour,
 * including the adapter, comes from BaseBottomSheetMenuWrapper.
 */
package sheet.items;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.sheet.ClickListener;

public class BasicSheetWrapper extends BaseBottomSheetMenuWrapper<ClickListener> {

    public BasicSheetWrapper(ClickListener itemBridge) {
        super(itemBridge);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inc_bottom_sheet_items_list;
    }

    @Override
    public void loadItems() {

    }
}
