/*
 * Shows the files tab of the workspace picker and carries the picker type from its arguments into
 * its wrapper and into the folders it opens. newInstance stores the type under "pickerType", and
 * createPresenter reads it back for FilePickerWrapper. onFolderSelected forwards the type under
 * "picker_type", together with the chosen folder, to the "folder" destination. The tab's key
 * equals FolderContentFragment.TAG, the tag the picker's tab container uses to register and select
 * this tab.
 */
package files.picker;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;

import app.file.LoadMode;
import app.model.FolderItem;
import app.tabs.TabPage;
import files.content.folder.FolderContentFragment;
import files.content.folder.SearchContentWrapper;
import h.a.b.h.b.n.sources.SourceAdapter;

/**
 * Files tab of the workspace picker.
 */
public class FilePickerFragment extends FolderContentFragment implements TabPage {

    public static FilePickerFragment newInstance(int pickerType) {
        Bundle args = new Bundle();
        args.putInt("pickerType", pickerType);
        FilePickerFragment fragment = new FilePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedState) {
        super.onViewReady(view, savedState);
        // Reports a null folder to the host each time the view is ready.
        routingCallback.onFolderChanged(null);
    }

    @Override
    public int getTitleRes() {
        return R.string.workspacePicker_tab_files_title;
    }

    @Override
    public String getKey() {
        return FolderContentFragment.TAG;
    }

    @Override
    public SearchContentWrapper createPresenter() {
        int pickerType = getArguments().getInt("pickerType");
        return new FilePickerWrapper(this, new SourceAdapter(getContext()), pickerType);
    }

    @Override
    public void onFolderSelected(FolderItem item) {
        int pickerType = getArguments().getInt("pickerType");
        Bundle arguments = new Bundle();
        arguments.putInt("picker_type", pickerType);
        arguments.putParcelable("folder", item);
        routingCallback.navigateWithArgs("folder", arguments);
    }

    @Override
    public void onActivityCreatedReady(@Nullable Bundle savedState) {
        super.onActivityCreatedReady(savedState);
        // Loads cached content only on a fresh creation; when state is restored, no load starts
        // here.
        if (savedState == null) {
            refreshContent(LoadMode.CACHE);
        }
    }
}
