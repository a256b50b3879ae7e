/*
 * Search tab limited to one folder. It takes the folder and filter from its arguments, builds
 * params that include the mapped folder, and runs under its own tag with the shared SearchLoader
 * class.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search.tabs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.FileFilter;
import app.task.core.TaskTag;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTaskConfig;
import app.model.FolderItem;
import app.retention.RetentionConfig;
import app.search2.SearchLoader;
import app.search2.SearchParams;
import app.dialog.ConfirmationDialog;

public class FolderSearchTabFragment extends BaseSearchTabFragment {

    public static final String TAG = FolderSearchTabFragment.class.getName();
    public static final String ARG_FOLDER = "arg_folder";
    public static final String ARG_SEARCH_TYPE = "arg_search_type";

    // search params
    public FolderItem folderEntity;

    /**
     * Both values go into the arguments so they survive the fragment being recreated.
     */
    public static FolderSearchTabFragment newInstance(@NonNull FolderItem folder,
                                                      @NonNull FileFilter tabType) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FOLDER, folder);
        args.putSerializable(ARG_SEARCH_TYPE, tabType);

        FolderSearchTabFragment fragment = new FolderSearchTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleRes() {
        return R.string.search_folder_tab_title;
    }

    @Override
    public SearchParams createSearchParams(boolean resetPage, String query) {
        FileFilter filterType = (FileFilter) getArguments().getSerializable(ARG_SEARCH_TYPE);
        // The folder is mapped to an entity on each call so the params carry the domain type.
        FolderEntity folder = folderMapper.toInput(folderEntity);
        return new SearchParams(resetPage, query, filterType, folder);
    }

    @Override
    public TaskTag<PaginationTaskConfig, SearchParams, PaginationOutput<WorkspaceEntity>> createSearchLoader() {
        // Built fresh on each call; it differs from the picker tab only in its int tag.
        TaskTag.Builder builder = TaskTag.createWithIntTag(16, SearchLoader.class);
        builder.setPriority(0);
        builder.setCached(true);
        builder.setRetentionConfig(RetentionConfig.orientationChanged());
        return builder.build();
    }

///////////////////////////////////////////////////////////////////////////
// Lifecycle Functions
///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        // Restores the folder after the superclass has finished its own create steps.
        folderEntity = getArguments().getParcelable(ARG_FOLDER);
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
        builder.build().showDialog(getChildFragmentManager());
    }

    @Override
    public String getKey() { return TAG; }
}
