/*
 * Search screen that shows one or two search tabs and forwards their navigation to its host. A
 * static factory stores the filter, an optional folder and a picker flag in the arguments.
 * getTabRegistry reads them on its first call, sends one analytics event, builds the tabs and then
 * returns that same registry on later calls. onAttach must find a ContentRoutingCallback host
 * before navigate or navigateWithArgs run, and the options menu stays hidden from onViewReady
 * until onDestroyViewReady.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.search.SearchContentViewWrapper;
import com.garrito.kiteworks.presentation.cleanPresentation.search.tabs.ContentPickerSearchTabFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.search.tabs.FolderSearchTabFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.search.tabs.GlobalSearchTabFragment;

import app.analytics2.AnalyticsTracker;
import app.di.screens.search.SearchComponent;
import app.events.FileFilter;
import files.content.routing.ContentRoutingCallback;
import app.mapper.FolderMapper;
import app.model.FolderItem;
import app.session.prefs.UserSession;
import app.tabs.TabPagerAdapter;
import app.tabs.TabsBuilder;
import app.ui.common.FragmentUtils;
import app.ui.fragment.base.ComponentFragment;

public class SearchFragment extends ComponentFragment<SearchContentViewWrapper, SearchComponent> implements SearchFragmentContract, ContentRoutingCallback {
    public FolderMapper folderMapper;
    public AnalyticsTracker analyticsTracker;
    /**
     * Supplies the source id and role name reported when the search has no folder.
     */
    public UserSession userSession;

    /**
     * Plain field, not saved in a Bundle, so a new fragment instance builds its tabs and reports
     * analytics again.
     */
    public TabsBuilder tabRegistry;
    /**
     * Set in onAttach to the host found by FragmentUtils.findHost; navigate and navigateWithArgs
     * forward to it, so they must run after attach.
     */
    public ContentRoutingCallback searchListener;

    public SearchFragment() {
    }

    /**
     * Registers tabs in the order added. A picker search gets only the content picker tab and
     * ignores any folder; otherwise a non-null folder adds a folder tab first, and the global tab
     * always follows. Example: newFolderInstance yields FolderSearch then GlobalSearch, and
     * newGlobalInstance yields GlobalSearch alone. Each tab is passed as a lambda, so its fragment
     * is built when TabsBuilder calls it, not here.
     */
    public final void addSearchTabs(TabsBuilder registry,
                                    boolean isPicker,
                                    @Nullable FolderItem folder,
                                    @NonNull FileFilter fileFilter) {
        if (isPicker) {
            registry.addTab(ContentPickerSearchTabFragment.TAG, () ->
                    ContentPickerSearchTabFragment.newInstance(fileFilter)
            );
        } else {
            if (folder != null) {
                registry.addTab(FolderSearchTabFragment.TAG, () ->
                        FolderSearchTabFragment.newInstance(folder, fileFilter)
                );
            }
            registry.addTab(GlobalSearchTabFragment.TAG, () ->
                    GlobalSearchTabFragment.newInstance(fileFilter)
            );
        }
    }

    /**
     * Picker flag set and no folder, so getTabRegistry reports the session source and builds only
     * the content picker tab.
     */
    public static SearchFragment newPickerInstance(FileFilter fileFilter) {
        Bundle args = new Bundle();
        args.putSerializable("arg_search_type", fileFilter);
        args.putBoolean("arg_search_picker", true);

        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(args);
        return searchFragment;
    }

    /**
     * The picker flag is left unset, which Bundle.getBoolean reads as false, so the folder and
     * global tabs are built and the folder id is reported.
     */
    public static SearchFragment newFolderInstance(FolderItem folderItem, FileFilter fileFilter) {
        Bundle args = new Bundle();
        args.putParcelable("arg_search_folder", folderItem);
        args.putSerializable("arg_search_type", fileFilter);

        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(args);
        return searchFragment;
    }

    /**
     * No folder and no picker flag: one global tab, with the session source reported.
     */
    public static SearchFragment newGlobalInstance(FileFilter fileFilter) {
        Bundle args = new Bundle();
        args.putSerializable("arg_search_type", fileFilter);

        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Hides this fragment's menu items while the search view is shown.
        setMenuVisibility(false);
    }

    @Override
    public String getQueryText() {
        return getPresenter().getQuery();
    }

    @Override
    public void onFolderChanged(@Nullable FolderItem folderItem) {
    }

    @Override
    public SearchComponent createComponent() {
        // Builds the search subcomponent from the parent component, passing in the handlers made
        // by createErrorHandler and createResultHandler.
        return getComponent()
                .searchComponentBuilder()
                .setNetworkModule(createErrorHandler())
                .setStorageModule(createResultHandler())
                .build();
    }

    @Override
    public void setQueryListener(SearchQueryHost.QueryTextListener query) {
        getPresenter().setQueryListener(query);
    }

    @NonNull
    @Override
    public SearchContentViewWrapper createPresenter() {
        // The pager adapter uses the child fragment manager, so the tab fragments belong to this
        // fragment rather than to the activity.
        return new SearchContentViewWrapper(this, new TabPagerAdapter(getContext(), getChildFragmentManager()));
    }

    @Override
    public void injectComponent(SearchComponent component) {
        component.inject(this);
    }

    @Override
    public void navigateWithArgs(@NonNull String route, @Nullable Bundle args) {
        searchListener.navigateWithArgs(route, args);
    }

    @Override
    public void navigate(@NonNull String route) {
        searchListener.navigate(route);
    }

    @Override
    public TabsBuilder getTabRegistry() {
        // Tabs are built once and reused afterwards.
        if (tabRegistry != null) {
            return tabRegistry;
        }

        // Requires the arguments set by one of the static factories; a fragment created without
        // them fails here.
        FileFilter fileFilter = (FileFilter) getArguments().getSerializable("arg_search_type");
        FolderItem searchItem = getArguments().getParcelable("arg_search_folder");
        boolean isPicker = getArguments().getBoolean("arg_search_picker");

        // Analytics fires only on the first build, because later calls return early. A folder
        // search reports the folder id; otherwise the session source id is used. The workspace or
        // role name may be null. analyticsTracker and userSession must be injected before this point.
        if (searchItem != null) {
            String workspaceName = searchItem.getWorkspace() != null ? searchItem.getWorkspace().getUserEmail() : null;
            analyticsTracker.trackFolderEvent("file_ops_search", searchItem.getId(), workspaceName);
        } else {
            SourceEntity sourceEntity = userSession.getSource();
            String rootName = sourceEntity.getUserRoleEntry() != null ? sourceEntity.getUserRoleEntry().getName() : null;
            analyticsTracker.trackFolderEvent("file_ops_search", sourceEntity.getId(), rootName);
        }

        tabRegistry = new TabsBuilder();
        addSearchTabs(tabRegistry, isPicker, searchItem, fileFilter);
        return tabRegistry;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        searchListener = FragmentUtils.findHost(this, ContentRoutingCallback.class);

        // Without such a host no navigation could be forwarded, so attaching fails at once instead
        // of on the first navigate call.
        if (searchListener == null) {
            throw new RuntimeException("Parent class must implement SearchRequesterCallback.class interface");
        }
    }

    @Override
    public void onDestroyViewReady() {
        super.onDestroyViewReady();
        // Restores the menu hidden in onViewReady.
        setMenuVisibility(true);
    }
}
