/*
 * Base class for screens that list workspace items. It binds a RecyclerView and a swipe-to-refresh
 * layout, hands the list to an adapter, and forwards the adapter's load-more, selection and
 * selection-mode events to the bridge. bindViews must run before the setup helpers, because they
 * use the bound views. While action mode is open, the send item is cached and shown or hidden
 * after each selection change according to a FolderAwareFilter state. Action buttons pass the
 * selected items to the bridge together with a numeric code. Subclasses supply initContent and may
 * override getEmptyView and onItemAction.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base;

import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garrito.kiteworks.R;

import app.platform.NetworkMonitor.NetworkType;
import app.actionmode.callback.ActionModeItemListener;
import app.folder.filter.state.SendRule;
import app.filter.workspace.FolderAwareFilter;
import app.lifecycle.ViewWrapper;
import app.selection.adapter.SelectionListener;
import adapter.list.ItemListAdapter;
import app.selection.item.SelectableItem;
import adapter.swipe.SwipeController;
import app.model.QueueItem;
import app.model.WorkspaceItem;
import app.files.content.fragment.ContentBridge;
import app.ui.common.DeviceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseContentWrapper<Adapter extends ItemListAdapter, Bridge extends ContentBridge>
        extends ViewWrapper<Bridge> implements ItemListAdapter.LoadMoreListener,
        SelectionListener, ActionModeItemListener {

    @BindView(R.id.folder_content_list)
    public RecyclerView rvFolderContent;

    @BindView(R.id.content_swipe_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public final Adapter adapter;
    /**
     * setupRecyclerView reads this once and passes the boolean by value to SwipeController. It
     * must be set before bindViews, because later changes never reach the controller.
     */
    public boolean hasPendingLoad = false;

    /**
     * Null until onCreateActionMode runs, so every use checks it first.
     */
    @Nullable
    public MenuItem sendMenuItem;

    public final FolderAwareFilter selectionStateChecker;

    public BaseContentWrapper(Bridge bridge, Adapter adapter) {
        super(bridge);
        this.adapter = adapter;
        this.selectionStateChecker = new FolderAwareFilter(new SendRule());
        // The adapter gets this wrapper as its listener before any view exists, so its events can
        // arrive before bindViews.
        adapter.setLoadMoreListener(this);
        adapter.addSelectionListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }

    public void enterSelectionMode() {
        adapter.setSelectionActive(true);
    }

    /**
     * Only hides the send menu item.
     */
    public void hideSendAction() {
        if (sendMenuItem != null) {
            sendMenuItem.setVisible(false);
        }
    }

    public final void setupRecyclerView() {
        new SwipeController(this::onItemAction, hasPendingLoad)
                .attachToRecyclerView(rvFolderContent);
        rvFolderContent.setAdapter(adapter);
    }

    public final void setupRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(bridge::onRefresh);
    }

    @CallSuper
    public void onItemAction(SelectableItem workspaceItem, int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onSelectionActiveChanged(boolean activated) {
        bridge.onSelectionActiveChanged(activated);
    }

    public void setSelectionMode(boolean select) {
        adapter.setSelectionActive(select);
        // Refresh is disabled while selection is active and enabled again when it ends. The null
        // check lets this run before the views are bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(!select);
        }
    }

    public void setFilter(NetworkType networkType) {
        adapter.setConnectionState(networkType);
    }

    public void showItems(List<? extends WorkspaceItem> list, boolean isSearch) {
        adapter.setItems(list, isSearch);

        // Only on tablets: an empty list sets the header to null, and any other list sets it to
        // getEmptyView. The base getEmptyView returns null, so without an override both cases
        // clear the header.
        if (DeviceUtils.isTablet(bridge.getContext())) {
            if (list.isEmpty()) {
                bridge.getListener().setHeaderView(null);
            } else {
                bridge.getListener().setHeaderView(getEmptyView());
            }
        }
    }

    public void showError() {
        adapter.showError(
                getContext().getString(R.string.error_general_error_title),
                getContext().getString(R.string.error_general_error_hint)
        );
    }

    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public final void updateSendVisibility(Collection<? extends SelectableItem> items) {
        // Without action mode there is no send item to update.
        if (sendMenuItem == null) return;
        List<WorkspaceItem> selectedWorkspaceItems = new ArrayList<>();
        for (SelectableItem selectableItem : items) {
            if (selectableItem instanceof WorkspaceItem) {
                selectedWorkspaceItems.add((WorkspaceItem) selectableItem);
            }
        }

        // Only WorkspaceItem entries are judged, and other selectable items are dropped. A status
        // with no case below leaves the item's visibility unchanged.
        QueueItem.Status status = selectionStateChecker.resolveState(selectedWorkspaceItems);

        switch (status) {
            case ACTIVE:
                sendMenuItem.setVisible(true);
                break;
            case DISABLED:
            case REMOVED:
                sendMenuItem.setVisible(false);
                break;
        }
    }

    public int getSelectedItemsPluralId() {
        return R.plurals.folder_content_list_selectedItems;
    }

    public View getEmptyView() {
        return null;
    }

    public abstract void initContent();

    /* Lifecycle */

    @Override
    public void bindViews(View view) {
        // Views must be bound before the setup calls, since those use swipeRefreshLayout and
        // rvFolderContent.
        super.bindViews(view);

        setupRefreshListener();
        setupRecyclerView();
    }

    /* Listeners */

    @Override
    public void onLoadMore() {
        bridge.showContent();
    }

    @Override
    public void onSelectionChanged(Collection<? extends SelectableItem> selection) {
        updateSendVisibility(selection);
        bridge.onSelectionChanged(selection);
    }

    /* Shared Action Mode Callback */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Collection<SelectableItem> selectedItems = adapter.getSelectedItems();

        // The array is sized to the selection so toArray fills it in place; an empty selection
        // passes an empty array.
        WorkspaceItem[] items = new WorkspaceItem[selectedItems.size()];

        switch (item.getItemId()) {
            case R.id.action_send:
                bridge.onItemsReceived(4, selectedItems.toArray(items));
                break;

            case R.id.action_menu_more:
                bridge.onItemsSelected(32, selectedItems.toArray(items));
                break;

            // Returns false for any other item, which reports it as not handled here.
            default: return false;
        }

        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_files_content, menu);
        // The send item is cached so updateSendVisibility can toggle it on later selection
        // changes. Returning true lets the action mode start.
        sendMenuItem = menu.findItem(R.id.action_send);
        return true;
    }
}
