/*
 * Builds the bottom-sheet menu fragment for a single FileItem. The static factories turn a
 * FileMenu's visible items for that file into fragment arguments. createWrapper later reads those
 * arguments back to build a FileBottomSheetMenuWrapper, with this fragment as its listener.
 */
package app.ui.menu.file;

import android.os.Bundle;

import com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.file.FileBottomSheetMenuWrapper;

import app.menu.sheet.BaseBottomSheetFragment;
import app.model.FileItem;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.ui.menu.folder.BottomSheetMenuListener;

public class FileBottomSheet extends BaseBottomSheetFragment<FileBottomSheetMenuWrapper, FileItem> implements BottomSheetMenuListener {

    public static BaseBottomSheetFragment newInstanceWithExtras(final FileMenu menu, final FileItem file, final Bundle extras, boolean showDetails) {
        FileBottomSheet fragment = new FileBottomSheet();
        Bundle arguments = BaseBottomSheetFragment.createArguments(menu.getVisibleItemsFor(file), file);
        // The extras bundle is stored as given, and newInstance passes null here.
        arguments.putParcelable("ARGS_EXTRAS", extras);
        arguments.putBoolean("show_details", showDetails);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static BaseBottomSheetFragment newInstance(final FileMenu menu, final FileItem file, boolean showDetails) {
        return newInstanceWithExtras(menu, file, null, showDetails);
    }

    @Override
    public void onMenuActionFired() {
        // An action-menu press goes through the base click path with the fixed id 130, as if that
        // item had been clicked.
        onItemClick(130);
    }

    @Override
    public FileBottomSheetMenuWrapper createWrapper() {
        // Both factories always write this key, so the default of true applies only when it is
        // absent.
        boolean showDetails = getArguments().getBoolean("show_details", true);
        return new FileBottomSheetMenuWrapper(getFirstEntry(), this, showDetails);
    }
}
