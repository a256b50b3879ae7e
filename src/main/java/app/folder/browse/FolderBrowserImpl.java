/*
 * Pages folders from the remote API 20 at a time into one in-memory list, saving each page to a
 * local or enterprise cache chosen by the folder's enterprise flag. When offline, or when the
 * first load is done and no refresh is asked for, loadFolders builds its result from the current
 * list with cached copies put over it. The list, endReached and initialized are shared across
 * calls, and the list is only touched while holding lock. Callers receive sorted copies, so later
 * changes to the list do not reach lists already returned.
 */
package app.folder.browse;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.alert.store.FolderCache;
import app.api.remote.FolderListApi;
import app.events.FileSortOrder;
import h.a.b.g.e.k.sort.ComparatorChain;
import h.a.b.g.e.k.sort.WorkspaceModifiedComparator;
import h.a.b.g.e.k.sort.WorkspaceNameComparator;
import app.platform.NetworkMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FolderBrowserImpl implements FolderBrowser {
    public final FolderListApi remoteApi;
    public final FolderCache localStore;
    public final FolderCache enterpriseStore;
    public final NetworkMonitor connectivity;
    /**
     * Folders loaded so far, in load order plus later adds and removals; its size is the offset
     * for the next page.
     */
    public final List<FolderEntity> folders;
    public final Object lock;
    /**
     * Set whenever a page comes back with fewer than 20 items.
     */
    public boolean endReached;
    /**
     * False until the first online loadFolders, which forces a remote fetch even without refresh.
     */
    public boolean initialized;

    public FolderBrowserImpl(FolderListApi remoteApi, FolderCache localStore, FolderCache enterpriseStore, NetworkMonitor connectivity) {
        this.remoteApi = remoteApi;
        this.localStore = localStore;
        this.enterpriseStore = enterpriseStore;
        this.connectivity = connectivity;
        this.folders = new ArrayList<>();
        this.lock = new Object();
    }

    @Override
    public List<FolderEntity> loadNextPage(FileSortOrder sortOrder) throws Exception {
        synchronized (lock) {
            // The remote call runs while lock is held, so other calls wait for it. With 40 folders
            // loaded the offset is 40; a reply of 7 items sets endReached.
            List<FolderEntity> items = remoteApi.listFolders(sortOrder, folders.size(), 20);
            storeFolders(items);
            endReached = items.size() < 20;
            folders.addAll(items);
            // Unlike loadFolders, this sorts the shared list itself before copying it.
            sortFolders(folders, sortOrder);
            return new ArrayList<>(folders);
        }
    }

    @Override
    public List<FolderEntity> loadFolders(boolean isRefresh, FileSortOrder sortOrder) throws Exception {
        List<FolderEntity> folderAndSubFolderList;
        if (connectivity.currentType() != NetworkMonitor.NetworkType.OFFLINE &&
                    (isRefresh || !initialized)) {
            // Fetched outside the lock, then the list is cleared and replaced as one step under
            // the lock, which drops any pages loaded earlier.
            List<FolderEntity> fetchedFolders = remoteApi.listFolders(sortOrder, 0, 20);
            synchronized (lock) {
                storeFolders(fetchedFolders);
                initialized = true;
                endReached = fetchedFolders.size() < 20;
                folders.clear();
                folders.addAll(fetchedFolders);
                folderAndSubFolderList = new ArrayList<>(folders);
            }
        } else {
            synchronized (lock) {
                // mergeCachedFolders returns the live list, so it is copied while the lock is
                // still held.
                folderAndSubFolderList = new ArrayList<>(mergeCachedFolders());
            }
        }
        // Only the returned copy is sorted here.
        sortFolders(folderAndSubFolderList, sortOrder);
        return folderAndSubFolderList;
    }

    @Override
    public void setFavorite(boolean setFavorite, FolderEntity... folderEntities) throws Exception {
        synchronized (lock) {
            String[] ids = new String[folderEntities.length];
            for (int i = 0; i < folderEntities.length; ++i) {
                ids[i] = folderEntities[i].getId();
            }
            // The remote update comes first; if it throws, no flag, cache or list entry is
            // changed.
            remoteApi.setFoldersFavorite(setFavorite, ids);
            for (FolderEntity folderEntity : folderEntities) {
                folderEntity.setFavorite(setFavorite);
                if (folderEntity.isEnterprise()) {
                    enterpriseStore.updateFolder(folderEntity);
                } else {
                    localStore.updateFolder(folderEntity);
                }
                if (!setFavorite) {
                    // Removal matches by FolderEntity.equals; a favorited folder is appended at
                    // the end without re-sorting.
                    folders.remove(folderEntity);
                } else {
                    folders.add(folderEntity);
                }
            }
        }
    }

    @Override
    public boolean isAllLoaded() {
        // Offline counts as fully loaded, so callers stop asking for more pages.
        return connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE || endReached;
    }

    @Override
    public void removeFolder(String folderId) {
        synchronized (lock) {
            for (Iterator<FolderEntity> iterator = folders.iterator(); iterator.hasNext(); ) {
                FolderEntity value = iterator.next();
                if (folderId.equals(value.getId())) {
                    // Only the first folder with a matching id is removed.
                    iterator.remove();
                    break;
                }
            }
        }
    }

    // Replaces already loaded folders with their cached versions
    public final List<FolderEntity> mergeCachedFolders() {
        // Cache reads happen before taking the lock; the lock is reentrant, so calling this while
        // loadFolders holds it is allowed.
        List<FolderEntity> cachedFolders = new ArrayList<>();
        cachedFolders.addAll(localStore.getAllFolders());
        cachedFolders.addAll(enterpriseStore.getAllFolders());
        synchronized (lock) {
            for (FolderEntity cachedFolder : cachedFolders) {
                // Cached folders not already in the list are not added; indexOf depends on
                // FolderEntity.equals.
                int index = folders.indexOf(cachedFolder);
                if (index >= 0) {
                    folders.set(index, cachedFolder);
                }
            }
        }
        return folders;
    }

    /**
     * Called with lock held, from both loading paths, before the fetched items join the list.
     */
    public final void storeFolders(List<FolderEntity> folders) throws Exception {
        for (FolderEntity folder : folders) {
            if (folder.isEnterprise()) {
                enterpriseStore.updateFolder(folder);
            } else {
                WorkspaceEntity oldWorkspaceEntity = localStore.findFolderById(folder.getId());
                if (oldWorkspaceEntity != null) {
                    // A non-enterprise folder keeps the parent id of its cached record, since that
                    // value is copied over the fetched one before saving.
                    folder.setParentId(oldWorkspaceEntity.getParentId());
                }

                localStore.updateFolder(folder);
            }
        }
    }

    /**
     * Sorts the given list in place; sort orders not named below leave it unchanged.
     */
    public final void sortFolders(List<? extends WorkspaceEntity> folders, FileSortOrder sortOrder) {
        boolean ascending = sortOrder.isAscending();
        WorkspaceNameComparator nameComparator;
        ComparatorChain.Builder<WorkspaceEntity> comparatorChainBuilder;

        switch (sortOrder) {
            case NAME_ASC:
            case NAME_DESC: {
                nameComparator = new WorkspaceNameComparator(ascending);
                Collections.sort(folders, nameComparator);
                break;
            }
            case MODIFIED_ASC:
            case MODIFIED_DESC: {
                nameComparator = new WorkspaceNameComparator();
                comparatorChainBuilder = new ComparatorChain.Builder<>();
                // Modified time in the requested direction is compared first, and name breaks
                // ties.
                comparatorChainBuilder.add(new WorkspaceModifiedComparator(ascending));
                comparatorChainBuilder.add(nameComparator);
                Collections.sort(folders, comparatorChainBuilder.build());
                break;
            }
            case SIZE_ASC:
            case SIZE_DESC: {
                nameComparator = new WorkspaceNameComparator();
                // Size orders sort by name with the default name comparator only, so the direction
                // of the order is not applied.
                Collections.sort(folders, nameComparator);
                break;
            }
            default:
                break;
        }
    }
}
