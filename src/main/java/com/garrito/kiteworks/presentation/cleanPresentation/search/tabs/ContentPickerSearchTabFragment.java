/*
 * Global search tab used inside a content picker. The filter comes from the arguments, the adapter
 * runs in multi-select mode, and each selection change sends the full current result list plus the
 * selected items to an activity-scoped picker view model.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search.tabs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.FileFilter;
import app.task.core.TaskTag;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTaskConfig;
import app.model.WorkspaceItem;
import app.retention.RetentionConfig;
import workspace.row.info.SearchResultsList;
import app.search2.SearchLoader;
import app.search2.SearchParams;
import app.dialog.ConfirmationDialog;
import app.selection.adapter.SelectionListener;
import app.selection.item.SelectableItem;
import app.workspace.picker.ContentPickerViewModel;
import app.workspace.picker.ContentPickerViewModelFactory;
import app.ui.common.DeviceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class ContentPickerSearchTabFragment extends BaseSearchTabFragment
        implements SelectionListener {

    public static final String TAG = ContentPickerSearchTabFragment.class.getName();
    public static final String ARG_SEARCH_TYPE = "ARG_SEARCH_TYPE";

    @Inject public ContentPickerViewModelFactory pickerController;

    public ContentPickerViewModel pickerPresenter;

    /**
     * Stores the filter in the arguments, where createSearchParams reads it back after the
     * fragment is recreated.
     */
    public static ContentPickerSearchTabFragment newInstance(@NonNull FileFilter tabType) {
        ContentPickerSearchTabFragment fragment = new ContentPickerSearchTabFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_SEARCH_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleRes() {
        return R.string.search_global_tab_title;
    }

    @Override
    public SearchParams createSearchParams(boolean resetPage, String query) {
        // Reads the filter from the arguments on every call instead of caching it in a field.
        FileFilter filterType = (FileFilter) getArguments().getSerializable(ARG_SEARCH_TYPE);
        return new SearchParams(resetPage, query, filterType, true);
    }

    @Override
    public TaskTag<PaginationTaskConfig, SearchParams, PaginationOutput<WorkspaceEntity>> createSearchLoader() {
        // Builds a new tag on each call with the same id, class and settings, and keeps it across
        // orientation changes.
        TaskTag.Builder builder = TaskTag.createWithIntTag(1, SearchLoader.class);
        builder.setPriority(0);
        builder.setCached(true);
        builder.setRetentionConfig(RetentionConfig.orientationChanged());
        return builder.build();
    }

///////////////////////////////////////////////////////////////////////////
// Lifecycle functions
///////////////////////////////////////////////////////////////////////////

    @Override
    public BaseSearchTabFragmentViewWrapper createPresenter() {
        SearchResultsList adapter = new SearchResultsList(getContext(), DeviceUtils.isTablet(getContext()));
        // Selection is allowed, multi-select and active from the start, and this fragment listens
        // for changes.
        adapter.setSelectAllowed(true);
        adapter.setMultiSelectEnabled(true);
        adapter.setSelectionActive(true);
        adapter.addSelectionListener(this);
        return new BaseSearchTabFragmentViewWrapper(this, adapter);
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        // Fetched from the activity, so the picker's view model is shared beyond this tab.
        pickerPresenter = getViewModelFromActivity(pickerController, ContentPickerViewModel.class);
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
        builder.build().showDialog(getChildFragmentManager());
    }

    @Override
    public void onSelectionChanged(Collection<? extends SelectableItem> newSelection) {
        // get items from adapter responsible for selecting
        List<WorkspaceItem> selectedItems = new ArrayList<>(newSelection.size());
        for (SelectableItem selectableItem : newSelection) {
            // Every selectable item here comes from this adapter, which holds only WorkspaceItems.
            selectedItems.add((WorkspaceItem) selectableItem);
        }

        // Items can be selected only after publishResults has filled the adapter, and that happens
        // once workspaceResult is set.
        List<WorkspaceEntity> entities = workspaceResult.getOutput();
        List<WorkspaceItem> workspaceItems = workspaceMapper.toOutputList(entities);

        // pass all items and the new selection to the picker
        pickerPresenter.updateSelection(workspaceItems, selectedItems);
    }

    @Override
    public void onSelectionActiveChanged(boolean active) {}

    @Override
    public String getKey() { return TAG; }
}
