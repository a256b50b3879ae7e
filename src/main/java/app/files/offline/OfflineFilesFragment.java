/*
 * Runs the Offline tab. It loads offline files through ProgressLoader tasks on dataSource and
 * turns menu, sheet and selection events into dialogs or file actions. onComponentInjected
 * registers one listener: results go to showContent, loading state to the presenter's refreshing
 * indicator, and errors to onLoadFailed. onCreateReady binds presenterBinder, observes pending
 * ActionDispatcher actions and starts a cache load. Later loads come from network changes, which
 * reload from cache when offline and force a refresh otherwise. The fields are public so
 * OfflineFilesInjector can assign them.
 */
package app.files.offline;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.analytics.headers.ServerName;
import app.analytics2.AnalyticsTracker;
import app.di.injector.folder.PickerComponent;
import app.download.content.FileSyncService;
import app.file.LoadMode;
import app.file.actions.ActionDispatcher;
import app.file.actions.FileActionPresenter;
import files.content.folder2.ExpiringContentFragment;
import app.folder.list.presenter.FileRouter;
import app.mapper.FileSystemMetaDataMapper;
import app.menu.sheet.BaseBottomSheetFragment;
import app.model.FileItem;
import app.model.WorkspaceItem;
import app.platform.NetworkMonitor;
import app.progress.loader.ProgressLoader;
import app.recent.di.FileMenuBottomSheet;
import app.recent.di.FileMenuBuilder;
import app.recent.di.FolderMenuBottomSheet;
import app.recent.di.FolderMenuItemsBuilder;
import app.recent.di.OfflineMenuBuilder;
import app.retention.RetentionConfig;
import app.selection.item.SelectableItem;
import app.storage.files2.FileStorage;
import app.swipe.SwipeBackgroundItem;
import app.tabs.TabPage;
import app.task.core.TaskTag;
import app.task.oneshot.OneShotTask.OneShotTaskConfig;
import app.ui.common.DeviceUtils;
import app.ui.menu.file.FileBottomSheet;

import sheet.action.ActionSheetFragment;

/**
 * Offline files screen
 */
public class OfflineFilesFragment extends ExpiringContentFragment<OfflineFilesPresenter> implements
        OfflineFilesView, TabPage {

    public ServerName tracker;
    public AnalyticsTracker fileLoader;
    public FileRouter presenterBinder;
    public FileStorage listSettings;
    public FileSystemMetaDataMapper listStyle;
    public FileMenuBuilder actionMenuHelper;
    public OfflineMenuBuilder detailsDialogs;
    public FolderMenuItemsBuilder dialogFactory;

    public static OfflineFilesFragment newInstance() {
        return new OfflineFilesFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.homeContent_tab_headerOffline;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Records "offline" on tracker once the content is visible.
        visibilityHelper.addVisibleCallback(this::trackOfflineClick);
    }

    private void trackOfflineClick() {
        tracker.setValue("offline");
    }

    @Override
    public OfflineFilesPresenter createPresenter() {
        SwipeBackgroundItem swipeBackgroundItem = new SwipeBackgroundItem(R.color.green, R.drawable.ic_action_remove_from_offline,
            R.string.swipe_action_offline);
        // The fourth argument, true, makes isSwipeEnabled return true, which OfflineFilesPresenter
        // copies into hasPendingLoad; the empty item's button calls onFilesButtonClick.
        OfflineFilesListConfig listConfig = new OfflineFilesListConfig(getContext(), DeviceUtils.isTablet(requireContext()), true, true, this::onFilesButtonClick, swipeBackgroundItem);
        // Reads the injected listSettings and listStyle, so injectComponent must have run first or
        // null is passed on.
        listConfig.setProgressTracker(listSettings);
        listConfig.setLoader(listStyle);

        return new OfflineFilesPresenter(this, listConfig);
    }

    @Override
    public void onItemsSelected(int requestCode, WorkspaceItem... items) {
        DialogFragment dlg;

        // Only request codes 32 and 3223 open a dialog; every other code returns without showing
        // anything.
        switch (requestCode) {
            case 32: { // action sheet for the selected items
                dlg = ActionSheetFragment.withItems(actionMenuItems, items);
            }
            break;

            case 3223: // details of a single file
                // Needs at least one item: an empty array throws here. Non-file items and files
                // for which isTransferActive is true show no sheet.
                WorkspaceItem item = items[0];
                if (item.getEntityType() != WorkspaceEntity.EntityType.FILE) return;
                FileItem fileItem = (FileItem) item;
                if (isTransferActive(fileItem)) return;

                dlg = FileMenuBottomSheet.newInstance(detailsDialogs, fileItem, null, false);
                break;

            default:
                return;
        }

        // Both cases that reach this line have assigned dlg, so it is never unset here.
        dlg.show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
    }

    @Override
    public void injectComponent(PickerComponent component) {
        component.inject(this);

        super.injectComponent(component);
    }

    @Override
    public void onComponentInjected() {
        super.onComponentInjected();
        // Each ProgressLoader task on dataSource reports through these three callbacks, whatever
        // tag refreshContent gave it.
        dataSource.addListener(ProgressLoader.class, this::onOfflineFileChanged, this::onSyncStateChanged, this::onOfflineError);
    }

    private void onOfflineFileChanged(TaskTag taskTag, ProgressLoader.Result result) {
        showContent(result.items, true);
    }

    private void onSyncStateChanged(TaskTag taskTag, OneShotTaskConfig state) {
        // Each state from the task toggles the pull-to-refresh indicator, so it stays in step with
        // the running load.
        if (state.isLoading()) {
            getPresenter().showRefreshing();
        } else {
            getPresenter().hideRefreshing();
        }
    }

    private void onOfflineError(TaskTag taskTag, Throwable err, OneShotTaskConfig state) {
        onLoadFailed(taskTag, err);
    }

    @Override
    public void refreshContent(LoadMode mode) {
        // Only CACHE avoids a forced load; REFRESH, for example, gives forceRefresh true.
        boolean forceRefresh = (mode != LoadMode.CACHE);

        // A random tag per call makes every refresh a separate task rather than reusing an earlier
        // one.
        TaskTag tag = TaskTag.createWithRandomTag(ProgressLoader.class).setRetentionConfig(RetentionConfig.orientationChanged()).build();
        // Always asks for ALL_FILES in the current sort order, so a sort change takes effect on
        // the next refresh.
        dataSource.startTask(tag, ProgressLoader.createParams(forceRefresh, FileSyncService.SyncScope.ALL_FILES, getSortOrder()));
    }

    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType type) {
        super.onNetworkChanged(type);
        // Going OFFLINE reloads from cache; any other network type forces a refresh from the
        // server.
        if (type == NetworkMonitor.NetworkType.OFFLINE) {
            refreshContent(LoadMode.CACHE);
        } else {
            refreshContent(LoadMode.REFRESH);
        }
    }

    @Override
    public void loadData() {
        // Only cancels running ProgressLoader tasks; loading itself starts in refreshContent.
        dataSource.cancelTasksOf(ProgressLoader.class);
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        // The host is set before the observer is attached, so any dispatch from it finds
        // presenterBinder bound.
        presenterBinder.setHost(this);
        getViewModel(ActionDispatcher.class).getPendingAction().observe(this, presenterBinder::dispatch);
        // First load comes from cache, without forcing a refresh.
        refreshContent(LoadMode.CACHE);
    }

    @Override
    public void onMenuItemClick(int itemId, Bundle bundle, @NonNull WorkspaceItem... items) {
        // 262 and 263 are the ids SortMenuItems gives its sort and multi-select entries.
        switch (itemId) {
            case 136: // file details
                // Casts the first item to FileItem, so a non-file item here throws
                // ClassCastException.
                FileBottomSheet.newInstance(actionMenuHelper, (FileItem) items[0], false)
                        .show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
                break;
            case 262: // sort
                showSortDialog();
                break;

            case 263: // multi-select
                getPresenter().setSelectionMode(true);
                break;

            case 9:
                // Id 9 is passed on unchanged, with no extras, to the shared file action handler.
                getViewModel(FileActionPresenter.class).performActionWithoutExtras(itemId, items);
                break;

            default:
                // Any unhandled id goes to the superclass handler.
                super.onMenuItemClick(itemId, bundle, items);
                break;
        }
    }

    @Override
    public void onItemSelected(SelectableItem item) {
        // Reached from OfflineFilesPresenter.onItemAction; the item must be a FileItem, and action
        // 3 is sent for it.
        FileItem fileItem = (FileItem) item;
        getViewModel(FileActionPresenter.class).performActionWithoutExtras(3, fileItem);
    }

    @Override
    public void showConfirmation() {
        // Opened when the presenter handles the More options item.
        FolderMenuBottomSheet.newInstance(dialogFactory).show(getChildFragmentManager(), FolderMenuBottomSheet.class.getName());
    }

    @Override
    public String getKey() {
        // Fixed key, the same for every instance.
        return "OfflineFilesFragment";
    }
}
