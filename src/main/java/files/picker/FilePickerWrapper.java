/*
 * Sets up the toolbar for the picker's files tab, choosing its title from the picker type and
 * clearing the floating action button. It also forces the search action visible in the options
 * menu.
 */
package files.picker;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.garrito.kiteworks.R;

import app.ui.common.layout.LayoutUtils;
import files.content.folder.FolderContentBridge;
import files.content.folder.SearchContentWrapper;
import h.a.b.h.b.n.sources.SourceAdapter;

/**
 * Wrapper for the picker's files tab; the toolbar title depends on the picker type.
 */
public class FilePickerWrapper extends SearchContentWrapper {

    public final int pickerType;

    public FilePickerWrapper(FolderContentBridge bridge,
                             SourceAdapter sourceAdapter, int pickerType) {
        super(bridge, sourceAdapter);
        this.pickerType = pickerType;
    }

    @Override
    public void initContent() {
        // Type 1 gets the select-folder title; any other value, including 0, gets the
        // select-files-to-add title.
        @StringRes
        int titleId = pickerType == 1 ?
                R.string.workspacePicker_selectFolder :
                R.string.workspacePicker_selectFilesToAdd;
        Toolbar toolbar = LayoutUtils.createToolbar(getContext(),
                getContext().getString(titleId));
        toolbar.setTitle(titleId);

        bridge.getListener().setToolbar(toolbar, 0);
        bridge.getListener().setFab(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        boolean result = super.onCreateOptionsMenu(menu, menuInflater);
        // Relies on the superclass menu setup having added action_search, since findItem returns
        // null otherwise.
        menu.findItem(R.id.action_search).setVisible(true);
        return result;
    }
}
