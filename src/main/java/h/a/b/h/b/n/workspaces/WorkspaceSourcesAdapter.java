/*
 * Adapter for workspace folder and file rows. addItems registers a folder delegate (view type
 * 1009), a file delegate (1010) and an empty-state delegate, using the flags, status provider and
 * trackers held in the fields at that moment. onStatesUpdated then applies task-state batches to
 * the current rows, matching them by name and parent id. showEmptyState chooses between the
 * configured empty texts and a no-connection message. setBusy, setProgressTracker and setLoader
 * only take effect if they run before addItems.
 */
package h.a.b.h.b.n.workspaces;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.storage.files2.FileStorage;
import app.platform.NetworkMonitor.NetworkType;
import app.download.state.LoadingStatus;
import file.task.callback.TaskState;
import file.task.callback.TaskStatesCallback;
import app.model.FileItem;
import app.model.FileLoadingState;
import app.model.WorkspaceItem;
import app.mapper.FileLoadingStateMapper;
import app.mapper.FileSystemMetaDataMapper;
import app.folder.listener.FolderContentCallbacks;
import app.workspace.entry.file.FileEntryDelegate;
import workspace.row.folder.FolderEntryItem;
import app.swipe.SwipeBackgroundItem;
import app.selection.item.SelectableItem;
import adapter.list.ItemListAdapter;
import app.ui.common.DeviceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Presents workspace adapter.
 */
public class WorkspaceSourcesAdapter
        extends ItemListAdapter implements TaskStatesCallback {

    /**
     * Read only in addItems, where true makes the file delegate selectable.
     */
    public boolean selectionMode;

    /**
     * Set by setLoader; passed to the file delegate only when progressTracker is set as well.
     */
    public FileSystemMetaDataMapper emptyHintRenderer;
    public FileStorage progressTracker;

    public View.OnClickListener emptyClickListener;
    public final boolean selectable;

    public final boolean downloadable;
    public final boolean editable;
    public final boolean shareable;
    /**
     * Set only by the ten-argument constructor, from downloadableOffline, and passed to the file
     * delegate; false otherwise.
     */
    public boolean allowMove;

    /**
     * Turns a task payload into the FileLoadingState stored on a file row.
     */
    public FileLoadingStateMapper statusMapper = new FileLoadingStateMapper();

    /**
     * Empty-state title and action used whenever the network state is not OFFLINE.
     */
    public final int emptyTitleRes;
    public final int emptyActionRes;
    /**
     * Set only by the ten-argument constructor, otherwise null; handed to both row delegates.
     */
    public SwipeBackgroundItem statusProvider;

    /**
     * Example: on a phone with file sync on, editable is false, shareable true, selectable false
     * and downloadable true; on a tablet, editable becomes true.
     */
    public static WorkspaceSourcesAdapter createForWorkspace(Context normalContext,
                                                             boolean fileSyncEnabled,
                                                             View.OnClickListener listener) {
        boolean tabletMode = DeviceUtils.isTablet(normalContext);
        boolean editable = tabletMode;
        boolean shareable = fileSyncEnabled;
        boolean selectable = false;
        boolean downloadable = true;

        int noItemsStringId = R.string.emptyState_workspace_no_items;
        int addFileStringId = R.string.emptyState_workspace_no_items_add_files;

        return new WorkspaceSourcesAdapter(
                normalContext,
                editable,
                shareable,
                selectable,
                downloadable,
                noItemsStringId,
                addFileStringId,
                listener);
    }

    public WorkspaceSourcesAdapter(Context context,
            boolean editable,
            boolean shareable,
            boolean selectable,
            boolean downloadable,
            @StringRes int emptyTitleRes,
            @StringRes int emptyActionRes,
            View.OnClickListener emptyClickListener) {
        // Starts with no items.
        this(context, null, editable, shareable, selectable, downloadable, emptyTitleRes,
                emptyActionRes, emptyClickListener);
    }

    public WorkspaceSourcesAdapter(Context context,
            @Nullable List<WorkspaceItem> items,
            boolean editable,
            boolean shareable,
            boolean selectable,
            boolean downloadable,
            @StringRes int emptyTitleRes,
            @StringRes int emptyActionRes,
            View.OnClickListener emptyClickListener) {

        super(context);

        this.editable = editable;
        this.shareable = shareable;
        this.downloadable = downloadable;
        this.emptyTitleRes = emptyTitleRes;
        this.emptyActionRes = emptyActionRes;
        this.selectable = selectable;
        this.emptyClickListener = emptyClickListener;

        // The given list is copied, so later edits to the caller's list are not seen by the
        // adapter.
        if(items != null) {
            List displayItems = new ArrayList<>(items.size());
            displayItems.addAll(items);
            setItems(displayItems);
        }
    }

    public WorkspaceSourcesAdapter(Context context,
            boolean editable,
            boolean shareable,
            boolean selectable,
            boolean downloadable,
            boolean downloadableOffline,
            @StringRes int emptyTitleRes,
            @StringRes int emptyActionRes,
            View.OnClickListener emptyClickListener,
            SwipeBackgroundItem statusProvider) {
        // statusProvider and allowMove are assigned after the delegated constructor returns; they
        // are only read in addItems, which runs after construction.
        this(context, null, editable, shareable, selectable, downloadable,
                emptyTitleRes, emptyActionRes, emptyClickListener);

        this.statusProvider = statusProvider;
        this.allowMove = downloadableOffline;
    }

    @Override
    public void setItems(Collection<? extends SelectableItem> newItems,
            boolean animate) {
        // Copies the collection so the list passed to the base adapter is separate from the
        // caller's, such as the presenter's items list.
        super.setItems(new ArrayList<>(newItems), animate);
    }

    /**
     * Linear scan returning the first WorkspaceItem whose name and parent id both equal the given
     * item's; TextUtils.equals treats two nulls as equal. The same name under another parent does
     * not match, and null means no match.
     */
    @Nullable
    public final SelectableItem findMatchingItem(WorkspaceItem item) {
        for(SelectableItem existing : getItems()) {
            if(existing instanceof WorkspaceItem) {
                WorkspaceItem workspaceItem = (WorkspaceItem) existing;
                if(TextUtils.equals(workspaceItem.getName(), item.getName())
                        && TextUtils.equals(
                                workspaceItem.getParentId(), item.getParentId())) {
                    return existing;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the rows of view type 1010, the type registered for the file delegate, in adapter
     * order and in a new list.
     */
    public List<FileItem> getFileItems() {

        List<SelectableItem> allItems = getItems();
        List<FileItem> fileItems = new ArrayList<>(allItems.size());

        for(int i=0; i<allItems.size(); i++) {
            if(allItems.get(i).getViewType() == 1010) {
                fileItems.add((FileItem) allItems.get(i));
            }
        }

        return fileItems;
    }

    /**
     * Puts the replacement at the first index equal to the matched row; nothing happens if no
     * FileItem matches, and no notify is sent here.
     */
    public final void replaceItem(FileItem replacement) {
        SelectableItem item = findMatchingItem(replacement);
        if(item instanceof FileItem) {
            getItems().set(getItems().indexOf(item), replacement);
        }
    }

    /**
     * RecentFilesPresenter calls this from its constructor, with the view as listener.
     */
    public void addItems(FolderContentCallbacks listener) {
        registerFactory(new FolderEntryItem(1009,
                listener,
                editable,
                shareable,
                downloadable,
                statusProvider));

        FileEntryDelegate adapter = new FileEntryDelegate(
                1010,
                listener,
                editable,
                shareable,
                selectable,
                true,
                allowMove,
                statusProvider);

        // The constructor's selectable value is overridden only toward true, when setBusy(true)
        // ran earlier.
        if(selectionMode) {
            adapter.setSelectable(true);
        }

        // Both trackers must be set; with only one, the file delegate gets neither.
        if(progressTracker != null && emptyHintRenderer != null) {
            adapter.setSyncFilter(progressTracker);
            adapter.setMetadataSource(emptyHintRenderer);
        }

        registerFactory(adapter);
        registerFactory(new EmptyStateDelegate(emptyClickListener));
    }

    public void setProgressTracker(FileStorage progressTracker) {
        this.progressTracker = progressTracker;
    }

    public void setLoader(FileSystemMetaDataMapper metaDataLoader) {
        this.emptyHintRenderer = metaDataLoader;
    }

    /**
     * Only stores the flag; it affects only a file delegate created by a later addItems call.
     */
    public void setBusy(boolean busy) {
        this.selectionMode = busy;
    }


    @Override
    public void onStatesUpdated(List<TaskState> states) {
        // State 1 replaces the matching row with the task's file, states 0 and 2 update a loading
        // state, and other values are ignored. One notifyDataSetChanged follows the whole batch,
        // even an empty one.
        for(TaskState state : states) {

            switch(state.getState()) {
                case 1:
                    replaceItem(state.getFile());
                    break;
                case 0:
                case 2:

                    // A state that carries a file updates the row matched by name and parent id;
                    // otherwise its metadata is compared with each file row's thumbnail info.
                    if(state.getFile() != null) {
                        updateItem(state.getFile(),
                                statusMapper.toOutput(state.getPayload()));
                    }
                    else if(state.getMetaData() != null) {
                        // getFileItems builds a new list, so removing a row from getItems below
                        // does not disturb this loop, and the break ends the loop right after.
                        List<FileItem> mediaItems = getFileItems();
                        for(FileItem item : mediaItems) {
                            if(item.getThumbnailInfo() != null
                                    && item.getThumbnailInfo().equals(state.getMetaData())
                            ) {
                                boolean isEnterpriseFile =
                                        state.getMetaData().getType()
                                                == FileSystemMetaDataEntity.Type.ENTERPRISE;

                                // A null payload counts as no scan failure, so such a row is
                                // updated instead of removed.
                                boolean isAVScanningFailure =
                                        state.getPayload() != null &&
                                        ( LoadingStatus.AV_SCANNING_FAIL == state.getPayload().getLoadingStatus() ||
                                                LoadingStatus.DLP_SCANNING_FAIL == state.getPayload().getLoadingStatus() );

                                // enterprise files that failed a scan are dropped from the list
                                if(isEnterpriseFile && isAVScanningFailure) {
                                    getItems().remove(item);
                                }
                                else {
                                    updateItem(item,
                                            statusMapper.toOutput(state.getPayload()));
                                }
                                // Only the first file row with matching thumbnail info is handled
                                // for each state.
                                break;
                            }
                        }
                    }
                    break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Changes the matched row in place without notifying, so callers such as onStatesUpdated must
     * notify.
     */
    public final void updateItem(FileItem fi, FileLoadingState loadState) {
        SelectableItem foundItem = findMatchingItem(fi);
        if(foundItem instanceof FileItem) {
            FileItem item = (FileItem) foundItem;
            item.setLoadingState(loadState);
        }
    }

    /**
     * The title, action and hint passed in are replaced; only icon and color pass through. Offline
     * gives the no-connection title with the try-again hint and action -1. Otherwise the
     * constructor's title and action are used, with hint -1.
     */
    @Override
    public void showEmptyState(@DrawableRes int icon, @StringRes int title,
            @StringRes int action, @ColorRes int color, int hint) {
        int msgTitleRes;
        int msgActionRes;
        int msgHint;

        if(NetworkType.OFFLINE == connectionState ) {
            msgTitleRes = R.string.emptyState_workspace_no_internet_connection;
            msgActionRes = -1;
            msgHint = R.string.emptyState_workspace_no_internet_connection_try_again;
        }
        else {
            msgTitleRes = emptyTitleRes;
            msgActionRes = emptyActionRes;
            msgHint = -1;
        }

        super.showEmptyState(icon, msgTitleRes, msgActionRes, color, msgHint);
    }

}
