/*
 * Turns file and folder actions, chosen by integer id, into repository calls and into results
 * posted through the base view model. onActionPerformed sends each id either straight to a worker
 * method or, for ids 1, 2, 4 and 8, possibly to a loading result on getPendingAction, and
 * onActionConfirmed has matching cases for exactly those ids that carry out the work. Workers turn
 * WorkspaceItem selections into FileEntity or FolderEntity inputs through the two mappers and
 * group files by enterprise flag so that each batch goes to one handler. They run each Rx chain
 * through getRxTransformers, composing refreshedCompletable or flowFor with the action id so that
 * outcomes are reported under that id. Analytics for delete, email and favorite are recorded
 * before that work starts.
 */
package app.file.actions;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.alerts.repository.AlertDataSourceRouter;
import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker;
import app.session.prefs.UserSession;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.download.content.FileSyncService;
import app.events.folder.FolderRemover;
import app.events.folder.FolderRepository;
import app.resource.ResourceProvider;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.mapper.FileMapper;
import app.mapper.FolderMapper;
import app.action.base.ActionResult;
import app.action.base.BaseActionViewModel;
import app.ui.snackbar.SnackbarMessage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileActionPresenter extends BaseActionViewModel<WorkspaceItem> {
    /**
     * fileRepository supplies the handler for batch delete and lock changes; the handler is looked
     * up from the first entity of each enterprise group.
     */
    public final FileHandlerProvider fileRepository;
    public final FileMapper itemMapper;
    /**
     * offlineRepository does the blocking work for making files available offline
     * (loadFileDetails) and for removing them (refreshFiles).
     */
    public final FileSyncService offlineRepository;
    /**
     * folderRepository removes folders and sets folder favorites.
     */
    public final FolderRemover folderRepository;
    public final FolderMapper folderMapper;
    /**
     * shareRepositoryFactory picks a FolderRepository by enterprise flag for shareLink.
     */
    public final WorkspaceHandlerProvider shareRepositoryFactory;
    public final ResourceProvider resourceProvider;
    /**
     * serverInfo is read for isLegacyMode, which gates email, and for getCompanyName, which is
     * used in the unlock routing.
     */
    public final UserSession serverInfo;
    public final AnalyticsTracker analytics;
    /**
     * folderLookup picks a data source by a file's enterprise flag to find its parent folder for
     * analytics role names.
     */
    public final AlertDataSourceRouter folderLookup;

    public FileActionPresenter(FileHandlerProvider fileRepository, FileMapper itemMapper,
                               FileSyncService offlineRepository, FolderRemover folderRepository,
                               FolderMapper folderMapper, WorkspaceHandlerProvider shareRepositoryFactory,
                               ResourceProvider resourceProvider, UserSession serverInfo,
                               NetworkMonitor networkMonitor, AnalyticsTracker analytics,
                               AlertDataSourceRouter folderLookup) {
        super(networkMonitor);
        this.fileRepository = fileRepository;
        this.itemMapper = itemMapper;
        this.offlineRepository = offlineRepository;
        this.folderRepository = folderRepository;
        this.folderMapper = folderMapper;
        this.shareRepositoryFactory = shareRepositoryFactory;
        this.resourceProvider = resourceProvider;
        this.serverInfo = serverInfo;
        this.analytics = analytics;
        this.folderLookup = folderLookup;

        // Registers action ids 3, 2, 4, 8 and 7 with the base class through markOfflineBlocked;
        // ids 1, 5, 6, 9 and 10 are not registered, and deleteSelected handles offline state
        // itself for id 1.
        markOfflineBlocked(3);
        markOfflineBlocked(2);
        markOfflineBlocked(4);
        markOfflineBlocked(8);
        markOfflineBlocked(7);
    }

    @Override
    public WorkspaceItem[] createModelArray() {
        return new WorkspaceItem[0];
    }

    @Override
    public void onActionConfirmed(int actionId, @Nullable Bundle args, WorkspaceItem... entity) {
        // Id 2 uses getFileItems rather than filterActionableFiles, so files with pending changes,
        // annotations or shares are included again here. Id 8 passes the whole selection, and
        // applyLockAction then keeps only locked files the user may unlock.
        switch (actionId) {
            case 1:
                deleteSelected(args, entity);
                break;

            case 2:
                makeOfflineItems(args, filterByLock(false, getFileItems(entity)));
                break;

            case 4:
                emailSelected(args, entity);
                break;

            case 8:
                applyLockAction(args, actionId, false, entity);
                break;
        }
    }

    @Override
    public void onActionPerformed(int actionId, @Nullable Bundle args, WorkspaceItem... entity) {
        // Non-file items, and files with pending changes, annotations or shares, are dropped here;
        // ids 2, 3, 4, 7 and 8 work from this reduced array.
        FileItem[] files = filterActionableFiles(entity);
        switch (actionId) {
            case 10: {
                // Ids 10 and 9 act on one model obtained through requireSingleModel; id 10 only
                // posts a progress result with it.
                WorkspaceItem model = requireSingleModel(actionId, entity);
                getPendingAction().setValue(ActionResult.progress(actionId, args, model));
                break;
            }

            case 9: {
                WorkspaceItem model = requireSingleModel(actionId, entity);
                // The link is fetched for the model's parent id, using the handler that matches
                // the model's enterprise flag.
                shareLink(actionId, model.getParentId(), model.isEnterprise());
                break;
            }

            case 2: {
                // Keeps actionable files with no sync info. Example: one folder plus two plain
                // files, one of them with sync info, gives availableItems of one file, and because
                // a folder is present the first branch posts loading without the confirmation
                // flag.
                FileItem[] availableItems = filterByLock(false, files);
                if (anyNonFile(entity)) {
                    if (args == null) args = new Bundle();

                    getPendingAction().setValue(ActionResult.loading(actionId, args, availableItems));
                } else if (anyNeedsConfirm(availableItems)) {
                    if (args == null) args = new Bundle();
                    args.putBoolean("ec_files_make_offline_confirmation", true);
                    getPendingAction().setValue(ActionResult.loading(actionId, args, availableItems));
                } else {
                    // The work starts at once only when the selection is all files and none of the
                    // available ones is enterprise.
                    makeOfflineItems(args, availableItems);
                }
                break;
            }

            case 3:
                // Throws when no actionable file remains, which covers folder-only selections and
                // selections whose files all have pending changes, annotations or shares.
                if (files.length == 0) throw new RuntimeException("Can't support folders for that action");
                removeOfflineItems(args, filterByLock(true, files));
                break;

            case 5:
                // Ids 5 and 6 set and clear folder favorites with the full selection;
                // toggleFavorite reads entity[0], so the selection must not be empty.
                toggleFavorite(actionId, true, args, entity);
                break;

            case 6:
                toggleFavorite(actionId, false, args, entity);
                break;

            case 4:
                // Email runs only when isLegacyMode is true; otherwise a failure carrying the
                // error_old_server string is posted for the whole selection.
                if (serverInfo.isLegacyMode()) {
                    // Equal lengths mean every selected item is an actionable file, so email
                    // starts without a loading step; otherwise loading is posted with just the
                    // actionable files.
                    if (entity.length == files.length) {
                        emailSelected(args, files);
                    } else {
                        getPendingAction().setValue(ActionResult.loading(actionId, args, files));
                    }

                } else {
                    final RuntimeException error = new RuntimeException(resourceProvider.getString(R.string.error_old_server));
                    getPendingAction().setValue(ActionResult.failure(4, args, error, entity));
                }
                break;

            case 1:
                // Deletion always goes through a loading result first, carrying only the items
                // filterDeletable keeps; the id 1 case of onActionConfirmed then deletes them.
                getPendingAction().setValue(ActionResult.loading(actionId, args, filterDeletable(entity)));
                break;

            case 8: {
                String companyName = serverInfo.getCompanyName();
                // Reads files[0] only when there is at least one actionable file.
                // requireConfirmation is true only when that file's version
                // count, written as decimal text, equals getCompanyName().
                String shortVersion = files.length == 0 ? null : String.valueOf(files[0].getVersionCount());
                boolean requireConfirmation = TextUtils.equals(shortVersion, companyName);
                // Example: one actionable file with 3 versions and a null company name gives
                // shortVersion "3" and no match, so loading is posted and the unlock happens later
                // in onActionConfirmed. With two files, or with a match, applyLockAction runs at
                // once on the actionable files.
                if (files.length == 1 && !requireConfirmation) {
                    getPendingAction().setValue(ActionResult.loading(actionId, args, files));
                } else {
                    applyLockAction(args, actionId, false, files);
                }
                break;
            }

            case 7:
                // Id 7 locks at once with no loading step; applyLockAction skips files that are
                // already locked or lack lock permission.
                applyLockAction(args, actionId, true, files);
                break;
        }
    }

    /**
     * Deletes the file items, grouped by their enterprise flag.
     */
    public final io.reactivex.Completable deleteGroups(WorkspaceItem... files) {
        // groupBy on isEnterprise yields at most two groups, each gathered into a list. The size
        // filter keeps deleteFiles from reading get(0) of an empty list, and flatMapCompletable
        // finishes only after every group is deleted. With no files it completes without any
        // delete call.
        return toFileEntities(files)
                .groupBy(WorkspaceEntity::isEnterprise)
                .flatMapSingle(Observable::toList)
                .filter(list -> list.size() > 0)
                .flatMapCompletable(this::deleteFiles);
    }

    /**
     * Returns true as soon as one item is enterprise, and false for an empty array; decides
     * whether the make-offline confirmation flag is set.
     */
    public final boolean anyNeedsConfirm(WorkspaceItem... items) {
        for (WorkspaceItem item : items) {
            if (item.isEnterprise()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any item's type is not FILE, for example a folder; an empty array gives
     * false.
     */
    public final boolean anyNonFile(WorkspaceItem... items) {
        for (WorkspaceItem item : items) {
            if (item.getEntityType() != WorkspaceEntity.EntityType.FILE) {
                return true;
            }
        }
        return false;
    }

    public final void toggleFavorite(int actionId, boolean favorite, @Nullable Bundle args, WorkspaceItem... entity) {
        // Only the first item decides analytics: if it is a folder, one event is sent for it, with
        // its workspace user email as share type, or null when it has no workspace.
        WorkspaceItem workspaceItem = entity[0];
        if (workspaceItem != null && workspaceItem.isFolder()) {
            FolderItem folderItem = (FolderItem) workspaceItem;
            final String shareType = folderItem.getWorkspace() == null ? null : folderItem.getWorkspace().getUserEmail();
            if (favorite) {
                analytics.trackFolderEvent("file_ops_set_favorite", folderItem.getId(), shareType);
            } else {
                analytics.trackFolderEvent("file_ops_remove_favorite", folderItem.getId(), shareType);
            }
        }

        // Only the folders in the selection are updated, because getFolderItems skips files.
        // fromCallable defers the mapping until subscription, and refreshedCompletable reports
        // under actionId with the original selection.
        getRxTransformers().executeCompletable(
                io.reactivex.Single.fromCallable(() -> resolveFolders(entity))
                        .map(list -> list.toArray(new FolderEntity[0]))
                        .flatMapCompletable(lockedEntities -> updateFolderLock(favorite, lockedEntities))
                        .compose(refreshedCompletable(actionId, args, entity))
        );
    }

    /**
     * Deletes files that share the handler of the first one.
     */
    private io.reactivex.CompletableSource deleteFiles(List<FileEntity> entities) throws Exception {
        // Every entity in the list uses the handler chosen for entities.get(0); deleteGroups
        // passes only non-empty lists from a single enterprise group.
        return fileRepository.getFileHandler(entities.get(0))
                .deleteFilesAsync(entities.toArray(new FileEntity[0]));
    }

    public final void deleteSelected(@Nullable Bundle args, WorkspaceItem... files) {
        // Analytics are recorded for the whole selection before the network check, even when
        // nothing ends up deleted offline.
        trackDelete(files);

        // Offline, only orphan files are deleted and folders are never sent for deletion; if no
        // orphan file is selected, a snackbar message is posted and no chain runs.
        if (stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            FileItem[] workspaceItems = filterOfflineItems(files);
            if (workspaceItems.length == 0) {
                getResults().setValue(new SnackbarMessage(R.string.notification_action_could_not_performed_in_offline, 1));
            } else {
                getRxTransformers().executeCompletable(
                        deleteGroups(workspaceItems)
                                .compose(refreshedCompletable(1, args, files))
                );
            }
        } else {
            getRxTransformers().executeCompletable(
                    deleteGroups(files)
                            .andThen(deleteFolders(files))
                            .compose(refreshedCompletable(1, args, files))
            );
        }
    }

    private List<FolderEntity> resolveFolders(WorkspaceItem... files) throws Exception {
        // Maps just the folder items of the selection into FolderEntity inputs, in selection
        // order.
        return folderMapper.toInputList(Arrays.asList(getFolderItems(files)));
    }

    private io.reactivex.CompletableSource updateFolderLock(boolean favorite, FolderEntity... lockedEntities) throws Exception {
        return folderRepository.setFavorite(favorite, lockedEntities);
    }

    private List<FileEntity> removeOffline(List<FileEntity> fileEntities) throws Exception {
        return offlineRepository.refreshFiles(fileEntities);
    }

    private List<FileEntity> makeOffline(List<FileEntity> fileEntities) throws Exception {
        return offlineRepository.loadFileDetails(fileEntities);
    }

    /**
     * fromCallable wraps the blocking repository call so it runs when the Single is subscribed,
     * not when the chain is built.
     */
    private io.reactivex.SingleSource<List<FileEntity>> deferMakeOffline(List<FileEntity> fileEntities) throws Exception {
        return io.reactivex.Single.fromCallable(() -> makeOffline(fileEntities));
    }

    /**
     * Uses the same deferral as deferMakeOffline, here for refreshFiles.
     */
    private io.reactivex.SingleSource<List<FileEntity>> deferRemoveOffline(List<FileEntity> fileEntities) throws Exception {
        return io.reactivex.Single.fromCallable(() -> removeOffline(fileEntities));
    }

    private WorkspaceItem[] filterFolderItems(WorkspaceItem[] entity) throws Exception {
        return filterByType(WorkspaceEntity.EntityType.FOLDER, entity);
    }

    private io.reactivex.CompletableSource toFolderEntities(WorkspaceItem[] folderItems) throws Exception {
        // An empty folder array completes at once without calling remove; otherwise all folders go
        // to a single remove call.
        if (folderItems.length == 0) return io.reactivex.Completable.complete();

        return Observable.fromArray(folderItems)
                .cast(FolderItem.class)
                .map(folderMapper::toInput)
                .toList()
                .map(list -> list.toArray(new FolderEntity[0]))
                .flatMapCompletable(folderRepository::remove);
    }

    public final void trackDelete(WorkspaceItem... files) {
        // Folders and files use different event methods: folders carry the workspace user email,
        // and files carry their modified time and the role name of their parent folder.
        FolderItem[] folders = getFolderItems(files);
        for (FolderItem folderItem : folders) {
            if (folderItem == null) continue;

            final String shareType = folderItem.getWorkspace() == null ? null : folderItem.getWorkspace().getUserEmail();
            analytics.trackFolderEvent("file_ops_delete", folderItem.getId(), shareType);
        }

        FileItem[] fileItems = getFileItems(files);
        for (FileItem fileItem : fileItems) {
            // Looks up one folder per file; getRoleName copes with a null folder or a null role
            // entry.
            FolderEntity folder = getFolderForFile(fileItem);
            analytics.trackFileEvent("file_ops_delete", fileItem.getId(), fileItem.getModifiedTime(), getRoleName(folder));
        }
    }

    public final void trackEmail(WorkspaceItem... files) {
        FileItem[] fileItems = getFileItems(files);
        for (FileItem fileItem : fileItems) {
            FolderEntity folder = getFolderForFile(fileItem);
            analytics.trackFileEvent("file_ops_email", fileItem.getId(), fileItem.getModifiedTime(), getRoleName(folder));
        }
    }

    public final FolderEntity getFolderForFile(FileItem file) {
        // The file's parent id is the lookup key, and its enterprise flag picks which data source
        // is searched.
        String rootId = file.getParentId();
        return folderLookup.selectDataSource(file.isEnterprise()).findFolderById(rootId);
    }

    public final io.reactivex.Completable deleteFolders(WorkspaceItem... files) {
        // Filtering runs inside fromCallable, so the folder selection is evaluated at subscription
        // time.
        return io.reactivex.Single.fromCallable(() -> filterFolderItems(files))
                .flatMapCompletable(this::toFolderEntities);
    }

    public final FileItem[] filterActionableFiles(WorkspaceItem... files) {
        // Order is kept; a file is dropped if any of hasPending, hasAnnotations or hasShares is
        // true.
        final List<FileItem> fileItems = new ArrayList<>();
        for (WorkspaceItem item : files) {
            if (item.getEntityType() == WorkspaceEntity.EntityType.FILE) {
                FileItem fileItem = (FileItem) item;
                if (!fileItem.hasPending()
                        && !fileItem.hasAnnotations()
                        && !fileItem.hasShares()) {
                    fileItems.add(fileItem);
                }
            }
        }

        return fileItems.toArray(new FileItem[0]);
    }

    public final WorkspaceItem[] filterDeletable(WorkspaceItem... entity) {
        final List<WorkspaceItem> items = new ArrayList<>();

        for (WorkspaceItem workspaceItem : entity) {
            // Types other than FILE and FOLDER fall through the switch and are never kept. Files
            // pass if they are orphaned or deletable from the server; folders need canDelete.
            switch (workspaceItem.getEntityType()) {
                case FILE: {
                    FileItem fileItem = (FileItem) workspaceItem;
                    if (fileItem.isOrphan() || fileItem.getPermissionsChecker().canDeleteFromServer()) {
                        items.add(workspaceItem);
                    }
                    break;
                }
                case FOLDER: {
                    FolderItem folderItem = (FolderItem) workspaceItem;
                    if (folderItem.getPermissionChecker().canDelete()) {
                        items.add(workspaceItem);
                    }
                    break;
                }

            }
        }
        return items.toArray(new WorkspaceItem[0]);
    }

    public final void emailSelected(@Nullable Bundle args, WorkspaceItem... files) {
        // Tracks each file first; the progress result is always posted under id 4 with the whole
        // array, folders included.
        trackEmail(files);
        getPendingAction().setValue(ActionResult.progress(4, args, files));
    }

    public final void makeOfflineItems(@Nullable Bundle args, WorkspaceItem... files) {
        // Folders are dropped here. Each file is mapped to an entity, one loadFileDetails call
        // handles the list, and the results are mapped back and handed to flowFor under id 2 with
        // the input files. The success consumer is empty, so result reporting rests on flowFor.
        FileItem[] fileItems = getFileItems(files);

        getRxTransformers().executeSingle(
                Observable.fromArray(fileItems)
                        .map(itemMapper::toInput)
                        .toList()
                        .flatMap(this::deferMakeOffline)
                        .flatMapObservable(Observable::fromIterable)
                        .map(itemMapper::toOutput)
                        .toList()
                        .compose(flowFor(2, args, fileItems)),
                list -> {
                });
    }

    public final void removeOfflineItems(@Nullable Bundle args, WorkspaceItem... files) {
        // Mirrors makeOfflineItems, using refreshFiles and id 3.
        FileItem[] fileItems = getFileItems(files);
        getRxTransformers().executeSingle(
                Observable.fromArray(fileItems)
                        .map(itemMapper::toInput)
                        .toList()
                        .flatMap(this::deferRemoveOffline)
                        .flatMapObservable(Observable::fromIterable)
                        .map(itemMapper::toOutput)
                        .toList()
                        .compose(flowFor(3, args, fileItems)), list -> {
                });
    }

    private io.reactivex.ObservableSource applyLockState(boolean locked, List<FileEntity> entities) throws Exception {
        // All entities in one group share the handler of the first entity; the returned items are
        // mapped back to output models.
        return fileRepository.getFileHandler(entities.get(0))
                .getFilesObservable(locked, entities.toArray(new FileEntity[0]))
                .map(itemMapper::toOutput);
    }

    private boolean passesLockFilter(boolean locking, FileEntity entity) throws Exception {
        return canChangeLock(locking, entity);
    }

    public final void applyLockAction(@Nullable Bundle args, int actionId, boolean locking, WorkspaceItem... entity) {
        // Example with locking true: a locked file, an unlocked file with canLock and a folder
        // leave one entity after toFileEntities and the filter, which forms one non-enterprise
        // group and one applyLockState call. If nothing passes, toList yields an empty list and
        // flowFor still runs under actionId.
        getRxTransformers().executeCompletable(
                toFileEntities(entity)
                        .filter(fileEntity -> passesLockFilter(locking, fileEntity))
                        .groupBy(WorkspaceEntity::isEnterprise)
                        .flatMapSingle(Observable::toList)
                        .filter(list -> list.size() > 0)
                        .flatMap(list -> applyLockState(locking, list))
                        .toList()
                        .compose(flowFor(actionId, args, entity))
                        .ignoreElement()
        );
    }

    public final void shareLink(int actionId, String uuid, boolean enterprise) {
        // The enterprise flag decides which FolderRepository serves the lookup.
        FolderRepository shareRepository = shareRepositoryFactory.getWorkspaceHandlerFor(enterprise);

        // The folder is fetched with false as the first argument, mapped to one FolderItem and
        // wrapped in a one-item list. flowFor gets null args and a new FolderItem instead of the
        // caller's model.
        getRxTransformers().executeSingle(io.reactivex.Single.just(uuid)
                .flatMap(id -> shareRepository.getFolderObservable(false, id))
                .map(folderMapper::toOutput)
                .map(folderItem -> Arrays.asList(new FolderItem[]{folderItem}))
                .compose(flowFor(actionId, null, new WorkspaceItem[]{new FolderItem()})), list -> {

        });
    }

    public final Observable<FileEntity> toFileEntities(WorkspaceItem... files) {
        // Non-file items are skipped before the cast, so folders never reach itemMapper.toInput.
        return Observable.fromArray(files)
                .filter(workspaceItem -> workspaceItem.getEntityType() == WorkspaceEntity.EntityType.FILE)
                .cast(FileItem.class)
                .map(itemMapper::toInput);
    }

    public final boolean canChangeLock(boolean locking, FileEntity item) {
        // Locking needs an unlocked file with canLock, and unlocking needs a locked file with
        // canUnlock, so a file already in the target state is always rejected.
        final boolean can;
        if (locking) {
            can = !item.isLocked() && item.getPermissionsEnabled().canLock();
        } else {
            can = item.isLocked() && item.getPermissionsEnabled().canUnlock();
        }
        return can;
    }

    public final FolderItem[] getFolderItems(WorkspaceItem... files) {
        // Keeps input order; the cast holds because filterByType kept only FOLDER items.
        WorkspaceItem[] filtered = filterByType(WorkspaceEntity.EntityType.FOLDER, files);
        FolderItem[] fileItems = new FolderItem[filtered.length];
        for (int i = 0; i < filtered.length; i++) {
            fileItems[i] = (FolderItem) filtered[i];
        }
        return fileItems;
    }

    public final FileItem[] getFileItems(WorkspaceItem... files) {
        // Works like getFolderItems but for FILE items; an empty input yields an empty array.
        WorkspaceItem[] filtered = filterByType(WorkspaceEntity.EntityType.FILE, files);
        FileItem[] fileItems = new FileItem[filtered.length];
        for (int i = 0; i < filtered.length; i++) {
            fileItems[i] = (FileItem) filtered[i];
        }
        return fileItems;
    }

    public final FileItem[] filterOfflineItems(WorkspaceItem... files) {
        // Keeps the files whose isOrphan is true; deleteSelected uses these as the set it may
        // delete offline.
        WorkspaceItem[] filtered = filterByType(WorkspaceEntity.EntityType.FILE, files);
        List<FileItem> accepted = new ArrayList<>();
        for (WorkspaceItem workspaceItem : filtered) {
            FileItem item = (FileItem) workspaceItem;
            if (item.isOrphan()) {
                accepted.add(item);
            }
        }
        return accepted.toArray(new FileItem[0]);
    }

    public final WorkspaceItem[] filterByType(WorkspaceEntity.EntityType type, WorkspaceItem... files) {
        // Compares types by identity and keeps the original order.
        List<WorkspaceItem> filtered = new ArrayList<>();
        for (WorkspaceItem model : files) {
            if (model.getEntityType() == type) {
                filtered.add(model);
            }
        }
        return filtered.toArray(new WorkspaceItem[0]);
    }

    public final FileItem[] filterByLock(boolean locked, FileItem... entity) {
        final List<FileItem> fileItems = new ArrayList<>();
        for (FileItem item : entity) {
            // secured means sync info is present. locked true keeps secured files and false keeps
            // the rest: files A with sync info and B without give [A] for true and [B] for false.
            final boolean secured = item.getSyncInfo() != null;
            if (locked && secured || !locked && !secured) {
                fileItems.add(item);
            }
        }
        return fileItems.toArray(new FileItem[0]);
    }

    public final String getRoleName(FolderEntity folder) {
        // Stays null when the folder or its role entry is missing, so analytics receive a null
        // role name.
        String roleName = null;
        if (folder != null && folder.getUserRoleEntry() != null) {
            roleName = folder.getUserRoleEntry().getName();
        }
        return roleName;
    }
}
