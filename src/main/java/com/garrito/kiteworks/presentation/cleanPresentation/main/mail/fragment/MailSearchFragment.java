/*
 * Runs a mail search screen: typed or submitted text goes to a view model shared with the
 * activity, and its paged results and load status come back through two observers that feed a list
 * adapter and a refresh spinner. Injection and adapter creation happen in onCreateReady, before
 * onViewReady attaches the adapter to the list and onViewStateRestoredReady registers the query
 * listener. The host router is found in onAttach and dropped in onDetach. Tapping a result saves
 * the mapped mail to the draft store and opens a details screen.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garrito.kiteworks.R;

import app.prefs.store.MailDraftStore;
import app.paging.LoadStatus;
import app.paging.PagedViewModel;
import adapter.list.ItemListAdapter;
import app.selection.item.SelectableItem;
import app.ui.fragment.base.LifecycleGuardFragment;
import app.ui.navigation2.ScreenProvider;
import app.push.listener.MessageListener;
import app.model.MailMessage;
import app.mapper.MailMapper;
import app.swipe.MailClickListener;
import app.swipe.SearchMailList;
import app.mail.viewmodel.MailSearchViewModel;
import app.mail.viewmodel.MailSearchViewModelFactory;
import app.menu.callback.MenuHostMarker;
import app.ui.common.FragmentUtils;

import java.util.List;

import javax.inject.Inject;

public class MailSearchFragment extends LifecycleGuardFragment implements
        SearchView.OnQueryTextListener,
        MenuHostMarker,
        MailClickListener,
        ItemListAdapter.LoadMoreListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.search_input)
    public SearchView searchView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.search_swipe_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    public MailSearchViewModelFactory
            viewModelFactory;
    @Inject
    public MailMapper mailMapper;
    @Inject
    public MailDraftStore
            tracker;
    /**
     * Fetched from the context in onAttach; it opens the keyboard when the search field gains
     * focus and hides it on scroll and on view teardown.
     */
    public InputMethodManager inputMethodManager;

    public SearchMailList adapter;
    public ScreenProvider<MessageListener> router;
    /**
     * Last non-empty query sent to the view model; it is reapplied to the adapter on every results
     * update.
     */
    public String query;

    public static InputMethodManager getInputMethodManager(MailSearchFragment fragment) {
        return fragment.inputMethodManager;
    }

    public static Fragment newInstance() {
        return new MailSearchFragment();
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        searchView.setOnQueryTextFocusChangeListener(this::onQueryFocusChanged);
        // Focusing the field fires the focus listener registered just above, so that listener must
        // be set first for the keyboard to open.
        searchView.requestFocusFromTouch();

        toolbar.setNavigationOnClickListener(this::navigateBack);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // hide the keyboard once the user starts dragging the results
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    searchView.clearFocus();
                    getInputMethodManager(MailSearchFragment.this).hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
            }
        });
        // Pull-to-refresh is off; the layout only shows a spinner, which onLoadStateChanged
        // drives.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onViewStateRestoredReady(Bundle savedInstanceState) {
        super.onViewStateRestoredReady(savedInstanceState);
        searchView.setOnQueryTextListener(this);
        // Reads back the text restored into the field so the adapter uses the same query as the
        // search box.
        query = searchView.getQuery().toString();
        adapter.setSearchQuery(query);
    }

    /**
     * Null states are ignored; the state's loading flag is passed on as isRefreshing.
     */
    private void onSearchResults(PagedViewModel.PagedState result) {
        if (result != null) {
            updateResults(result.getItems(), result.isLoading());
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends SelectableItem> void updateResults(
            List<T> items, boolean isRefreshing) {
        // The query is set again before the items so the adapter works from the latest text;
        // notifyDataSetChanged then redraws the whole list.
        adapter.setSearchQuery(query);
        adapter.setItems(items, isRefreshing);
        adapter.notifyDataSetChanged();
    }

    private void onLoadStateChanged(LoadStatus loadStatus) {
        if (loadStatus == null) {
            return;
        }

        // Any code other than 0, 1 or 2 leaves the spinner unchanged.
        switch (loadStatus.getCode()) {
            case 0: // loading
                swipeRefreshLayout.setRefreshing(true);
                break;

            case 1: // loaded
                swipeRefreshLayout.setRefreshing(false);
                break;

            case 2: // failed
                // On failure the adapter shows the general error title and hint, and the spinner
                // is stopped too.
                adapter.showError(getString(R.string.error_general_error_title),
                        getString(R.string.error_general_error_hint));
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    private void onQueryFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            inputMethodManager.showSoftInput(v.findFocus(),
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void navigateBack(View v) {
        router.newScreen().onBackPressed();
    }

    @Override
    public void onItemClick(MailMessage model) {
        Bundle params = new Bundle();
        // The mail is mapped and saved to the draft store; the details route then gets the message
        // key, the box and a fixed mode of 33 as arguments.
        tracker.saveMailEntity(mailMapper.toOutput(model));
        params.putString("mail_id", model.getMessageKey());
        params.putSerializable("box_type", model.getBox());
        params.putInt("mode", 33);
        router.newScreen().navigateWithArgs("details", params);
    }

    @Override
    public void onLoadMore() {
        // Called by the adapter when it needs more rows; the next page arrives through
        // onSearchResults like the first one.
        getViewModel(MailSearchViewModel.class).loadNextPage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The router is the nearest host that findHost resolves as a ScreenProvider; if none is
        // found, attaching fails with an exception, so the fragment cannot run without such a
        // host.
        router = FragmentUtils.findHost(this, ScreenProvider.class);

        if (router == null) {
            throw new RuntimeException(
                    "A parent class of MailTabsFragment should implement Router interface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the router is null, so navigateBack and onItemClick must not run past this
        // point.
        router = null;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text clears the list without sending a request, and query keeps its last non-empty
        // value.
        if (TextUtils.isEmpty(newText)) {
            adapter.clearItems();
        } else {
            MailSearchViewModel viewModel =
                    getViewModel(MailSearchViewModel.class);
            viewModel.search(newText);
            query = newText;
        }
        // Returning true marks the change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        getViewModel(MailSearchViewModel.class).search(query);
        this.query = query;
        return true;
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        // Injection must come first, because the factory, mapper and draft store are used here and
        // later.
        getComponent().mailComponent().inject(this);
        adapter = new SearchMailList(getContext(), this);
        adapter.setLoadMoreListener(this);
        MailSearchViewModel viewModel =
                getViewModelFromActivity(viewModelFactory, MailSearchViewModel.class);
        // Both observers are bound to this fragment's lifecycle, so they stop delivering once it
        // is destroyed.
        viewModel.observePagingState().observe(this, this::onSearchResults);
        viewModel.getLoadStatus().observe(this, this::onLoadStateChanged);
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mail_search, container, false);
    }

    @Override
    public void onDestroyReady() {
        FragmentManager manager = getFragmentManager();

        // The search state is reset only when the fragment is really leaving; if the manager has
        // saved state, as during a configuration change, the activity-scoped results are kept.
        if (manager != null && !manager.isStateSaved()) {
            getViewModel(MailSearchViewModel.class).resetState();
        }

        super.onDestroyReady();
    }

    @Override
    public void onDestroyViewReady() {
        // The token is null once the view has left its window, and then there is no keyboard to
        // hide.
        IBinder token = searchView.getWindowToken();
        if (token != null) {
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
        super.onDestroyViewReady();
    }

}
