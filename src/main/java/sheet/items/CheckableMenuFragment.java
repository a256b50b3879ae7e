/*
 * Bottom sheet for a single-choice list. It builds CheckableMenuItems from the given entries,
 * stores the resolved visible list in its arguments and shows it auto-expanded in a
 * CheckedListWrapper.
 */
package sheet.items;

import android.os.Bundle;
import android.os.Parcelable;

import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.menu.sheet.BaseBottomSheetFragment;
import app.model.QueueItem;

import java.util.List;

public class CheckableMenuFragment extends BaseBottomSheetFragment<BaseBottomSheetMenuWrapper, Parcelable> {
    /**
     * Android recreates fragments through this no-argument constructor, and the entries then come
     * back from the saved arguments.
     */
    public CheckableMenuFragment() {
    }

    public CheckableMenuFragment(List<SheetItem> items, List<String> allowedKeys, String checkedKey) {

        CheckableMenuItems menu = new CheckableMenuItems(items, allowedKeys, checkedKey);
        // An empty Bundle serves as the Parcelable because CheckStateResolver never reads it.
        List<QueueItem> visibleItems = menu.getVisibleItemsFor(new Bundle());

        Bundle arguments = BaseBottomSheetFragment.createArguments(
                visibleItems
        );
        arguments.putBoolean("ARGS_AUTO_EXPAND", true);
        setArguments(arguments);
    }


    @Override
    public BaseBottomSheetMenuWrapper createWrapper() {
        return new CheckedListWrapper(this);
    }
}
