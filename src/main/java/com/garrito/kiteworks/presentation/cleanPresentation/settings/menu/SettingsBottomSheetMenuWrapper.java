/*
 * Builds the settings bottom-sheet menu on the shared bottom-sheet wrapper. It inflates a simple
 * list layout with a header and installs an IconMenuAdapter whose clicks go through a
 * BottomSheetCallback to the ClickListener bridge. When items load, it sets the header title.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.settings.menu;

import android.widget.TextView;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.adapter.IconMenuAdapter;
import app.menu.sheet.ClickListener;
import app.ui.bottomsheet.menu.BottomSheetCallback;

public class SettingsBottomSheetMenuWrapper extends BaseBottomSheetMenuWrapper<ClickListener> {

    @BindView(R.id.bottom_sheet_menu_header_text)
    public TextView headerText;

    public SettingsBottomSheetMenuWrapper(ClickListener bridge) {
        super(bridge);
    }

    @Override
    public void setupAdapter() {
        // The new adapter goes into the inherited adapter field as well as the local variable, so
        // the base class holds the same instance the list displays.
        IconMenuAdapter menuAdapter = (IconMenuAdapter) (adapter = new IconMenuAdapter(getContext(), new BottomSheetCallback(bridge)));
        itemsList.setAdapter(menuAdapter);
    }

    @Override
    public void loadItems() {
        // headerText is filled in by the view binding, so this must run only after binding has
        // completed.
        headerText.setText(R.string.bottomSheetMenu_settingsMenuHeader);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_menu_simple_list_with_header_layout;
    }
}
