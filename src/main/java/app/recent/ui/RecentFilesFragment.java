/*
 * Shows the recent-files tab, either as a normal list or as a file picker, by tying a
 * RecentFilesPresenter and RecentEmptyStateModel to a RecentsViewModel. Flags from newInstance are
 * read in createPresenter, onCreateReady obtains the view models and attaches the action routers,
 * and onViewReady observes the loaded items and the view state. Each loaded list goes through
 * onItemsLoaded into the presenter and the empty-state check. In picker mode the shared
 * ContentPickerViewModel receives selection changes and also pushes its selection back into the
 * list. Menu and item actions are routed by numeric action id to ActionDispatcher,
 * FileActionPresenter or bottom sheets.
 */
package app.recent.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.analytics.headers.ServerName;
import app.analytics2.AnalyticsTracker;
import app.di.injector.folder.PickerComponent;
import app.file.LoadMode;
import app.file.actions.ActionDispatcher;
import app.file.actions.FileActionPresenter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.mapper.FileSystemMetaDataMapper;
import app.model.FileItem;
import app.model.MainNavigationModel;
import app.model.WorkspaceItem;
import app.progress.loader.ProgressLoader;
import app.selection.item.SelectableItem;
import app.storage.files2.FileStorage;
import app.swipe.SwipeBackgroundItem;
import app.tabs.TabPage;
import app.menu.sheet.BaseBottomSheetFragment;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.files.sortmenu.SortMenuFragment;
import app.files.sortmenu.SortMenuItems;
import app.ui.bottomsheet.multiselect.RecentsMenuBottomSheet;
import app.ui.bottomsheet.multiselect.RecentsMenuBuilder;
import app.ui.common.DeviceUtils;
import app.ui.menu.file.FileBottomSheet;
import app.workspace.picker.ContentPickerViewModel;
import app.workspace.picker.ContentPickerViewModelFactory;
import files.content.folder2.ExpiringContentFragment;
import sheet.action.ActionSheetFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecentFilesFragment extends ExpiringContentFragment<RecentFilesPresenter> implements RecentFilesListener, TabPage {

    /**
     * Assigned from the picker_enabled argument in createPresenter and false until then, so every
     * picker branch below relies on createPresenter having run.
     */
    public boolean pickerEnabled;
    /**
     * Holds the full list from the last onItemsLoaded, not the user's selection.
     * onSelectionChanged passes it as the first argument of updateSelection.
     */
    public List<WorkspaceItem> selectedItems = new ArrayList<>();

    public ServerName tracker;
    public AnalyticsTracker fileRepository;
    public ContentPickerViewModelFactory workspaceProvider;
    public FileRouter lifecycleHandler;
    public FolderContentListPresenter menuHandler;
    public FileMenu fileActions;
    public RecentsMenuBuilder pickerSelection;
    public FileStorage viewSetter;
    public FileSystemMetaDataMapper filterCallback;
    public RecentsViewModelFactory viewModelProvider;

    /**
     * Created in onCreateReady only in picker mode and null otherwise; each use is guarded by
     * pickerEnabled.
     */
    public ContentPickerViewModel contentPickerViewModel;
    public RecentsViewModel recentViewModel;

    private void trackRecentScreen(){
        tracker.setValue("recent");
    }

    private void showItems(List result) {
        getPresenter().setSelectedItems(result);
    }

    public static RecentFilesFragment newInstance(boolean filePicker, boolean searchEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("picker_enabled", filePicker);
        args.putBoolean("search_enabled", searchEnabled);
        RecentFilesFragment fragment = new RecentFilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle args) {
        super.onViewReady(view, args);

        visibilityHelper.addVisibleCallback(this::trackRecentScreen);
        // Only in picker mode is the picker's selection mirrored into this list whenever it
        // changes. Items and view state are observed in every mode, bound to the view lifecycle.
        if (pickerEnabled) {
            contentPickerViewModel.getSelectedFiles().observe(getViewLifecycleOwner(), this::showItems);
        }
        recentViewModel.getItems().observe(getViewLifecycleOwner(),this::onItemsLoaded);
        recentViewModel.getViewState().observe(getViewLifecycleOwner(),this::handleEvent);
    }

    @Override
    public RecentFilesPresenter createPresenter() {
        pickerEnabled = getArguments().getBoolean("picker_enabled");
        boolean searchEnabled = getArguments().getBoolean("search_enabled");
        SwipeBackgroundItem swipeBackgroundItem = new SwipeBackgroundItem(R.color.green, R.drawable.ic_action_remove_from_list, R.string.swipe_action_recent);
        // The model's search flag is a literal true, so the presenter's searchAllowed is always
        // true. The search_enabled argument reaches only the presenter, where it controls the
        // search menu item. pickerEnabled is passed as both canDelete and allowDelete, and
        // editable is true only on tablets.
        RecentEmptyStateModel model = new RecentEmptyStateModel(getContext(), DeviceUtils.isTablet(requireContext()), true, v -> {
            onFilesButtonClick(v);
        }, pickerEnabled, true, pickerEnabled, swipeBackgroundItem);
        model.setBusy(pickerEnabled);
        model.setProgressTracker(viewSetter);
        model.setLoader(filterCallback);
        return new RecentFilesPresenter(this, model, pickerEnabled,searchEnabled);
    }

    @Override
    public void onItemsSelected(int actionId, WorkspaceItem... items) {
        // 3223 opens the recents menu for items[0], so items must not be empty. It acts only on a
        // file with no active transfer; folders and busy files are ignored.
        if (actionId == 3223) {
            if (items[0].getEntityType() == WorkspaceEntity.EntityType.FILE) {
                FileItem file = (FileItem) items[0];
                if(!isTransferActive(file)){
                    RecentsMenuBottomSheet.newInstance(pickerSelection,file,null, false)
                            .show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
                }
            }
        } else if (actionId == 32) {
            ActionSheetFragment.withItems(actionMenuItems, items)
                    .show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
        }
    }

    public final void handleEvent(RecentsViewModel.ViewState state) {
        // Only the Idle state is handled, by hiding refreshing; any other state is ignored.
        if(state instanceof RecentsViewModel.ViewState.Idle){
           getPresenter().hideRefreshing();
        }
    }

    @Override
    public void onComponentInjected() {
        super.onComponentInjected();
    }


    public final void onItemsLoaded(List<FileItem> items) {
        // A null list is ignored. Rebuilding the options menu lets the presenter's
        // onCreateOptionsMenu update the more item for the new count. In picker mode the picker's
        // current selection is then applied again to the new list.
        if(items==null){
            return;
        }
        updateEmptyState(items);
        getPresenter().setItems(items);
        getActivity().invalidateOptionsMenu();
        if (pickerEnabled) {
            getPresenter().setSelectedItems(contentPickerViewModel.getSelectedFiles().getValue());
        }
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    public final void updateEmptyState(List<FileItem> items) {
        // An empty list on the active tab with refresh enabled switches navigation mode to 3 and
        // turns refresh off. A second empty load in a row therefore does nothing until refresh is
        // enabled again.
        if (items.isEmpty() && tabViewModel.isActive() && tabViewModel.isRefreshEnabled()) {
            MainNavigationModel navigationModel = MainNavigationModel.ModelFactory.create(builder -> {
                builder.setMainNavigationMode(3);
                return null;
            });
            tabViewModel.setTabState(navigationModel);
            tabViewModel.setRefreshEnabled(false);
        }
    }


    /**
     * Function used to inject dependencies using dagger.
     *
     * @param component to injected
     */
    @Override
    public void injectComponent(PickerComponent component) {
        // Fields are filled before super.injectComponent runs.
        component.inject(this);
        super.injectComponent(component);
    }

    /**
     * Function used to handle updating Events.
     *
     * @param event to handle
     */
    @Override
    public void refreshContent(LoadMode event) {
        // A null event is ignored. CACHE calls loadRecents and REFRESH calls refresh, and both are
        // skipped while recentViewModel is still unset before onCreateReady.
        if (event == null) {
            return;
        }
        switch(event) {
            case REFRESH:
                if(recentViewModel!=null) {
                    recentViewModel.refresh();
                }
                break;
            case CACHE:
                if(recentViewModel!=null) {
                    recentViewModel.loadRecents();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(SelectableItem item) {
        // The action reaches lifecycleHandler through the pending-action observer set up in
        // onCreateReady. The item must be a FileItem, or the cast throws.
        getViewModel(ActionDispatcher.class).performActionWithoutExtras(132, (FileItem) item);
    }

    @Override
    public void showDialog() {
        SortMenuFragment.newInstance(new SortMenuItems(false)).show(getChildFragmentManager(), SortMenuFragment.class.getName());
    }

    @Override
    public void loadData() {
        dataSource.cancelTasksOf(ProgressLoader.class);
    }

    @Override
    public void onFolderChanged(FileItem item) {
        getViewModel(ActionDispatcher.class).performActionWithoutExtras(131, item);
    }


    @Override
    public void onCreateReady(@Nullable Bundle arguments) {
        super.onCreateReady(arguments);
        refreshContent(null);
        if (pickerEnabled) {
            contentPickerViewModel = getViewModelFromActivity(workspaceProvider, ContentPickerViewModel.class);
        }
        // Each router gets its host before its pending-action stream is observed, so a dispatched
        // action finds the host already set.
        lifecycleHandler.setHost(this);
        getViewModel(ActionDispatcher.class).getPendingAction().observe(this, lifecycleHandler::dispatch);

        menuHandler.setHost(this);
        getViewModel(FileActionPresenter.class).getPendingAction().observe(this, menuHandler::dispatch);
        // Fragment-scoped and assigned last; onViewReady observes it, so this must run first.
        recentViewModel = getViewModelFromFragment(viewModelProvider, RecentsViewModel.class);
    }

    @Override
    public void onMenuItemClick(int actionId, Bundle data, @NonNull WorkspaceItem... items) {
        // Cases 136 and 138 read items[0] as a FileItem, so items must hold at least one file.
        // Unmatched ids go to the superclass.
        switch (actionId) {
            case 9:
                getViewModel(FileActionPresenter.class).performActionWithoutExtras(actionId, items);
                break;
            case 263:
                getPresenter().setSelectionMode(true);
                break;
            case 262:
                showSortDialog();
                break;
            case 136: // Context File Menu
                FileBottomSheet.newInstance(fileActions, (FileItem) items[0],false).show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
                break;
            case 138:
                getViewModel(ActionDispatcher.class).performAction(actionId, data, (FileItem) items[0]);
                break;
            default:
                super.onMenuItemClick(actionId, data, items);
                break;
        }
    }

    @Override
    public void onPositive(int actionId, Bundle arguments) {
        super.onPositive(actionId, arguments);
        // The superclass handles the confirmation first. For 138 the dialog arguments then go to
        // ActionDispatcher, pairing with the 138 case in onMenuItemClick.
        if (actionId == 138) {
            getViewModel(ActionDispatcher.class).confirmActionWithExtras(actionId, arguments);
        }
    }


    @Override
    public String getKey() {
        return "RecentFilesFragment";
    }

    @Override
    public int getTitleRes() {
        return R.string.homeContent_tab_headerRecent;
    }

    @Override
    public void onSelectionChanged(Collection<? extends SelectableItem> items) {
        // Each item is cast to WorkspaceItem, so any other type throws. Only picker mode forwards
        // the full loaded list and the current selection.
        List<WorkspaceItem> currentSelection = new ArrayList<>(items.size());
        for (SelectableItem item : items) {
            currentSelection.add((WorkspaceItem) item);
        }
        if(pickerEnabled) {
            contentPickerViewModel.updateSelection(selectedItems, currentSelection);
        }
    }
}
