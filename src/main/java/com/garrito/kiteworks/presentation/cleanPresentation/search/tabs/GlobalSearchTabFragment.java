/*
 * Supplies the global search tab. newInstance stores the chosen FileFilter in the fragment
 * arguments, and createSearchParams reads it back to build the SearchParams for each query.
 * createSearchLoader describes the SearchLoader task that the base tab class runs with those
 * params: int tag 1, priority 0, cached, and retained across orientation changes. getKey returns
 * the class name as this tab's key, and confirmation dialogs are shown through the child fragment
 * manager.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search.tabs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.dialog.ConfirmationDialog;
import app.events.FileFilter;
import app.retention.RetentionConfig;
import app.search2.SearchLoader;
import app.search2.SearchParams;
import app.task.core.TaskTag;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTaskConfig;

public class GlobalSearchTabFragment extends BaseSearchTabFragment {
    public static final String TAG = GlobalSearchTabFragment.class.getName();

    public static GlobalSearchTabFragment newInstance(@NonNull FileFilter filter) {
        GlobalSearchTabFragment fragment = new GlobalSearchTabFragment();
        Bundle bundle = new Bundle();
        // The filter is stored under "ARG_SEARCH_TYPE", the same literal key createSearchParams
        // reads, so both must change together.
        bundle.putSerializable("ARG_SEARCH_TYPE", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SearchParams createSearchParams(boolean isSearchForFiles, String searchText) {
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments returns null and the next line throws.
        Bundle bundle = getArguments();
        FileFilter fileFilter = (FileFilter) bundle.getSerializable("ARG_SEARCH_TYPE");
        return new SearchParams(isSearchForFiles, searchText, fileFilter);
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public TaskTag<PaginationTaskConfig, SearchParams, PaginationOutput<WorkspaceEntity>> createSearchLoader() {
        TaskTag.Builder builder = TaskTag.createWithIntTag(1, SearchLoader.class);
        builder.setPriority(0);
        builder.setCached(true);
        builder.setRetentionConfig(RetentionConfig.orientationChanged());
        return builder.build();
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
        builder.build().showDialog(getChildFragmentManager());
    }

    @Override
    public int getTitleRes() {
        return R.string.search_global_tab_title;
    }
}
