/*
 * Binds the search tab layout and turns query text and load-more events into calls on the
 * SearchTabView bridge. It also exposes the list and refresh-indicator methods the fragment
 * drives.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search.tabs;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.CustomSwipeRefreshLayout;

import app.model.WorkspaceItem;
import workspace.row.info.SearchResultsList;
import app.search.SearchQueryHost;
import app.search.tab.SearchTabView;
import adapter.list.ItemListAdapter;
import app.lifecycle.ViewWrapper;

import java.util.List;

public class BaseSearchTabFragmentViewWrapper extends ViewWrapper<SearchTabView>
        implements SearchQueryHost.QueryTextListener, ItemListAdapter.LoadMoreListener {

    @BindView(R.id.search_content_list) public RecyclerView searchContentList;

    @BindView(R.id.search_swipe_layout) public CustomSwipeRefreshLayout searchSwipeLayout;

    /**
     * Created by the fragment. The constructor gives it the bridge's search sections and makes
     * this wrapper its load-more listener.
     */
    @NonNull public final SearchResultsList adapter;

    public BaseSearchTabFragmentViewWrapper(SearchTabView bridge, @NonNull SearchResultsList adapter) {
        super(bridge);
        this.adapter = adapter;
        adapter.addSearchSections(bridge);
        adapter.setLoadMoreListener(this);
    }

    @Override public int getLayoutId() { return R.layout.fragment_search_layout; }

    @Override public void bindViews(View view) {
        super.bindViews(view);

        searchContentList.setAdapter(adapter);
        // Turns off the pull gesture, so the indicator is driven only by showRefreshing and
        // hideRefreshing.
        searchSwipeLayout.setEnabled(false);
    }

    // empty query clears the results; otherwise the query is passed on to the tab
    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text clears the rows and cancels the search right away. Other text goes through
        // the fragment's delayed search.
        if (TextUtils.isEmpty(newText)) {
            adapter.clearItems();
            bridge.onSearchCleared();

        } else {
            bridge.onSearchQueryChanged(newText);
        }
        return true;
    }

    // scrolled near end of list; load the next page
    @Override
    public void onLoadMore() {
        // The fragment requests the next page of its current query.
        bridge.loadNextPage();
    }

    public void resetAdapter() {
        adapter.clearItems();
    }

    public void hideRefreshing() {
        searchSwipeLayout.setRefreshing(false);
    }

    public void showResults(List<WorkspaceItem> results, boolean loadedAll) {
        adapter.setItems(results, loadedAll);
    }

    public void showRefreshing() {
        searchSwipeLayout.setRefreshing(true);
    }
}
