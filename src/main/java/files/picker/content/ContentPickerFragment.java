/*
 * Shows one folder's contents inside the workspace picker and keeps the selection in a
 * ContentPickerViewModel obtained through getViewModelFromActivity. The arguments from newInstance
 * drive createPresenter, which wraps a FolderPickerList in a ContentPickerWrapper. Once the view
 * is ready, the view model's selected files are observed and pushed back into that wrapper. Each
 * showContent call replaces selectedFiles, and onFilesSelected sends that list with the newly
 * chosen items to the view model.
 */
package files.picker.content;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.picker.content.ContentPickerWrapper;

import app.file.FolderContentLoader;
import app.file.LoadMode;
import app.folder.content.presenter.FolderContentPresenter;
import app.folder.content.presenter.FolderContentWrapper;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.retention.RetentionConfig;
import app.tabs.TabsListener;
import app.task.core.TaskTag;
import app.ui.snackbar.SnackbarMessage;
import app.workspace.picker.ContentPickerViewModel;
import app.workspace.picker.ContentPickerViewModelFactory;
import workspace.picker.FolderPickerList;

import java.util.ArrayList;
import java.util.List;

public class ContentPickerFragment extends FolderContentPresenter implements ContentPickerView {

    public ContentPickerViewModelFactory viewModelFactory;
    public ContentPickerViewModel selectionViewModel;
    public files.picker.SelectionListener selectionCallback;

    /**
     * Holds the latest list passed to showContent, not only the ticked items, and onFilesSelected
     * gives it to the view model as the current list.
     */
    public List<WorkspaceItem> selectedFiles = new ArrayList<>();

    public static ContentPickerFragment newInstance(FolderItem info,
                                                    @Nullable List<WorkspaceItem> selectedItems,
                                                    boolean actionsEnabled,
                                                    boolean multiSelectEnabled,
                                                    int pickerType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("folder", info);
        // Without a selection the key is left out, so createPresenter later reads null. A given
        // list is copied into an ArrayList, as putParcelableArrayList requires.
        if (selectedItems != null) {
            bundle.putParcelableArrayList("selected_files", new ArrayList<>(selectedItems));
        }
        bundle.putBoolean("actions_enabled", actionsEnabled);
        bundle.putBoolean("multi_select_enabled", multiSelectEnabled);
        bundle.putInt("pickerType", pickerType);
        ContentPickerFragment f = new ContentPickerFragment();
        f.setArguments(bundle);
        return f;
    }

    private void showSelection(List<WorkspaceItem> selectedFiles) {
        ((ContentPickerWrapper) getPresenter()).showEntries(selectedFiles);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedState) {
        super.onViewReady(view, savedState);
        // Bound to the view's lifecycle owner, so each new selection list redraws the wrapper's
        // entries while this view exists.
        selectionViewModel.getSelectedFiles().observe(getViewLifecycleOwner(), this::showSelection);
    }

    @Override
    public FolderContentWrapper createPresenter() {
        ArrayList<WorkspaceItem> selection =
                getArguments().getParcelableArrayList("selected_files");
        boolean multiSelectEnabled =
                getArguments().getBoolean("multi_select_enabled");
        int pickerType = getArguments().getInt("pickerType");

        // The third argument is true for every picker type except 1, and checkability follows the
        // folder's selectable flag.
        FolderPickerList entries = new FolderPickerList(getContext(), selection, pickerType != 1);
        entries.setCheckable((folderModel.isSelectable()));

        return new ContentPickerWrapper(this, entries,
                multiSelectEnabled, pickerType, folderModel);
    }

    @Override
    public void onFilesSelected(List<WorkspaceItem> items) {
        selectionViewModel.updateSelection(selectedFiles, items);
    }

    @Override
    public TabsListener getListener() {
        // The cast holds because createPresenter here returns a ContentPickerWrapper.
        return (ContentPickerWrapper) getPresenter();
    }

    @Override
    public void refreshContent(LoadMode mode) {
        FolderContentLoader.Params params = FolderContentLoader.createParams(
                mode,
                getSortOrder(),
                folderModel.getId(),
                folderModel.isShared(),
                false);

        // The task tag combines the folder id with the loader class, is marked cached and takes
        // its retention from RetentionConfig.orientationChanged().
        TaskTag.Builder builder = TaskTag.createWithTag(
                folderModel.getId(), FolderContentLoader.class);
        builder.setRetentionConfig(RetentionConfig.orientationChanged());
        builder.setCached(true);

        dataSource.startTask(builder.build(), params);

        // requestFolderRefresh runs with the same mode after the content task has started.
        requestFolderRefresh(mode);
    }

    @Override
    public void showContent(List<WorkspaceItem> files, boolean isError) {
        int pickerType = getArguments().getInt("pickerType");
        // Type 1 shows the list as it is, and type 2 also puts the wrapper into selection mode.
        // Any other type skips the superclass display, but the list still replaces selectedFiles.
        switch (pickerType) {
            case 1: {
                super.showContent(files, isError);
            }
            break;
            case 2: {
                super.showContent(files, isError);
                getPresenter().enterSelectionMode();
            }
            break;
        }
        selectedFiles.clear();
        selectedFiles.addAll(files);
    }

    @Override
    public void invalidateOptionsMenu() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onFileClicked(FileItem item) {
        // The checks run in order and the first match wins. Annotations or comments, then a
        // pending flag, give the scan-failed message, and a file that is not plain gets the
        // unselectable-attachment message. Only a plain file with none of these flags reaches the
        // superclass click handling.
        if (item.hasAnnotations() || item.hasComments()) {
            showMessage2(new SnackbarMessage(R.string.notification_cannot_select_scan_failed, 0));
        } else if (item.hasPending()) {
            showMessage2(new SnackbarMessage(R.string.notification_cannot_select_scan_failed, 0));
        } else if (!item.isPlainFile()) {
            showMessage2(new SnackbarMessage(R.string.workspacePicker_unselectable_attachment, 0));
        } else {
            super.onFileClicked(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Selection changes go through this fragment's own onFilesSelected to the shared view model.
        selectionCallback = this;
        if (selectionCallback == null) {
            throw new RuntimeException("You need to implement OnUpdateSelectedItemsCallaback in your " + context.getClass().getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing on detach drops the self-reference set in onAttach.
        selectionCallback = null;
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedState) {
        super.onCreateReady(savedState);
        // Must run before onViewReady observes the view model and before any onFilesSelected call.
        selectionViewModel = getViewModelFromActivity(viewModelFactory, ContentPickerViewModel.class);
    }
}
