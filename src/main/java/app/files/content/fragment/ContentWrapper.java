/*
 * Adapter-backed list wrapper for a FileListView bridge that adds a sort header and a reload after
 * sorting. The header is built as the empty view and sends column clicks to bridge.onSortSelected.
 * markForReload makes the next showItems empty the adapter first, and task states go straight to
 * the adapter.
 */
package app.files.content.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base.BaseContentWrapper;
import com.garrito.kiteworks.presentation.customui.views.TabletContentHeaderLayout;

import app.events.FileSortOrder;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;
import app.model.WorkspaceItem;
import file.task.callback.TaskState;
import file.task.callback.TaskStatesCallback;

import java.util.List;

public abstract class ContentWrapper<Adapter extends WorkspaceSourcesAdapter, Bridge extends FileListView> extends BaseContentWrapper<Adapter, Bridge>
        implements TaskStatesCallback {
    /**
     * Set by markForReload and cleared by the next showItems once it has emptied the adapter.
     */
    public boolean needsReload;
    public TabletContentHeaderLayout headerLayout;

    public ContentWrapper(Bridge bridge, Adapter adapter) {
        super(bridge, adapter);
    }

    @Override
    public void showItems(List<? extends WorkspaceItem> items, boolean clear) {
        if (needsReload) {
            // The count is read before clearing so the removal notice covers every old row; for
            // example, 12 rows give notifyItemRangeRemoved(0, 12).
            int previousSize = adapter.getItemCount();
            adapter.clearItems();
            adapter.notifyItemRangeRemoved(0, previousSize);
            needsReload = false;
        }
        super.showItems(items, clear);
    }

    /**
     * Builds the header whose columns select the sort order
     */

    @SuppressLint("InflateParams")
    @Override
    public View getEmptyView() {
        FileSortOrder fileSortOrder = bridge.getSortOrder();
        headerLayout = new TabletContentHeaderLayout(bridge.getContext(), fileSortOrder);
        // Column clicks pass their selection id to the bridge, which maps it to a FileSortOrder.
        headerLayout.setOnColumnClickListener(bridge::onSortSelected);
        return headerLayout;
    }

    /**
     * Trigger when user selected new order
     */

    public void setHeaderSortOrder(FileSortOrder order) {
        TabletContentHeaderLayout headerLayout = this.headerLayout;
        // Null until getEmptyView builds the header, and that build reads the current order
        // itself, so skipping here loses nothing.
        if (headerLayout == null) {
            return;
        }
        headerLayout.updateArrowIndicators(order);
    }

    /**
     * Rebuild files when new order applied
     */

    public void markForReload() {
        needsReload = true;
    }

    @Override
    public void onStatesUpdated(List<TaskState> states) {
        adapter.onStatesUpdated(states);
    }
}
