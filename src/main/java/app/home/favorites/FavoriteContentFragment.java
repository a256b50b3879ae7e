/*
 * Shows favorite folders page by page in a tab, on top of ExpiringContentFragment and
 * RecentFilesPresenter. newInstance stores two flags that createPresenter reads back to configure
 * the row adapter and the presenter. After injection, a listener on dataSource routes
 * ContentLoader pages, load state and errors into the list. refreshContent starts the loader under
 * a fixed tag, loadData cancels it, and results reach the screen only through that listener.
 */
package app.home.favorites;

import android.os.Bundle;

import com.garrito.kiteworks.R;

import app.di.injector.folder.PickerComponent;
import app.file.ContentLoader;
import app.file.LoadMode;
import app.files.sortmenu.SortMenuFragment;
import app.files.sortmenu.SortMenuItems;
import app.home.favorites.list.FavoritesEmptyItemAdapter;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.retention.RetentionConfig;
import app.tabs.TabPage;
import app.task.core.TaskTag;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTaskConfig;
import app.ui.common.DeviceUtils;
import files.content.folder2.ExpiringContentFragment;
import h.a.b.h.b.n.recent.RecentFilesPresenter;
import h.a.b.h.b.n.recent.RecentFilesView;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorite folders tab (home and content picker). The folders come page by page from ContentLoader
 * (GET favorites); a tapped folder opens through the host's routing like any other folder list.
 */
public class FavoriteContentFragment extends ExpiringContentFragment<RecentFilesPresenter>
        implements RecentFilesView, TabPage {

    /**
     * pickerEnabled makes the rows selectable (the picker); searchEnabled shows the search action.
     */
    public static FavoriteContentFragment newInstance(boolean pickerEnabled, boolean searchEnabled) {
        // The flags live in the arguments Bundle, so they survive recreation of the fragment; the
        // keys must match the reads in createPresenter.
        Bundle args = new Bundle();
        args.putBoolean("picker_enabled", pickerEnabled);
        args.putBoolean("search_enabled", searchEnabled);
        FavoriteContentFragment fragment = new FavoriteContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecentFilesPresenter createPresenter() {
        // Expects arguments set as newInstance sets them; a key that is absent reads as false.
        boolean pickerEnabled = getArguments().getBoolean("picker_enabled");
        boolean searchEnabled = getArguments().getBoolean("search_enabled");
        WorkspaceSourcesAdapter adapter = new WorkspaceSourcesAdapter(getContext(),
                DeviceUtils.isTablet(requireContext()), true, pickerEnabled, true,
                R.string.homeContent_favoriteEmptyItemTitle, -1, null);
        // searchEnabled goes only to the presenter, and pickerEnabled only to the adapter.
        RecentFilesPresenter presenter = new RecentFilesPresenter(this, adapter, false, searchEnabled);
        // Registered after the presenter's rows, so the favorites empty state replaces the generic one.
        adapter.registerFactory(new FavoritesEmptyItemAdapter(1004, R.string.homeContent_favoriteEmptyItemTitle,
                R.string.homeContent_favoriteEmptyItemMessage, R.string.homeContent_goToFiles, this::onFilesButtonClick));
        return presenter;
    }

    @Override
    public void injectComponent(PickerComponent component) {
        // Injects this class's fields before handing the component on to the superclass.
        component.inject2(this);
        super.injectComponent(component);
    }

    @Override
    public void onComponentInjected() {
        super.onComponentInjected();
        // Every ContentLoader task this fragment starts reports back through these three methods:
        // one for a page, one for a state change and one for a failure.
        dataSource.addListener(ContentLoader.class, this::onFavoritesLoaded, this::onLoadState, this::onLoadError);
    }

    private void onFavoritesLoaded(TaskTag tag, PaginationOutput<FolderItem> page) {
        // Copies the page into a new list of the supertype WorkspaceItem, so the page's own list
        // is not modified.
        List<WorkspaceItem> folders = new ArrayList<>(page.getOutput());
        showContent(folders, page.isDataLoaded());
    }

    private void onLoadState(TaskTag tag, PaginationTaskConfig config) {
        // Spinner rules: a running initial load shows it, a load-more leaves it as it is, and
        // anything else hides it. For example, isLoading true with isInitialLoad false and
        // isLoadingMore false hides it.
        if (config.isLoading() && config.isInitialLoad()) {
            getPresenter().showRefreshing();
        } else if (!config.isLoadingMore()) {
            getPresenter().hideRefreshing();
        }
    }

    private void onLoadError(TaskTag tag, Throwable error, PaginationTaskConfig config) {
        // The config is not used; only the tag and the error are passed on.
        onLoadFailed(tag, error);
    }

    @Override
    public void refreshContent(LoadMode mode) {
        // The tag name is fixed, so each refresh starts a task under the same name. The sort order
        // is read each time refresh runs.
        TaskTag tag = TaskTag.createWithTag("favorite_folders", ContentLoader.class)
                .setRetentionConfig(RetentionConfig.orientationChanged())
                .build();
        dataSource.startTask(tag, ContentLoader.createParams(mode, getSortOrder()));
    }

    @Override
    public void loadData() {
        // Only cancels running ContentLoader tasks; loading itself starts in refreshContent.
        dataSource.cancelTasksOf(ContentLoader.class);
    }

    @Override
    public void showDialog() {
        SortMenuFragment.newInstance(new SortMenuItems(true))
                .show(getChildFragmentManager(), SortMenuFragment.class.getName());
    }

    @Override
    public String getKey() {
        return "FavoriteContentFragment";
    }

    @Override
    public int getTitleRes() {
        return R.string.homeContent_tab_headerFavorites;
    }
}
