/*
 * Builds the sort-order bottom sheet for folder contents. Every factory funnels into
 * newInstanceWithSortListener, which asks a MenuVisibilityRegistry for the items visible for the
 * current FileSortOrder. It stores them in the fragment arguments without any entry item. The
 * static build methods return the same item lists without creating a fragment.
 */
package app.ui.menu.folder;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.folder.FolderContentOrderByBottomSheetWrapper;

import app.events.FileSortOrder;
import app.menu.sheet.BaseBottomSheetFragment;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.QueueItem;
import app.model.WorkspaceItem;
import app.ui.bottomsheet.menu.folder.NameDateSortMenu;
import app.ui.bottomsheet.menu.folder.SortOrderMenu;

import java.util.List;

public class FolderOrderByBottomSheet extends BaseBottomSheetFragment<FolderContentOrderByBottomSheetWrapper, WorkspaceItem> {

    @NonNull
    public static BaseBottomSheetFragment newInstanceWithSortListener(final FileSortOrder order, @NonNull final MenuVisibilityRegistry<FileSortOrder> menu) {
        FolderOrderByBottomSheet fragment = new FolderOrderByBottomSheet();
        Bundle arguments = BaseBottomSheetFragment.createArguments(menu.getVisibleItemsFor(order));
        // Stores auto-expand as true and auto-dismiss as false under these argument keys.
        arguments.putBoolean("ARGS_AUTO_EXPAND", true);
        arguments.putBoolean("args_auto_dismiss", false);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    public static BaseBottomSheetFragment newInstance(final FileSortOrder current) {
        return newInstanceWithSortListener(current, new SortOrderMenu());
    }

    @NonNull
    public static BaseBottomSheetFragment newInstanceNormalized(final FileSortOrder currentOrder) {
        // size orders fall back to name ascending for this menu
        FileSortOrder order = currentOrder == FileSortOrder.SIZE_ASC || currentOrder == FileSortOrder.SIZE_DESC ? FileSortOrder.NAME_ASC : currentOrder;
        // For example, SIZE_DESC becomes NAME_ASC before NameDateSortMenu sees it, while NAME_ASC
        // passes through unchanged.
        return newInstanceWithSortListener(order, new NameDateSortMenu());
    }

    public static List<QueueItem> buildSortMenuItems(@NonNull final FileSortOrder order) {
        return new SortOrderMenu().getVisibleItemsFor(order);
    }

    public static List<QueueItem> buildNameSortMenuItems(@NonNull final FileSortOrder order) {
        // Unlike newInstanceNormalized, this applies no size-to-name fallback to the order.
        return new NameDateSortMenu().getVisibleItemsFor(order);
    }

    @Override
    public FolderContentOrderByBottomSheetWrapper createWrapper() {
        // Only this fragment is passed, so the wrapper gets no entry item.
        return new FolderContentOrderByBottomSheetWrapper(this);
    }
}
