/*
 * Wrapper for the compose sheet that replaces the usual adapter path with a TitleMenuAdapter.
 * bindViews creates the adapter once the base views are bound, setItems fills it, and its clicks
 * come back here to be passed on by item id.
 */
package sheet.items;

import android.view.View;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.adapter.BaseMenuAdapter;
import app.menu.adapter.TitleMenuAdapter;
import app.menu.sheet.ClickListener;
import app.model.QueueItem;

import java.util.List;

public class ComposeSheetWrapper extends BaseBottomSheetMenuWrapper<ClickListener> implements BaseMenuAdapter.ItemClickListener {

    public BaseMenuAdapter titleAdapter;

    public ComposeSheetWrapper(ClickListener itemBridge) {
        super(itemBridge);
    }

    @Override
    public void onItemClick(int itemId) {
        // Passes on only the id, to the listener given to the constructor.
        bridge.onItemClick(itemId);
    }

    @Override
    public void bindViews(View contentView) {
        super.bindViews(contentView);
        titleAdapter = new TitleMenuAdapter(getContext(), this);
        itemsList.setAdapter(titleAdapter);
    }

    @Override
    public void setItems(List<QueueItem> itemList) {
        // bindViews must have run first, because titleAdapter is null until then.
        titleAdapter.addItems(itemList);
    }

    @Override
    public void loadItems() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_items_compose;
    }
}
