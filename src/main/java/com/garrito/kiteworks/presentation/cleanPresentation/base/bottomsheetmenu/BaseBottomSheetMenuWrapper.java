/*
 * Base for a view wrapper that shows a bottom-sheet menu in a RecyclerView. When its views are
 * bound, the subclass's loadItems runs first and setupAdapter runs second. setupAdapter creates
 * the MenuAdapter, so setItems only works once setupAdapter has run. Later item lists go straight
 * to that adapter.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrito.kiteworks.R;

import app.menu.sheet.ClickListener;
import app.model.QueueItem;
import app.menu.adapter.BaseMenuAdapter;
import app.menu.adapter.MenuAdapter;
import app.ui.bottomsheet.menu.BottomSheetCallback;
import app.lifecycle.ViewWrapper;

import java.util.List;

public abstract class BaseBottomSheetMenuWrapper<Bridge extends ViewWrapper.WrapperBridge>
        extends ViewWrapper<Bridge> {

    @BindView(R.id.bottom_sheet_menu_item_list_inc) public RecyclerView itemsList;

    public BaseMenuAdapter adapter;

    public BaseBottomSheetMenuWrapper(Bridge wrapperDependencies) {
        super(wrapperDependencies);
    }

    @Override
    public void bindViews(View mainLayout) {
        super.bindViews(mainLayout);
        loadItems();
        setupAdapter();
    }

    public abstract void loadItems();

    public void setItems(List<QueueItem> items) {
        adapter.addItems(items);
    }

    public void setupAdapter() {
        // The bridge is cast to ClickListener, so any Bridge passed to the constructor must also
        // implement it or this throws ClassCastException.
        MenuAdapter menuAdapter = new MenuAdapter(getContext(), new BottomSheetCallback((ClickListener) bridge));
        // The adapter is kept both in the field, for setItems, and on the RecyclerView, so both
        // refer to the same instance.
        adapter = menuAdapter;
        itemsList.setAdapter(menuAdapter);
    }

}
