/*
 * Builds the bottom-sheet menu for a FolderItem in the same way as the file sheet. newInstance
 * stores the FolderMenu's visible items for the folder, plus the show_details flag, in the
 * arguments, and createWrapper rebuilds the wrapper from them.
 */
package app.ui.menu.folder;

import android.os.Bundle;

import com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.folder.FolderBottomSheetMenuWrapper;

import app.menu.sheet.BaseBottomSheetFragment;
import app.model.FolderItem;
import app.ui.bottomsheet.menu.folder.FolderMenu;

public class FolderBottomSheet extends BaseBottomSheetFragment<FolderBottomSheetMenuWrapper, FolderItem> implements BottomSheetMenuListener {

    public static BaseBottomSheetFragment newInstance(final FolderMenu menu, final FolderItem folder, boolean showDetails) {
        FolderBottomSheet fragment = new FolderBottomSheet();
        Bundle arguments = BaseBottomSheetFragment.createArguments(menu.getVisibleItemsFor(folder), folder);
        arguments.putBoolean("show_details", showDetails);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onMenuActionFired() {
        // Action-menu presses are routed to onItemClick with the fixed id 260.
        onItemClick(260);
    }

    @Override
    public FolderBottomSheetMenuWrapper createWrapper() {
        boolean showDetails = getArguments().getBoolean("show_details", true);
        // The wrapper gets the first element of the base class's entries array.
        return new FolderBottomSheetMenuWrapper(this, showDetails, entries[0]);
    }
}
