/*
 * Bottom sheet wrapper whose menu list uses a MenuAdapter that reports clicks through a
 * BottomSheetCallback built on the inherited bridge.
 */
package app.ui.bottomsheet.multiselect;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.ui.bottomsheet.menu.BottomSheetCallback;
import app.menu.sheet.ClickListener;
import app.menu.adapter.MenuAdapter;

public class MultiSelectMenuWrapper extends BaseBottomSheetMenuWrapper<ClickListener> {

	public MultiSelectMenuWrapper(ClickListener listener) {
		super(listener);
	}

	@Override
	public void setupAdapter() {
		adapter = new MenuAdapter(getContext(), new BottomSheetCallback(bridge));
		itemsList.setAdapter(adapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.inc_bottom_sheet_items_list;
	}

	/**
	 * Left empty, so this wrapper adds no items of its own when loading.
	 */
	@Override
	public void loadItems(){
		// do nothing
	}

}
