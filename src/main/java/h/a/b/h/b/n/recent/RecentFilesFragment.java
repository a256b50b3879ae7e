/*
 * Shows the recent-items list and wires it to its data and actions. After injection fills the
 * public fields, onActivityCreatedReady gets RecentFilesViewModel and observes its folder list,
 * handing each list to the presenter. It then connects fileRouter to the pending actions of the
 * shared ActionDispatcher and calls refreshContent to start loading. The presenter is built from
 * the two flags that newInstance stores in the arguments. Item and menu callbacks open bottom
 * sheets or the sort menu, or forward to the presenter, the dispatcher or the superclass.
 */
package h.a.b.h.b.n.recent;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.analytics2.AnalyticsTracker;
import app.analytics.headers.ServerName;
import file.transfer.FolderListLoader;
import app.di.injector.folder.PickerComponent;
import app.file.LoadMode;
import app.progress.loader.ProgressLoader;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.mapper.FolderMapper;
import app.folder.list.presenter.FileRouter;
import app.menu.sheet.BaseBottomSheetFragment;
import app.tabs.TabPage;
import app.recent.ui.RecentEmptyStateModel;
import app.files.sortmenu.SortMenuFragment;
import app.files.sortmenu.SortMenuItems;
import files.content.folder2.ExpiringContentFragment;
import app.file.actions.ActionDispatcher;
import app.ui.menu.file.FileBottomSheet;
import sheet.action.ActionSheetFragment;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.ui.common.DeviceUtils;

import java.util.List;

public class RecentFilesFragment
        extends ExpiringContentFragment<RecentFilesPresenter>
        implements RecentFilesView, TabPage {

    public static final String TAG = RecentFilesFragment.class.getName();
    /**
     * Set by injection; trackRecentScreen writes into it, so it must be injected before that
     * posted task runs.
     */
    public ServerName screenName;
    public AnalyticsTracker analyticsTracker;
    public FileMenu itemActions;
    public FolderListLoader folderListLoader;
    public FolderMapper folderMapper;
    public RecentFilesViewModelProvider viewModelFactory;
    public FileRouter fileRouter;
    /**
     * Assigned in onActivityCreatedReady; refreshContent calls loadRecent on it, so it has to be
     * assigned before any refresh.
     */
    public RecentFilesViewModel recentFilesViewModel;

    /**
     * Stores fileActionsPossible under "picker_enabled" and navigationPossible under
     * "search_enabled"; createPresenter reads the same keys back, so both places must change
     * together. Keeping the flags in the arguments bundle lets them survive the framework
     * recreating the fragment.
     */
    public static RecentFilesFragment newInstance(boolean fileActionsPossible, boolean navigationPossible) {
        Bundle args = new Bundle();
        args.putBoolean("picker_enabled", fileActionsPossible);
        args.putBoolean("search_enabled", navigationPossible);
        RecentFilesFragment fragment = new RecentFilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        // Posted to the handler so the screen name is written after onViewReady has returned, not
        // during it.
        handler.post(this::trackRecentScreen);
    }


    private void trackRecentScreen() {
        screenName.setValue("recent");
    }

    private void showRecentFiles(List<FolderItem> items) {
        getPresenter().setFiles(items);
    }

    @Override
    public RecentFilesPresenter createPresenter() {

        // getArguments() is null unless the fragment was made through newInstance, so these reads
        // depend on that path.
        boolean fileActionsPossible = getArguments().getBoolean("picker_enabled");
        boolean navigationPossible = getArguments().getBoolean("search_enabled");
        // fileActionsPossible feeds two of the state model's flags, and the empty state gets
        // this::onFilesButtonClick as its button handler.
        RecentEmptyStateModel stateModel = new RecentEmptyStateModel(
                getContext(),
                DeviceUtils.isTablet(getContext()),
                false,
                this::onFilesButtonClick,
                fileActionsPossible,
                false,
                fileActionsPossible,
                null);
        // navigationPossible becomes the presenter's searchEnabled, which decides whether the
        // search menu item is visible.
        return new RecentFilesPresenter(this, stateModel, false, navigationPossible);
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public int getTitleRes() {
        return R.string.homeContent_tab_headerRecent;
    }

    @Override
    public void refreshContent(@Nullable LoadMode mode) {
        // The mode argument is ignored: every refresh asks the view model for the same first page,
        // and the result comes back through the folder-list observer set up in
        // onActivityCreatedReady.
        recentFilesViewModel.loadRecent();
    }

    @Override
    public void showDialog() {

        // Uses the child fragment manager so the sort menu belongs to this fragment, tagged with
        // its class name.
        SortMenuFragment.newInstance(new SortMenuItems(true))
                .show(getChildFragmentManager(), SortMenuFragment.class.getName());
    }

    @Override
    public void loadData() {
        // Only cancels running ProgressLoader tasks of dataSource; loading itself is started by
        // refreshContent.
        dataSource.cancelTasksOf(ProgressLoader.class);
    }

    @Override
    public void onFolderChanged(FileItem item) {
        // Hands the single item to the shared ActionDispatcher under action id 131; its pending
        // actions reach fileRouter through the observer registered in onActivityCreatedReady.
        getViewModel(ActionDispatcher.class).performActionWithoutExtras(131, new FileItem[]{item});
    }

    @Override
    public void onItemsSelected(int actionId, WorkspaceItem... items) {
        DialogFragment dialog = null;

        // Id 3223 looks only at the first item and needs a non-empty array; id 32 passes every
        // item to an action sheet; any other id leaves dialog null and shows nothing.
        switch (actionId) {
            case 3223:
                // The sheet opens only for a FILE entity with no active transfer; the cast inside
                // isTransferActive runs only after the type check passes, because && stops at the
                // first false.
                if(items[0].getEntityType() == WorkspaceEntity.EntityType.FILE
                        && !isTransferActive((FileItem) items[0])) {
                    dialog = FileBottomSheet.newInstance(itemActions, ( FileItem ) items[ 0 ] , false );
                }
                break;

            case 32:
                dialog = ActionSheetFragment.withItems(actionMenuItems, items);
                break;
        }

        if(dialog != null) {
            dialog.show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
        }
    }

    @Override
    public void onActivityCreatedReady(@Nullable Bundle savedInstanceState) {
        super.onActivityCreatedReady(savedInstanceState);
        // recentFilesViewModel must be assigned before loadData(null) below, because loadData calls
        // loadRecent on it.
        recentFilesViewModel = getViewModelFromFragment(viewModelFactory, RecentFilesViewModel.class);
        // Observed with the view's lifecycle owner, so list updates stop when the view is
        // destroyed.
        recentFilesViewModel.getFolderList().observe(getViewLifecycleOwner(),
                files -> showRecentFiles(files));
        // The host is set before pending actions are observed, so an action delivered at once
        // already has a host.
        fileRouter.setHost(this);
        getViewModel(ActionDispatcher.class).getPendingAction()
                .observe(getViewLifecycleOwner(), fileRouter::dispatch);
        // Started last, once the observer is in place; refreshContent triggers loadRecent on the
        // view model assigned above.
        refreshContent(null);
    }

    @Override
    public void injectComponent(PickerComponent component) {
        // Fills this fragment's fields before the superclass does its own injection; the lifecycle
        // callbacks above read these fields.
        component.inject(this);
        super.injectComponent(component);
    }

    @Override
    public void onMenuItemClick(int menu, Bundle bundle, @NonNull WorkspaceItem... items) {
        // 262 calls onResult with no data, 263 switches the presenter into selection mode, and
        // every other id goes to the superclass.
        switch (menu) {
            case 262:
                onResult(null);
                break;
            case 263:
                getPresenter().setSelectionMode(true);
                break;
            default:
                super.onMenuItemClick(menu, bundle, items);
                break;
        }
    }

}
