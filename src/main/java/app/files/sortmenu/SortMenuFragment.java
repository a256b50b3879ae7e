/*
 * Bottom sheet for a SortMenuItems registry. newInstance stores only the entries that registry
 * reports as visible in the arguments, and createWrapper gives a SortMenuPresenter with this
 * fragment as click listener.
 */
package app.files.sortmenu;

import app.menu.sheet.BaseBottomSheetFragment;
import app.menu.sheet.ClickListener;
import app.model.WorkspaceItem;

/**
 * Sort and multi-select bottom sheet menu
 */
public class SortMenuFragment extends BaseBottomSheetFragment<SortMenuPresenter, WorkspaceItem> implements ClickListener {

    public static SortMenuFragment newInstance(SortMenuItems menuItem) {
        SortMenuFragment sortMenuFragment = new SortMenuFragment();
        sortMenuFragment.setArguments(createArguments(menuItem.getVisibleItems()));
        return sortMenuFragment;
    }

    @Override
    public SortMenuPresenter createWrapper() {
        return new SortMenuPresenter(this);
    }
}
