/*
 * Wrapper for SortMenuFragment that uses a plain item list layout. setupAdapter attaches a
 * MenuAdapter whose BottomSheetCallback passes item clicks to bridge. loadItems adds nothing of
 * its own.
 */
package app.files.sortmenu;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.adapter.MenuAdapter;
import app.menu.sheet.ClickListener;
import app.ui.bottomsheet.menu.BottomSheetCallback;

public class SortMenuPresenter extends BaseBottomSheetMenuWrapper<ClickListener> {

    public SortMenuPresenter(ClickListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inc_bottom_sheet_items_list;
    }

    @Override
    public void setupAdapter() {
        adapter = new MenuAdapter(getContext(), new BottomSheetCallback(bridge));
        itemsList.setAdapter(adapter);
    }

    @Override
    public void loadItems() {

    }
}
