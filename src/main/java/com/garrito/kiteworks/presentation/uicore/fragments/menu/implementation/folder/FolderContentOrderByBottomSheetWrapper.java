/*
 * Shows an order-by menu: a simple list layout with a header whose text is set in loadItems. The
 * list is backed by a SelectableMenuAdapter instead of the base adapter, and item callbacks reach
 * bridge through a BottomSheetCallback.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.folder;

import android.widget.TextView;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.sheet.ClickListener;
import app.menu.adapter.SelectableMenuAdapter;
import app.ui.bottomsheet.menu.BottomSheetCallback;

public class FolderContentOrderByBottomSheetWrapper extends BaseBottomSheetMenuWrapper<ClickListener> {

    /**
     * The layout from getLayoutId must contain this id, or binding fails.
     */
    @BindView(R.id.bottom_sheet_menu_header_text) public TextView headerText;

    public FolderContentOrderByBottomSheetWrapper(ClickListener listener) {
        super(listener);
    }

    @Override
    public void loadItems() {
        headerText.setText(R.string.bottomSheetMenu_orderBy);
    }

    @Override
    public void setupAdapter() {
        // override to use a custom adapter
        adapter = new SelectableMenuAdapter(getContext(), new BottomSheetCallback(bridge));
        itemsList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_menu_simple_list_with_header_layout;
    }

}
