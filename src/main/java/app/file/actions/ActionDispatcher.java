/*
 * Turns file actions into UI results: onActionPerformed and onActionConfirmed switch on integer
 * action codes and either post an ActionResult to getPendingAction(), post a SnackbarMessage to
 * getResults(), or start an Rx chain through getRxTransformers().execute. Opening codes 129 and
 * 131 first pass through canOpenFile, which reports the first reason a file cannot be opened.
 * Removal codes sync with recentsRepository or clear fileCache and are then composed with
 * refreshedCompletable. Confirming 138 cancels the upload first and only afterwards drops the file
 * from recent files, without a refresh.
 */
package app.file.actions;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.alerts.repository.AlertDataSourceRouter;
import app.analytics2.AnalyticsTracker;
import app.platform.NetworkMonitor;
import app.account.repo.FileRepository;
import app.file.cache.FileCache;
import app.download.content.OfficeFileUtils;
import app.mapper.FileMapper;
import app.model.FileItem;
import app.model.FileLoadingState;
import app.action.base.ActionResult;
import app.action.base.BaseActionViewModel;
import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;
import app.account.repo.FileUploadController;
import app.download.state.LoadingStatus;
import app.ui.common.FileUtils;
import app.ui.snackbar.SnackbarMessage;

import api.core.request.params.ApiVersion;

import io.reactivex.Single;
import io.reactivex.CompletableSource;

public class ActionDispatcher extends BaseActionViewModel<FileItem> {

    /**
     * Turns a FileItem into the FileEntity that fileUploadController and fileCache take.
     */
    public final FileMapper fileEntityMapper;
    public final AnalyticsTracker analyticsTracker;
    public final FileCache fileCache;
    /**
     * The prefs-package UserSession, which supplies the excluded file extensions that
     * hasRestrictedSuffix checks; it is a different type from userSession below.
     */
    public final UserSession permissionRepo;
    public final FileRepository recentsRepository;
    public final FileStorage fileStorage;
    /**
     * The session-package UserSession, whose token data gives the API version that canOpenFile
     * compares against VERSION_15.
     */
    public final app.session.UserSession userSession;
    /**
     * getFolder picks the folder data source by the file's isEnterprise flag.
     */
    public final AlertDataSourceRouter dataSourceRouter;
    public final FileUploadController fileUploadController;


    public ActionDispatcher(NetworkMonitor networkMonitor,
                            AnalyticsTracker analyticsTracker,
                            FileMapper fileEntityMapper,
                            UserSession permissionRepo,
                            FileCache fileCache,
                            FileRepository recentsRepository,
                            FileStorage fileStorage,
                            app.session.UserSession userSession,
                            AlertDataSourceRouter dataSourceRouter,
                            FileUploadController fileUploadController) {
        super(networkMonitor);
        this.analyticsTracker = analyticsTracker;
        this.fileEntityMapper = fileEntityMapper;
        this.fileCache = fileCache;
        this.permissionRepo = permissionRepo;
        this.recentsRepository = recentsRepository;
        this.fileStorage = fileStorage;
        this.userSession = userSession;
        this.dataSourceRouter = dataSourceRouter;
        this.fileUploadController = fileUploadController;

        // Codes 128 and 138 are registered with the base class through markOfflineBlocked; no
        // other code handled here is.
        markOfflineBlocked(128);
        markOfflineBlocked(138);
    }

    @Override
    public void onActionPerformed(int actionCode, @Nullable Bundle arguments, FileItem... models) {
        switch (actionCode) {
            case 129:
                FileItem fileItem = requireSingleModel(129, models);
                // Analytics is tracked only after canOpenFile passes, so a refused open posts its
                // message and records no event.
                if (canOpenFile(fileItem)) {
                    FolderEntity folder = getFolder(fileItem);
                    analyticsTracker.trackFileEvent("file_ops_open_in", fileItem.getId(), fileItem.getModifiedTime(), getUserRoleName(folder));
                    // A file with both sync info and thumbnail info goes straight to a progress
                    // result; if either is missing, a loading result is posted under code 129
                    // instead.
                    if (fileItem.getSyncInfo() != null && fileItem.getThumbnailInfo() != null) {
                        getPendingAction().setValue(ActionResult.progress(actionCode, arguments, models));
                        return;
                    }
                    getPendingAction().setValue(ActionResult.loading(129, arguments, models));
                }
                return;
            case 131:
                FileItem item = requireSingleModel(131, models);
                if (canOpenFile(item)) {
                    String mimeType = FileUtils.getMimeType(item.getName());
                    // Only images, playable media and office files go on; for any other type the
                    // unsupported-type snackbar is posted and no pending action is set.
                    if (FileUtils.isImage(mimeType) || FileUtils.isMediaPlayable(mimeType) || FileUtils.isOfficeFile(item.getName())) {
                        FolderEntity folder = getFolder(item);
                        analyticsTracker.trackFileEvent("file_ops_open", item.getId(), item.getModifiedTime(), getUserRoleName(folder));
                        // A null id skips the recentsRepository call, but the progress result is
                        // still posted.
                        if (item.getId() != null) {
                            recentsRepository.removeFile(item.getId());
                        }
                        getPendingAction().setValue(ActionResult.progress(actionCode, arguments, models));
                    } else {
                        getResults().setValue(new SnackbarMessage(R.string.unsupported_mime_type, 0));
                    }
                }
                return;
            case 132:
                // Unlike the codes below, 132 and 133 post nothing at once and leave the result to
                // the Rx chain composed with refreshedCompletable.
                removeFromRecent(actionCode, arguments, models);
                return;
            case 133:
                removeFromTransfers(actionCode, arguments, models);
                return;
            case 130:
                getPendingAction().setValue(ActionResult.progress(130, arguments, models));
                return;
            case 138:
                getPendingAction().setValue(ActionResult.loading(138, arguments, models));
                return;
            // Codes 128 and 137 share the progress path; 130 posts the same kind of result under
            // its own case.
            case 128:
            case 137:
                getPendingAction().setValue(ActionResult.progress(actionCode, arguments, models));
                return;
            // Any other code is ignored and produces no result.
            default:
        }
    }

    /**
     * Checks whether the file can be opened and posts a message explaining why when it cannot.
     *
     * @param file FileItem
     * @return true if file can be opened
     */
    public final boolean canOpenFile(FileItem file) {
        String apiVersionName = userSession.getTokenData().getApiVersion();
        ApiVersion currentVersion = ApiVersion.from(apiVersionName);

        boolean mainFileNotReady = file.getThumbnailInfo() == null || file.getSyncInfo() == null;
        boolean previewNotReady = file.getPreviewInfo() == null || file.getSyncInfo() == null;
        boolean noneDownloaded = !file.getPermissionsChecker().canDownload();
        boolean isOfflineOrNoPreview = stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE;
        boolean fileExpired = file.getCreatedTime() != 0 && System.currentTimeMillis() > file.getCreatedTime();
        boolean hasRestrictedSuffix = hasRestrictedSuffix(file.getName());
        boolean isExternal = file.isEnterprise();
        boolean officeFile = OfficeFileUtils.isOfficeExtension(FileUtils.getExtension(file.getName()));
        boolean avScannerSupportedOnCloud = currentVersion.isAtLeast(ApiVersion.VERSION_15);
        // Checks run in this order and the first match wins, so each call posts at most one
        // message. The offline message needs all four conditions: offline, no download permission,
        // and neither preview nor thumbnail ready with sync info. An offline file that has both
        // thumbnail and sync info skips it and is judged by the later checks.
        if (isOfflineOrNoPreview && noneDownloaded && previewNotReady && mainFileNotReady) {
            getResults().setValue(new SnackbarMessage(R.string.notification_action_could_not_performed_in_offline, 1));
            return false;
        } else if (file.hasAnnotations() || file.hasShares()) {
            // Quarantined files cannot be opened
            getResults().setValue(new SnackbarMessage(R.string.notification_cannot_open_quarantined_file, 0));
            return false;
        } else if (file.hasPending()) {
            getResults().setValue(new SnackbarMessage(R.string.fileDetails_fileInDlpStatus, 0));
            return false;
        } else if (hasRestrictedSuffix) {
            getResults().setValue(new SnackbarMessage(R.string.error_file_permissions_open_title, R.string.error_file_permissions_open_message, 5));
            return false;
        } else if (isFileBusy(file)) {
            getResults().setValue(new SnackbarMessage(R.string.folder_content_file_is_busy, 4));
            return false;
        } else if (fileExpired) {
            getResults().setValue(new SnackbarMessage(R.string.error_file_expired_title, R.string.error_file_expired_message, 5));
            // Besides the message, an expired file is also marked expired in recentsRepository.
            recentsRepository.hasFiles(file.getId());
            return false;
        } else if (isExternal && officeFile && !avScannerSupportedOnCloud) {
            getResults().setValue(new SnackbarMessage(R.string.error_open_file_not_supported_by_server_title, R.string.error_open_file_not_supported_by_server_message, 5));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Looks up the parent folder in the data source chosen by isEnterprise; getUserRoleName
     * accepts a null folder from this lookup.
     */
    public final FolderEntity getFolder(FileItem file) {
        String folderId = file.getParentId();
        return dataSourceRouter.selectDataSource(file.isEnterprise()).findFolderById(folderId);
    }

    @Nullable
    public final String getUserRoleName(FolderEntity folder) {
        // Returns null when either the folder or its role entry is missing, so the analytics call
        // gets null instead of failing.
        return (folder == null || folder.getUserRoleEntry() == null) ? null : folder.getUserRoleEntry().getName();
    }


    /**
     * Only models[0] is removed from recent files and its recent flag cleared (FileMapper keeps it
     * in locked). A null id does nothing, and the refresh is not run.
     */
    public final void removeFromRecent(int actionCode, @Nullable Bundle arguments, FileItem[] models) {
        if (models[0].getId() != null) {
            // setLocked(false) runs only if syncFile completes; on error the flag is left
            // unchanged.
            getRxTransformers().execute(recentsRepository.syncFile(models[0].getId())
                    .doOnComplete(() -> models[0].setLocked(false))
                    .compose(refreshedCompletable(actionCode, arguments, new FileItem[]{models[0]})));
        }
    }

    public final void removeAccess(FileItem[] models) {
        // When the mapper returns null, nothing is started and the file is not removed from recent
        // files either.
        FileEntity entity = fileEntityMapper.toInput(models[0]);

        if (entity != null) {
            // Removal from recent files is chained on completion of cancelUpload, so it does not
            // happen if the cancel fails.
            getRxTransformers().execute(fileUploadController.cancelUpload(entity)
                    .doOnComplete(() -> onAccessRemoved(models))
                    .compose(getRxTransformers().applyCompletableSchedulers(io.reactivex.schedulers.Schedulers.io())));
        }
    }

    /**
     * Removes models[0] from recent files and clears its recent flag, like removeFromRecent but
     * without the refresh.
     */
    public final void removeFromRecentWithoutRefresh(FileItem[] models) {
        if (models[0].getId() != null) {
            getRxTransformers().execute(recentsRepository.syncFile(models[0].getId())
                    .doOnComplete(() -> models[0].setLocked(false)));
        }
    }

    public final void removeFromTransfers(int actionCode, @Nullable Bundle arguments, FileItem[] models) {
        // Mapping and cache removal both run inside the chain, so a failure in either is reported
        // through the executed stream instead of being thrown to the caller; the refresh covers
        // models[0] alone.
        getRxTransformers().execute(Single.just(models[0])
                .map(fileEntityMapper::toInput)
                .flatMapCompletable(this::removeFromCacheCompletable)
                .compose(refreshedCompletable(actionCode, arguments, new FileItem[]{models[0]})));
    }

    private CompletableSource removeFromCacheCompletable(FileEntity fileEntity) throws Exception {
        // fromAction defers fileCache.removeFile until the Completable is subscribed, and
        // completes once that call returns without throwing.
        return io.reactivex.Completable.fromAction(() -> removeFromCache(fileEntity));
    }

    private void removeFromCache(FileEntity fileEntity) throws Exception {
        fileCache.removeFile(fileEntity);
    }

    public final boolean isFileBusy(FileItem fileInfo) {
        FileLoadingState status = fileInfo.getLoadingState();
        // A null loading state means not busy, even for a file that has no id.
        if (status == null) {
            return false;
        } else
            return (status.getLoadingStatus() == LoadingStatus.PROCESSING
                    || status.getLoadingStatus() == LoadingStatus.AV_SCANNING
                    || status.getLoadingStatus() == LoadingStatus.DLP_SCANNING
                    || status.getLoadingStatus() == LoadingStatus.PREPARING
                    || status.getLoadingStatus() == LoadingStatus.WAITING)
                    || (TextUtils.isEmpty(fileInfo.getId()) && status.getLoadingStatus() != LoadingStatus.FAIL);
    }

    public final boolean hasRestrictedSuffix(String fileName) {
        // A plain, case-sensitive endsWith match: an excluded ".exe" blocks "a.exe" but not
        // "a.EXE", and an empty exclusion list blocks nothing.
        for (String permission : permissionRepo.getExcludedFileExtensions()) {
            if (fileName.endsWith(permission)) return true;
        }
        return false;
    }


    @Override
    public void onActionConfirmed(int actionCode, @Nullable Bundle arguments, FileItem... models) {
        switch (actionCode) {
            case 129:
                // Confirming 129 posts a progress result without running canOpenFile again.
                getPendingAction().setValue(ActionResult.progress(actionCode, arguments, models));
                break;
            case 138:
                // Confirming 138 removes access to the file, then removes models[0] from recent files.
                removeAccess(models);
                return;
            // Every other confirmed code, 131 included, does nothing.
            default:
        }
    }

    /**
     * Runs from cancelUpload's doOnComplete, so removal from recent files comes only after the
     * upload is cancelled.
     */
    private void onAccessRemoved(FileItem[] models) throws Exception {
        removeFromRecentWithoutRefresh(models);
    }

    @Override
    public FileItem[] createModelArray() {
        // Returns a new zero-length FileItem array on each call.
        return new FileItem[0];
    }
}
