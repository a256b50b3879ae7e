/*
 * Bottom sheet that shows the actions visible for the workspace items passed in, using an
 * ActionSheetWrapper for its view.
 */
package sheet.action;

import android.os.Bundle;

import app.menu.sheet.BaseBottomSheetFragment;
import app.menu.sheet.ClickListener;
import app.model.WorkspaceItem;

import java.util.ArrayList;
import java.util.Arrays;

public class ActionSheetFragment extends BaseBottomSheetFragment<ActionSheetWrapper, WorkspaceItem> implements ClickListener {
    public static ActionSheetFragment withItems(ActionMenuItems menu, WorkspaceItem... sheetItems) {
        ActionSheetFragment fragment = new ActionSheetFragment();
        // Visibility is worked out once here and stored in the arguments. The varargs array is
        // copied into a mutable list for the menu, and the array itself goes in unchanged.
        Bundle arguments = BaseBottomSheetFragment.createArguments(menu.getVisibleItemsFor(new ArrayList<>(Arrays.asList(sheetItems))), sheetItems);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public ActionSheetWrapper createWrapper() {
        return new ActionSheetWrapper(this);
    }

}
