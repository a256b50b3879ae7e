/*
 * Paged list adapter that appends a progress row while more pages can load and a footer spacer
 * once the end is reached. It asks a LoadMoreListener for the next page as rows near the end are
 * bound. setItems(Collection, eol) builds the visible list and arms loadingMore; onBindViewHolder
 * disarms it before firing, so the next request waits for the next setItems call. empty records
 * whether the last page had no items, and setConnectionState uses it when offline.
 */
package adapter.list;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.R;

import app.platform.NetworkMonitor.NetworkType;
import app.selection.item.SelectableItem;
import adapter.footer.items.FooterItem;
import adapter.footer.items.FooterItemFactory;
import adapter.progress.items.ProgressItem;
import adapter.progress.items.ProgressItemFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ItemListAdapter extends SelectableAdapter {

    public final ProgressItem progressItem;
    public final FooterItem footerItem;
    public LoadMoreListener loadMoreListener;
    /**
     * True while another page may be requested; cleared once a request fires, and on clear, empty
     * state or error.
     */
    public boolean loadingMore;
    public boolean footerEnabled = true;
    public boolean empty = true;
    public NetworkType connectionState;

    public ItemListAdapter(Context context) {
        progressItem = new ProgressItem(true,
                context.getResources().getDimensionPixelOffset(R.dimen.list_item_height));
        footerItem = new FooterItem(
                context.getResources().getDimensionPixelOffset(R.dimen.list_item_height));

        registerFactory(new ProgressItemFactory(1003));
        registerFactory(new FooterItemFactory(1002));
    }

    public void setConnectionState(NetworkType connectionState) {
        this.connectionState = connectionState;
        if (connectionState == NetworkType.OFFLINE) {
            if (empty) {
                showEmptyState(-1, R.string.emptyState_default_title,
                        R.string.emptyState_default_message, -1, -1);
            } else {
                // contains and remove match this exact progressItem instance, since neither item
                // class overrides equals.
                if (getItems().contains(progressItem)) {
                    getItems().remove(progressItem);
                    getItems().add(footerItem);
                }
                // The list was edited directly rather than through the diffing setItems, so a full
                // refresh is needed.
                notifyDataSetChanged();
            }
        }
    }

    public void setItems(Collection<? extends SelectableItem> items, boolean eol) {
        if (items == null) {
            loadingMore = false;
            clearItems();
            return;
        }

        loadingMore = !eol;

        // An empty final page shows the empty state; an empty non-final page falls through with an
        // empty list and no progress row.
        if (items.isEmpty() && eol) {
            showEmptyState(-1, R.string.emptyState_default_title,
                    R.string.emptyState_default_message, -1, -1);
            return;
        }

        empty = items.isEmpty();

        List<SelectableItem> list = new ArrayList<>(items);

        // Add load more item if there are more items to load.
        if (eol) {
            if (footerEnabled) {
                list.add(footerItem);
            }
        } else if (!items.isEmpty()) {
            // e.g. 25 items with eol false become 26 rows, with the progress row last.
            list.add(progressItem);
        }

        setItems(list);
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    public void setLoadMoreListener(@Nullable LoadMoreListener loadmoreListener) {
        this.loadMoreListener = loadmoreListener;
    }

    @Override
    public void clearItems() {
        super.clearItems();
        loadingMore = false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (loadingMore && loadMoreListener != null) {
            int itemsCount = getItemCount();

            // Request more items when the list is short or one of its last 10 items is bound.
            boolean shouldRequestMoreItems = !empty && (itemsCount < 10
                    || position >= itemsCount - 10);

            if (shouldRequestMoreItems) {
                // Disarmed before calling out so the listener fires once per page, even when
                // several trailing rows bind.
                loadingMore = false;
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void showEmptyState(int icon, int title, int hint, int tint, int buttonText) {
        super.showEmptyState(icon, title, hint, tint, buttonText);
        loadingMore = false;
        empty = true;
    }

    @Override
    public void showError(String title, String hint) {
        super.showError(title, hint);
        loadingMore = false;
    }

    public interface LoadMoreListener {

        void onLoadMore();
    }
}
