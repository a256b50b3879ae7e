/*
 * Builds a tabbed search screen: a SearchView in a toolbar above a ViewPager whose pages come from
 * the bridge's tab registry. The constructor fills the pager adapter before any views exist.
 * bindViews then wires the search box, pager, tabs and back navigation once the layout is bound.
 * Text changes go to whichever query listener has been set. The soft keyboard opens when the
 * search box gains focus and is hidden when the views are unbound.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.AttachedTabsLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.lifecycle.ViewWrapper;
import app.search.SearchFragmentContract;
import app.search.SearchQueryHost;
import app.tabs.TabPagerAdapter;

import java.util.Map;

public class SearchContentViewWrapper extends ViewWrapper<SearchFragmentContract>
        implements SearchView.OnQueryTextListener {

    @BindView(R.id.search_input) public SearchView searchView;
    @BindView(R.id.tabs_layout) public AttachedTabsLayout tabs;
    @BindView(R.id.app_bar_layout) public AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.viewPager) public ViewPager viewPager;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    /**
     * This may be null; until it is set, every text change is reported as not handled.
     */
    public SearchQueryHost.QueryTextListener queryListener;

    public final InputMethodManager inputMethodManager;
    public final TabPagerAdapter adapter;

    public SearchContentViewWrapper(final SearchFragmentContract bridge, final TabPagerAdapter adapter) {
        super(bridge);
        this.adapter = adapter;
        final Context context = bridge.getContext();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Each registry entry is added with its key and factory, in the map's iteration order.
        for (final Map.Entry<String, TabPagerAdapter.TabFactory> entry : bridge.getTabRegistry()
                .getTabs()
                .entrySet()) {
            adapter.addTab(entry.getKey(), entry.getValue());
        }
    }

    private void showKeyboard(final View view, boolean shouldShow) {
        if (shouldShow) {
            // Losing focus does nothing here; the keyboard is hidden only in unbindViews.
            inputMethodManager.showSoftInput(view.findFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onNavigateBack(final View view) {
        bridge.close();
    }

    @Override
    public void bindViews(final View view) {
        super.bindViews(view);

        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> showKeyboard(v, hasFocus));
        // The focus listener is set before focus is requested, so gaining focus here opens the
        // keyboard when the screen appears.
        searchView.requestFocusFromTouch();
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);

        // With zero or one tab, for example a registry holding a single entry, the tab strip is
        // hidden and the pager shows that page alone.
        if (adapter.getCount() <= 1) {
            tabs.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returns true only when a listener exists and reports the text as handled; otherwise
        // SearchView treats the change as unhandled.
        return queryListener != null && queryListener.onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }

    @Override
    public void unbindViews() {
        // This runs before super.unbindViews, so the keyboard is closed with searchView's window
        // token while the view is still held.
        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), /*flags*/0);
        super.unbindViews();
    }

    public String getQuery() {
        // getQuery returns a CharSequence; toString turns the current text into a String.
        return searchView.getQuery().toString();
    }

    public void setQueryListener(SearchQueryHost.QueryTextListener textWatcher) {
        this.queryListener = textWatcher;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_search;
    }
}
