/*
 * Downloads file content and previews into local storage and uploads local content back to the
 * server, reporting each stage through ProgressCallback and, for reactive callers, through
 * Flowable streams. A download first polls until antivirus and DLP scans finish, then checks
 * network policy and security flags, and reuses cached content when its fingerprint or date still
 * matches. After that it runs the index, update or move task inside runWithRetry, which loops on
 * scanning and preview-not-ready errors. Uploads pick either a streamed transfer or a resumable
 * base64 chunked transfer, based on API version and metadata type, then refetch the file and
 * refresh local metadata. ensureDiskSpace evicts the oldest unsynced downloads so the cache stays
 * within 5% of free space, and a CancelFlag passed through the transfer methods is checked between
 * steps and by the progress streams.
 */
package app.download.content;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.AvStatus;
import com.garrito.kiteworks.domain.entity.DlpStatus;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.domain.entity.FileTransferInfoEntity;
import com.garrito.kiteworks.domain.entity.PreviewEntity;
import com.garrito.kiteworks.domain.entity.PreviewStreamMetaDataEntity;
import com.garrito.kiteworks.domain.entity.UploadChunkInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.CanceledException;

import app.account.repo.FileRepository;
import app.api.remote.FileApi;
import app.api.remote.PreviewApi;
import api.core.request.params.ApiVersion;
import app.folder.files.FileSupplier;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.download.state.ProgressCallback;
import app.events.file.EventBus;
import app.events.file.EventStatus;
import app.events.file.FileEntityEvent;
import app.alert.store.FileCache;
import app.alert.store.FileMetaCache;
import app.alert.store.FileSyncCache;
import app.file.core.FileUploadDownloadManager;
import app.logging.AppLogger;
import app.platform.NetworkMonitor;
import app.session.UserSession;
import app.session.prefs.AppPreferences;
import app.storage.files2.FileStorage;
import app.transfer.progress.ProgressInputStream;
import app.transfer.progress.ProgressListener;
import app.transfer.progress.ProgressOutputStream;
import app.ui.common.EmitterUtils;
import app.ui.common.FileUtils;
import app.util.CancelFlag;
import app.util.StreamUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import lombok.SneakyThrows;

import org.reactivestreams.Publisher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Main entry point for downloading the content of the files. Notice:
 * File service takes takecare of the case when content of the files can be fetched
 * using different API depending on container
 */
public class FileContentService implements FileDataSource {
    /**
     * Entry point for loading a file entity; every call here passes true as the first argument of
     * loadFile, including each poll in waitForScanning.
     */
    public final FileRepositoryApi fileRepository;
    public final FileStorage localStorage;
    public final FileApi remoteFileApi;
    public final FileCache fileDao;
    public final PreviewApi previewApi;
    public final FileSyncCache syncInfoDao;
    public final FileMetaCache metaDataDao;
    public final FileUploadDownloadManager previewDownloader;
    /**
     * Used only after an upload, to call removeFile with the uploaded file's id.
     */
    public final FileRepository fileStateTracker;
    public final NetworkMonitor networkMonitor;
    /**
     * Read only by canTransfer, for its isSyncOverWifiOnly setting.
     */
    public final AppPreferences connectivityChecker;
    /**
     * Read only in fetchFile, where isSessionActive lets a view-only file take the index endpoint.
     */
    public final app.session.prefs.UserSession analyticsStateProvider;
    /**
     * Receives updateCachedFile for every non-silent status report that has a file attached.
     */
    public final app.file.cache.FileCache deviceSettings;
    public final UserSession sessionManager;
    public final EventBus eventBus;


    /**
     * Uses only the entity's id, so watchFile's permission-checked file leads into the same flow
     * as observeFile.
     */
    private Publisher<FileLoadingState> previewObservable(FileEntity file) throws Exception {
        return observeFile(file.getId());
    }

    /**
     * Turns raw byte counts from ProgressInputStream and ProgressOutputStream into whole
     * percentages for a ProgressCallback. It forwards a report only when the percentage changes.
     */
    public class TransferProgressCallback implements ProgressListener {
        public final ProgressCallback<FileLoadingState> progressListener;
        /**
         * Starts at the file size, but downloadPreviewStream resets it to the preview stream
         * length, so preview percentages are measured against the preview and not the original
         * file.
         */
        public long totalSize;
        public FileEntity file;
        public boolean isDownload;
        /**
         * Passed on as the silent flag of reportProgress, so when true the percentages reach the
         * callback but the file is not pushed to deviceSettings.
         */
        public boolean forceRefresh;
        /**
         * Starts at 0, so a first report of 0 bytes is dropped as unchanged.
         */
        public int lastPercent;

        /**
         * Takes a boxed Long, so a null size fails on unboxing.
         */
        public void setTotalSize(Long size) {
            totalSize = size;
        }

        public TransferProgressCallback(FileEntity file, boolean isDownload, ProgressCallback<FileLoadingState> progressListener, boolean forceRefresh) {
            this.isDownload = isDownload;
            this.progressListener = progressListener;
            this.file = file;
            this.totalSize = file.getSize();
            this.forceRefresh = forceRefresh;
        }

        @Override
        public void onProgress(long bytes) {
            // Rounds up, so 1 byte of 1000 reports 1% and 999 of 1000 already reports 100%.
            int percent = (int) Math.ceil(100.0 * bytes / totalSize);
            if (lastPercent == percent) {
                return;
            }
            // Keeps whatever loading status the callback already holds and only updates the
            // numbers.
            reportProgress(progressListener, progressListener.getProgress().getLoadingStatus(), file, percent, bytes, totalSize, forceRefresh);
            lastPercent = percent;

            if (isDownload) {
                AppLogger.info("FileContentService: Downloading content -> " + file.getName() + ": " + percent + "%");
            } else {
                AppLogger.info("FileContentService: Uploading content -> " + file.getName() + ": " + percent + "%");
            }
        }
    }

    public FileContentService(
            FileRepositoryApi fileRepository,
            FileStorage localStorage,
            FileApi remoteFileApi,
            FileCache fileDao,
            PreviewApi previewApi,
            FileSyncCache syncInfoDao,
            FileMetaCache metaDataDao,
            FileUploadDownloadManager previewDownloader,
            FileRepository fileStateTracker,
            NetworkMonitor networkMonitor,
            AppPreferences connectivityChecker,
            app.session.prefs.UserSession analyticsStateProvider,
            app.file.cache.FileCache deviceSettings,
            UserSession sessionManager,
            EventBus eventBus) {
        this.fileRepository = fileRepository;
        this.localStorage = localStorage;
        this.remoteFileApi = remoteFileApi;
        this.fileDao = fileDao;
        this.previewApi = previewApi;
        this.syncInfoDao = syncInfoDao;
        this.metaDataDao = metaDataDao;
        this.previewDownloader = previewDownloader;
        this.fileStateTracker = fileStateTracker;
        this.networkMonitor = networkMonitor;
        this.connectivityChecker = connectivityChecker;
        this.analyticsStateProvider = analyticsStateProvider;
        this.deviceSettings = deviceSettings;
        this.sessionManager = sessionManager;
        this.eventBus = eventBus;
    }

    /**
     * @param file file which preview is going to be downloaded
     * @param silentBackgroundLoading this parameter indicates if network activity must be silent
     * @param forceDownloading flag passed to the preview request
     * @param progressCallback callback for reporting status of operation
     * @param cancelFlag flag indicating that operation must be cancelled
     * @return file which preview has been downloaded
     * @throws Exception if downloading fails
     */
    private FileEntity downloadPreview(
            @NonNull FileEntity file,
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            boolean silentBackgroundLoading,
            boolean forceDownloading,
            @NonNull CancelFlag cancelFlag) throws Exception {
        // The silent flag becomes the callback's refresh flag, while forceDownloading goes to the
        // preview request. Preview content is not cacheable here, unlike in
        // downloadPreviewIfNeeded.
        TransferProgressCallback callback = new TransferProgressCallback(file, true, progressCallback, silentBackgroundLoading);
        final FileSystemMetaDataEntity previewMetaData = downloadPreviewStream(file, forceDownloading, callback, cancelFlag, false);
        file.setPreviewFileMetaData(previewMetaData);

        // The returned metadata is saved here, because downloadPreviewStream only fills in the
        // object.
        metaDataDao.insertMetaData(previewMetaData);

        return file;
    }

    /**
     * Backs loadFileFlow. The single FileLoadingState instance is mutated and re-emitted on every
     * change, so subscribers receive the same reference each time and see later updates to it.
     */
    private void downloadInBackground(
            String fileId,
            boolean silentBackgroundLoading,
            FlowableEmitter<FileLoadingState> emitter) throws Exception {
        FileLoadingState state = new FileLoadingState(LoadingStatus.PREPARING, false);
        try {
            ProgressCallback<FileLoadingState> progressCallback = new ProgressCallback<FileLoadingState>() {
                @Override
                public FileLoadingState getProgress() {
                    return state;
                }

                @Override
                public void onProgress(int percent, long bytesCount, long bytesSize) {
                    state.setPercent(percent);
                    state.setBytesCount(bytesCount);
                    state.setBytesSize(bytesSize);
                    // With BUFFER backpressure, skipping onNext after cancellation keeps the
                    // emitter from queueing states nobody will read.
                    if (!emitter.isCancelled()) {
                        emitter.onNext(state);
                    }
                }

                @Override
                public void onStatusChanged(LoadingStatus status) {
                    state.setLoadingStatus(status);
                    if (!emitter.isCancelled()) {
                        emitter.onNext(state);
                    }
                }
            };
            CancelFlag cancelFlag = new CancelFlag();
            // Disposing the Flowable sets the flag, which the transfer checks at its next
            // cancellation point, so the work stops there.
            emitter.setCancellable(cancelFlag::cancel);
            // The PREPARING state goes out before any network call, so subscribers see activity at
            // once.
            EmitterUtils.emitNext(emitter, progressCallback.getProgress());
            // Passes true as silentFileLoading and this method's own silentBackgroundLoading as
            // loadPreviewOnly.
            downloadFileAndWait(fileId,
                    true, silentBackgroundLoading, progressCallback, cancelFlag);
            // FINISHED and 100% are set here, after downloadFileAndWait returns, and then the
            // stream completes.
            state.setLoadingStatus(LoadingStatus.FINISHED);
            state.setPercent(100);
            EmitterUtils.emitNext(emitter, state);
            EmitterUtils.emitComplete(emitter);
        } catch (Exception e) {
            AppLogger.logException(e);
            // Any failure, including cancellation, ends the stream with an error rather than a
            // completion.
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * @param file file to be downloaded
     * @param progressCallback callback for reporting status of operation
     * @param cancelFlag flag that indicates that  file operation is cancelled
     * @return file instance which contains file
     */
    private FileEntity downloadPreviewIfNeeded(
            FileEntity file,
            ProgressCallback<FileLoadingState> progressCallback,
            boolean forceDownloading,
            AtomicBoolean isIsUpdateUIDisabled,
            CancelFlag cancelFlag) throws Exception {

        // A valid cached preview returns the entity unchanged, with no network call and no
        // progress report.
        if (isCacheValid(file, file.getPreviewFileMetaData())) {
            AppLogger.info("FileContentService: cached preview for " + file.getName() + " is valid");
            return file;
        }
        // forceDownloading becomes the callback's refresh flag, and the current value of
        // isIsUpdateUIDisabled is passed as the preview request flag. The preview content is
        // requested as cacheable.
        TransferProgressCallback callback = new TransferProgressCallback(file, true, progressCallback, forceDownloading);
        // The AtomicBoolean is read once here, so later changes to it do not affect this download.
        final FileSystemMetaDataEntity previewMetaData = downloadPreviewStream(file, isIsUpdateUIDisabled.get(), callback, cancelFlag, true);
        file.setPreviewFileMetaData(previewMetaData);

        metaDataDao.insertMetaData(previewMetaData);

        return file;
    }

    private FileEntity downloadOriginalIfNeeded(
            FileEntity file,
            ProgressCallback<FileLoadingState> progressCallback,
            boolean silentBackgroundLoading,
            CancelFlag cancelFlag) throws Exception {

        // Same check as for the preview, applied to the original content metadata.
        if (isCacheValid(file, file.getOriginalFileMetaData())) {
            AppLogger.info("FileContentService: cached content for " + file.getName() + " is valid");
            return file;
        }

        TransferProgressCallback callback = new TransferProgressCallback(file, true, progressCallback, silentBackgroundLoading);
        final FileSystemMetaDataEntity contentMetaData = downloadContent(file,
                callback,
                cancelFlag);
        file.setOriginalFileMetaData(contentMetaData);

        // Persisting the metadata is what lets the next isCacheValid call find the content and
        // accept it.
        metaDataDao.insertMetaData(contentMetaData);

        return file;
    }

    /**
     * Backs observeFile. It has the same emitter wiring as downloadInBackground, but calls
     * fetchFile with the silent flag set, so it never reaches deviceSettings.
     */
    private void downloadFileInBackground(
            String fileId,
            FlowableEmitter<FileLoadingState> emitter) throws Exception {
        FileLoadingState state = new FileLoadingState(LoadingStatus.PREPARING, false);
        try {
            ProgressCallback<FileLoadingState> progressCallback = new ProgressCallback<FileLoadingState>() {
                @Override
                public FileLoadingState getProgress() {
                    return state;
                }

                @Override
                public void onProgress(int percent, long bytesCount, long bytesSize) {
                    state.setPercent(percent);
                    state.setBytesCount(bytesCount);
                    state.setBytesSize(bytesSize);
                    if (!emitter.isCancelled()) {
                        emitter.onNext(state);
                    }
                }

                @Override
                public void onStatusChanged(LoadingStatus status) {
                    state.setLoadingStatus(status);
                    if (!emitter.isCancelled()) {
                        emitter.onNext(state);
                    }
                }
            };
            CancelFlag cancelFlag = new CancelFlag();
            emitter.setCancellable(cancelFlag::cancel);
            EmitterUtils.emitNext(emitter, progressCallback.getProgress());
            // Runs the full content fetch. Its returned entity is dropped, because only the state
            // changes are emitted.
            fetchFile(fileId, true, progressCallback, cancelFlag);
            state.setLoadingStatus(LoadingStatus.FINISHED);
            state.setPercent(100);
            EmitterUtils.emitNext(emitter, state);
            EmitterUtils.emitComplete(emitter);
        } catch (Exception e) {
            AppLogger.logException(e);
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Only loads the entity, with no scanning wait or progress reporting; watchFile uses it before
     * its permission check.
     */
    private FileEntity fetchFile(String fileId) throws Exception {
        return fileRepository.loadFile(true, fileId);
    }

    /**
     * Uploads the content described by metaData and returns the server's fresh entity. Every API
     * error is rethrown after the metadata status is updated, so runWithRetry can map it to a
     * loading status.
     */
    @NonNull
    private FileEntity uploadWithMetaData(
            FileSystemMetaDataEntity metaData,
            FileEntity fileToBeUploaded,
            ProgressCallback<FileLoadingState> progressCallback,
            CancelFlag cancelFlag
    ) throws Exception {
        try {
            final String objectId;
            // API version 14 or later, or enterprise metadata, uses the streamed upload. Older
            // servers with other metadata types use the chunked upload.
            if (ApiVersion.from(sessionManager.getTokenData().getApiVersion()).isAtLeast(ApiVersion.VERSION_14) ||
                    metaData.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE) {
                objectId = uploadStream(fileToBeUploaded, metaData, progressCallback, cancelFlag, false);
            } else {
                objectId = uploadChunked(fileToBeUploaded, metaData, progressCallback, cancelFlag, false);
            }

            // Both upload paths return an id that is fetched again here, so the local entity
            // reflects the server's size and fingerprint.
            FileEntity updatedFile = remoteFileApi.fetchFile(objectId);

            // The sync info lookup uses the fetched entity and runs before insertFile.
            final FileSyncInfoEntity syncInfo = syncInfoDao.getSyncInfoByFile(updatedFile);
            fileDao.insertFile(updatedFile);
            fileStateTracker.removeFile(updatedFile.getId());
            // Runs after the insert, so the uploaded file's size is counted against the cache
            // budget.
            ensureDiskSpace(updatedFile);

            // Unsynced files send their metadata through deleteMetaData and isShared. For synced
            // files, content metadata is rebuilt from the fetched file and attached, and Office
            // types get their preview downloaded again.
            if (syncInfo == null) {
                metaDataDao.deleteMetaData(metaData);
                localStorage.isShared(metaData);
            } else {
                final FileSystemMetaDataEntity contentInfo = createMetaData(updatedFile);
                metaDataDao.insertMetaData(contentInfo);
                updatedFile.setOriginalFileMetaData(contentInfo);
                updatedFile.setSyncInfo(syncInfo);
                // Only the MIME type of the file name decides whether a synced upload gets its
                // preview downloaded again.
                if (OfficeFileUtils.isOfficeExtension(localStorage.getMimeType(updatedFile.getName()))) {
                    AppLogger.info("Uploaded file is synced  and supports preview.  Re-download preview file for " + updatedFile.getName());
                    previewDownloader.downloadFile(updatedFile, false);
                }
            }

            // The status is null, so reportStatusWithState still posts a FINISHED event and
            // updates deviceSettings, but the callback's loading status becomes null.
            reportProgressWithState(progressCallback, null, updatedFile, 100, updatedFile.getSize(), updatedFile.getSize(), false,EventStatus.FINISHED);
            return updatedFile;
        } catch (ApiExceptionEntity ex) {
            // AV or DLP rejections delete the metadata, so a later pass cannot resume the upload.
            if (ex.hasCode("ERR_UPLOAD_AV_ERROR", "ERR_UPLOAD_DLP_ERROR")) {
                metaDataDao.deleteMetaData(metaData);
                throw ex;
            }

            if (ex.hasCode("ERR_CANCELED")) {
                metaData.setStatus(FileSystemMetaDataEntity.Status.CANCELLED);
            } else {
                metaData.setStatus(FileSystemMetaDataEntity.Status.ERROR_UPLOAD);
            }
            // Saving the metadata with its new status also keeps any uploadId that uploadChunked
            // stored, so a later chunked upload with this metadata resumes instead of starting
            // over.
            metaDataDao.insertMetaData(metaData);
            throw ex;
        }
    }

    /**
     * Runs the operation until it returns or fails in a way that is not retried. Every exit
     * reports a final status first: FINISHED, the matching failure status, or CANCELLED.
     */
    @NonNull
    public final FileEntity runWithRetry(
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @NonNull CancelFlag cancelFlag,
            boolean silentBackgroundLoading,
            @NonNull FileEntity file,
            @NonNull FileSupplier operation) throws Exception {
        // The flag is checked before each attempt, so a cancel during a retry sleep ends the loop
        // with CANCELLED on the next pass.
        while (!cancelFlag.isCancelled()) {
            FileEntity resultFile;
            try {
                reportStatus(progressCallback, LoadingStatus.PROCESSING, file, silentBackgroundLoading);
                resultFile = operation.get();
            } catch (Exception operationException) {
                AppLogger.logException(operationException);
                if (operationException instanceof ApiExceptionEntity) {
                    ApiExceptionEntity error = (ApiExceptionEntity) operationException;
                    // Scanning errors are retried only for silent loads. A foreground load fails
                    // at once with the generic FAIL status.
                    if (silentBackgroundLoading &&
                            error.hasCode("ERR_ENTITY_NOT_SCANNED","ERR_ENTITY_DLP_SCANNING")) {
                        AppLogger.info("FileContentService: File is scanning right now. Retry in 2 seconds");
                        reportStatus(progressCallback, LoadingStatus.DLP_SCANNING, file, true);
                        // Sleeps 3000 ms before the next attempt. An interrupt here leaves the
                        // method with InterruptedException and no final status report.
                        Thread.sleep(3000);
                        continue;
                    } else if (error.hasCode("ERR_PREVIEW_IS_NOT_READY")) {
                        AppLogger.info("File service: preview is not ready yet. Wait 3 second");
                        Thread.sleep(3000);
                        continue;
                    } else if (error.hasCode("ERR_UPLOAD_AV_ERROR")) {
                        reportStatus(progressCallback, LoadingStatus.AV_SCANNING_FAIL, file, silentBackgroundLoading);
                    } else if (error.hasCode("ERR_UPLOAD_DLP_ERROR")) {
                        reportStatus(progressCallback, LoadingStatus.DLP_SCANNING_FAIL, file, silentBackgroundLoading);
                    } else if (error.hasCode("ERR_CANCELED")) {
                        reportStatus(progressCallback, LoadingStatus.CANCELLED, file, silentBackgroundLoading);
                    } else {
                        reportStatus(progressCallback, LoadingStatus.FAIL, file, silentBackgroundLoading);
                    }
                    // Each non-retried API error is rethrown after its status is reported.
                    throw operationException;
                } else if (operationException instanceof CanceledException) {
                    reportStatus(progressCallback, LoadingStatus.CANCELLED, file, silentBackgroundLoading);
                } else {
                    reportStatus(progressCallback, LoadingStatus.FAIL, file, silentBackgroundLoading);
                }
                throw operationException;
            }
            // Reports on the result entity, not the input, so the returned file carries the final
            // loading state.
            reportStatus(progressCallback, LoadingStatus.FINISHED, resultFile, silentBackgroundLoading);
            return resultFile;
        }
        reportStatus(progressCallback, LoadingStatus.CANCELLED, file, silentBackgroundLoading);
        throw new CanceledException("Operation has been cancelled");
    }

    /**
     * Cancellation points: the transfer methods call this between steps, so a cancel takes effect
     * only at the next call.
     */
    public final void throwIfCancelled(CancelFlag cancelFlag) throws CanceledException {
        if (cancelFlag.isCancelled()) {
            throw new CanceledException("Operation cancelled");
        }
    }

    /**
     * Uploads in 524288-byte chunks, each sent as base64, and returns the server object id. When
     * the metadata already has an uploadId, it asks the server how many chunks arrived and
     * continues from there.
     */
    @SneakyThrows
    public final String uploadChunked(
            FileEntity fileToBeUploaded,
            FileSystemMetaDataEntity metaDataToBeUploaded,
            ProgressCallback<FileLoadingState> progressCallback, CancelFlag cancelFlag, boolean silentBackgroundLoading) throws ApiExceptionEntity, IOException {
        throwIfCancelled(cancelFlag);
        final String objectId;
        final long totalSize = metaDataToBeUploaded.getFileSize();
        UploadChunkInfoEntity uploadChunkInfo;
        if (TextUtils.isEmpty(metaDataToBeUploaded.getUploadId())) {
            // Example: 1,200,000 bytes divided by 524288 is about 2.29, which rounds up to 3
            // chunks. An empty file gives 0 chunks.
            final int chunks = (int) Math.ceil(metaDataToBeUploaded.getFileSize() / (float) 524288);
            AppLogger.info("FileContentService: Initiating of new chunk upload, chunk count -> " + chunks);
            // isShared equal to 1, which fetchFileFromMetaData copies from the cached entity,
            // continues an upload on the existing file id. Otherwise a new upload starts under the
            // parent folder.
            if (fileToBeUploaded.isShared() == 1) {
                uploadChunkInfo = remoteFileApi.continueUploadChunk(metaDataToBeUploaded.getFileId(), metaDataToBeUploaded.getFileName(), chunks, metaDataToBeUploaded.getFileSize());
            } else {
                uploadChunkInfo = remoteFileApi.startUploadChunk(metaDataToBeUploaded.getFileParent(), metaDataToBeUploaded.getFileName(), chunks, metaDataToBeUploaded.getFileSize());
            }
            metaDataToBeUploaded.setUploadId(uploadChunkInfo.getId());
            // The new uploadId is saved before any chunk is sent, so an interrupted upload can
            // later take the resume branch.
            metaDataDao.insertMetaData(metaDataToBeUploaded);
        } else {
            uploadChunkInfo = remoteFileApi.getUploadChunk(metaDataToBeUploaded.getUploadId());
            AppLogger.info("FileContentService: Continue chunk upload. Current chunk -> " + uploadChunkInfo.getUploadedChunks());
        }

        final int startChunk = uploadChunkInfo.getUploadedChunks();

        // A session that already holds every chunk and is marked complete returns its object id
        // without opening the local stream.
        if (startChunk == uploadChunkInfo.getTotalChunks() && uploadChunkInfo.getCompleteOk() == 1) {
            objectId = uploadChunkInfo.getObjectId();
        } else {
            // bytes of the chunks already uploaded are skipped when resuming
            long uploaded = startChunk * 524288L;
            try (InputStream inputStream = localStorage.inputStream(metaDataToBeUploaded)) {
                int currentChunk = startChunk;
                if (uploaded > 0) {
                    // Example: resuming at chunk 1 moves the stream past the first 524288 bytes
                    // and starts the upload count at 524288.
                    for (int i = 0; i < startChunk; i++) {
                        StreamUtils.readFully(inputStream, null, 524288);
                    }
                }
                String downloadUrl = null;
                while (currentChunk < uploadChunkInfo.getTotalChunks()) {
                    throwIfCancelled(cancelFlag);
                    byte[] readBuffer = new byte[524288];
                    // Every chunk but the last is expected to fill the buffer. For the
                    // 1,200,000-byte example the third read returns 151424 bytes.
                    int bytesRead = StreamUtils.readFully(inputStream, readBuffer, 524288);
                    uploaded += bytesRead;
                    // Uses the metadata size. In the example, after the second chunk 1048576 /
                    // 1200000 gives 87%.
                    int percent = (int) ((uploaded / (float) totalSize) * 100);

                    AppLogger.info("FileContentService: Uploading file " + metaDataToBeUploaded.getFileName() + " -> " + percent + "%");
                    reportProgressWithState(progressCallback, LoadingStatus.PROCESSING, fileToBeUploaded, percent, uploaded, totalSize, silentBackgroundLoading, EventStatus.PROCESSING);
                    byte[] bytes = readBuffer;
                    // A short final read is copied into an exactly sized array so the base64 text
                    // holds no trailing zeros.
                    if (bytesRead < 524288) {
                        bytes = new byte[bytesRead];
                        System.arraycopy(readBuffer, 0, bytes, 0, bytesRead);
                    }
                    final String base64 = new String(Base64.encode(bytes, Base64.NO_WRAP));
                    // Java evaluates arguments left to right, so the chunk number is incremented
                    // before the last-chunk test. The number sent is 1-based, and the flag is true
                    // only for the final chunk.
                    downloadUrl = remoteFileApi.uploadChunk(uploadChunkInfo.getUri(), bytesRead, ++currentChunk, base64, (currentChunk == uploadChunkInfo.getTotalChunks()));
                }
                // The value from the last chunk call is returned as the object id. It stays null
                // if the loop sends nothing.
                objectId = downloadUrl;
            }
        }
        return objectId;
    }

    /**
     * Streams the whole file in one request and returns the id of the refetched server entity.
     * Byte progress comes through ProgressInputStream, while status changes from the API go
     * through OperationStatusListener.
     */
    @NonNull
    @SneakyThrows
    public final String uploadStream(
            FileEntity fileToBeUploaded,
            FileSystemMetaDataEntity metaDataToBeUploaded,
            ProgressCallback<FileLoadingState> progressCallback, CancelFlag cancelFlag, boolean silentBackgroundLoading) throws ApiExceptionEntity, IOException {
        final FileTransferInfoEntity uploadResponse;
        AppLogger.info("FileContentService: Uploading content of file " + metaDataToBeUploaded.getFileName());
        TransferProgressCallback callback = new TransferProgressCallback(fileToBeUploaded, false, progressCallback, silentBackgroundLoading);

        try (InputStream fileToUpload = localStorage.inputStream(metaDataToBeUploaded);
             InputStream uploadStream = new ProgressInputStream(fileToUpload, callback, cancelFlag)) {
            uploadResponse = remoteFileApi.uploadFile(
                    metaDataToBeUploaded.getFileParent(),
                    metaDataToBeUploaded.getFileName(),
                    uploadStream,
                    new OperationStatusListener(progressCallback, fileToBeUploaded, silentBackgroundLoading), cancelFlag);

            // A transfer id in the response means the upload is followed by a file version call,
            // and the new version's id replaces the file id before the refetch.
            if (uploadResponse.getTransferId() != null) {
                final String newFileVersionId = remoteFileApi.uploadFileVersion(
                        uploadResponse.getTransferId(),
                        uploadResponse.getFileId(),
                        uploadResponse.getFileName(),
                        progressCallback, cancelFlag);
                uploadResponse.setFileId(newFileVersionId);
            }
            final FileEntity updatedFile = remoteFileApi.fetchFile(uploadResponse.getFileId());
            AppLogger.info("FileContentService: File uploaded " + fileToBeUploaded.getName() + " Fetching latest data for it");

            // Progress is reported on the entity that was passed in, using the size of the
            // refetched file.
            reportProgress(progressCallback, LoadingStatus.FINISHED, fileToBeUploaded, 100, updatedFile.getSize(), updatedFile.getSize(), silentBackgroundLoading);
            return updatedFile.getId();

        }
    }

    /**
     * Downloads the file and emits the progress of loading.
     *
     * @param fileId file id
     * @return Flowable which emits progress of loading. Actually it can emit several
     * values corresponding to all stages of the loading process (preparing, downloading etc)
     */
    @Override
    public Flowable<FileLoadingState> loadFileFlow(String fileId, boolean silentBackgroundLoading) {
        // Nothing runs until subscription; BUFFER keeps every emitted state for slow subscribers.
        return Flowable.create(
                emitter -> downloadInBackground(fileId, silentBackgroundLoading, emitter),
                BackpressureStrategy.BUFFER);
    }


    /**
     * Permission check for sharing: a file without canSend ends the Single with an ERR_ACCESS_USER
     * error before any download starts.
     */
    @Override
    public Flowable<FileLoadingState> watchFile(String id) {
        return Single.just(id)
                .map(this::fetchFile)
                .filter(file -> file.getPermissionsEnabled().canSend())
                .switchIfEmpty(Single.error(
                        new ApiExceptionEntity(
                                "No permissions to share content of file",
                                new ApiErrorEntity("ERR_ACCESS_USER", "No permissions to share content of file"))
                ))
                .flatMapPublisher(this::previewObservable);
    }

    /**
     * Loads the remote file into the permanent cache (or returns it from the cache).
     */
    @NonNull
    @Override
    public FileEntity fetchFile(
            @NonNull String fileId,
            boolean silentBackgroundLoading,
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @NonNull CancelFlag cancelFlag
    ) throws Exception {
        // Checks cancellation once before the first network call. Foreground loads always fetch
        // fresh content, because the cache shortcut below applies only to silent loads.
        throwIfCancelled(cancelFlag);
        FileEntity fetchedFile = waitForScanning(fileId, progressCallback, cancelFlag, silentBackgroundLoading);

        reportStatus(progressCallback, LoadingStatus.PREPARING, fetchedFile, silentBackgroundLoading);
        // Silent loads always pass this check, so only a foreground load off Wi-Fi, with the
        // Wi-Fi-only setting on, fails here.
        if (!canTransfer(silentBackgroundLoading)) {
            reportStatus(progressCallback, LoadingStatus.FAIL, fetchedFile, silentBackgroundLoading);
            throw new RuntimeException("Operation is not permitted due to user settings and network state");
        }
        //1. try to detect if we already have file downloaded and its fingerprint
        final FileSystemMetaDataEntity currentContent = fetchedFile.getOriginalFileMetaData();

        //2.  check if the file is not quarantined, not dlp locked  and explicit state of quarantine is not set
        if (!isSecure(fetchedFile)) {
            // If the file is quarantined or DLP-locked, any content metadata already present goes
            // through deleteMetaData and isShared before the refusal.
            if (currentContent != null) {
                metaDataDao.deleteMetaData(currentContent);
                localStorage.isShared(currentContent);
            }
            throw new RuntimeException("Operation is not permitted due to security issues");
        }

        //3. if the cached original content is still valid for a silent load
        //just return cached original file
        if (silentBackgroundLoading && isCacheValid(fetchedFile, currentContent)) {
            AppLogger.info("FileContentService: cached file for " + fetchedFile.getName() + " is valid ");
            // Refreshing the download date moves this entry to the back of ensureDiskSpace's
            // oldest-first eviction order.
            currentContent.setDownloadDate(new Date().getTime());
            metaDataDao.insertMetaData(currentContent);
            reportProgress(progressCallback, LoadingStatus.FINISHED, fetchedFile, 100, fetchedFile.getSize(), fetchedFile.getSize(), silentBackgroundLoading);
            return fetchedFile;
        }

        throwIfCancelled(cancelFlag);

        //4. ok now we're sure that the new file content should be downloaded
        final FileSystemMetaDataEntity contentMetaData = fetchedFile.getOriginalFileMetaData();

        // Only files without sync info send their current content and preview metadata through
        // deleteMetaData and isShared before the new download. Synced files keep theirs as they
        // are.
        if (fetchedFile.getSyncInfo() == null && contentMetaData != null) {
            metaDataDao.deleteMetaData(contentMetaData);
            localStorage.isShared(contentMetaData);
        }

        final FileSystemMetaDataEntity previewMetaData = fetchedFile.getPreviewFileMetaData();

        if (fetchedFile.getSyncInfo() == null && previewMetaData != null) {
            metaDataDao.deleteMetaData(previewMetaData);
            localStorage.isShared(previewMetaData);
        }

        // Runs before the download, so the space check counts the incoming file's size while the
        // old content and preview metadata of unsynced files are already removed.
        ensureDiskSpace(fetchedFile);

        final boolean useIndexEndpoint;
        final boolean useUpdateEndpoint;
        // Starts as true and is shared with IndexFileTask, which may change it during the index
        // step.
        final AtomicBoolean disabled = new AtomicBoolean(true);
        // Full view and download rights always use the update endpoint, and add the index endpoint
        // only for office types on a foreground load. Example: a foreground office file with both
        // rights runs both tasks, first index, then update.
        if (fetchedFile.getPermissionsEnabled().canView() && fetchedFile.getPermissionsEnabled().canDownload()) {
            useIndexEndpoint = OfficeFileUtils.isOfficeExtension(localStorage.getMimeType(fetchedFile.getName())) && !silentBackgroundLoading;
            useUpdateEndpoint = true;
        } else if (fetchedFile.getPermissionsEnabled().canView() && analyticsStateProvider.isSessionActive()
        ) {
            useIndexEndpoint = true;
            useUpdateEndpoint = false;
        } else {
            // Any other combination falls back to the update endpoint alone.
            AppLogger.warn("FileContentService: Unable to determine which endpoint ot use for downloading");
            useIndexEndpoint = false;
            useUpdateEndpoint = true;
        }

        AppLogger.info("FileContentService: download file " + fetchedFile.getName());
        reportProgress(progressCallback, LoadingStatus.PROCESSING, fetchedFile, 0, 0, fetchedFile.getSize(), silentBackgroundLoading);

        //5. preview is taken from cache if it matches the current file fingerprint,
        //otherwise it is downloaded
        if (useIndexEndpoint) {
            // The result is ignored, since the task works on fetchedFile, the same entity returned
            // at the end.
            runWithRetry(
                    progressCallback,
                    cancelFlag,
                    silentBackgroundLoading,
                    fetchedFile,
                    new IndexFileTask(
                            this,
                            fetchedFile,
                            progressCallback,
                            silentBackgroundLoading,
                            disabled,
                            cancelFlag)
            );
        }

        if (useUpdateEndpoint) {
            runWithRetry(
                    progressCallback,
                    cancelFlag,
                    silentBackgroundLoading,
                    fetchedFile,
                    new UpdateFileTask(
                            this,
                            fetchedFile,
                            progressCallback,
                            silentBackgroundLoading,
                            cancelFlag)
            );
        }
        // Final 100% report after every selected task has finished.
        reportProgress(progressCallback, LoadingStatus.FINISHED, fetchedFile, 100, fetchedFile.getSize(), fetchedFile.getSize(), silentBackgroundLoading);
        return fetchedFile;
    }

    @NonNull
    @Override
    public FileEntity fetchFileFromMetaData(
            @NonNull FileSystemMetaDataEntity fileToBeUploadedMetaData,
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @NonNull CancelFlag cancelFlag) throws Exception {
        // Mail attachments are rejected before any network call.
        throwIfCancelled(cancelFlag);

        // Mail attachments always make this call throw, after their metadata goes through isShared
        // and deleteMetaData.
        if(fileToBeUploadedMetaData.getType() == FileSystemMetaDataEntity.Type.MAIL_ATTACHMENT) {
            localStorage.isShared(fileToBeUploadedMetaData);
            metaDataDao.deleteMetaData(fileToBeUploadedMetaData);
            throw new IllegalStateException("Uploading attachments is not supported");
        }
        // The entity is built from the metadata. Its shared flag comes from the cached file, which
        // controls whether uploadChunked continues an existing upload or starts a new one.
        FileEntity fileToBeUploaded = new FileEntity(fileToBeUploadedMetaData);
        FileEntity updatedFile = null;

        if (fileToBeUploadedMetaData.getFileId() != null) {
            updatedFile = fileDao.findFileById(fileToBeUploadedMetaData.getFileId());
        }

        // No cached entity, or no file id, means the file is treated as not shared.
        if (updatedFile == null) {
            fileToBeUploaded.setShared(0);
        } else {
            fileToBeUploaded.setShared(updatedFile.isShared());
        }
        reportProgressWithState(progressCallback, LoadingStatus.PROCESSING, fileToBeUploaded, 0, 0, fileToBeUploaded.getSize(), false,EventStatus.PROCESSING);

        AppLogger.info("FileContentService: Uploading file -> " + fileToBeUploadedMetaData.getFileName());
        throwIfCancelled(cancelFlag);
        // Passes false as the silent flag, so scanning errors during upload are not retried and
        // every status report reaches the event bus and deviceSettings.
        return runWithRetry(progressCallback,
                cancelFlag,
                false,
                fileToBeUploaded,
                () -> uploadWithMetaData(fileToBeUploadedMetaData, fileToBeUploaded, progressCallback, cancelFlag));
    }

    @Override
    public Flowable<FileLoadingState> observeFile(String fileId) {
        // Same as loadFileFlow except that it runs the full fetchFile path silently, instead of
        // the move task.
        return Flowable.create(emitter -> downloadFileInBackground(fileId, emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * Waits until scanning of the file is over and downloads its preview,
     * retrying while the file is being scanned or the preview is not ready.
     */
    @NonNull
    public FileEntity downloadFileAndWait(
            @NonNull String fileId,
            boolean silentFileLoading,
            boolean loadPreviewOnly,
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @NonNull CancelFlag cancelFlag) throws Exception {
        // The returned entity comes from waitForScanning, with state written by runWithRetry's
        // reports, not the value runWithRetry returns.
        throwIfCancelled(cancelFlag);

        FileEntity fileToBeDownloaded = waitForScanning(fileId, progressCallback, cancelFlag, silentFileLoading);

        runWithRetry(progressCallback, cancelFlag, silentFileLoading,
                fileToBeDownloaded,
                new MoveFileTask(this,
                        fileToBeDownloaded,
                        progressCallback,
                        silentFileLoading,
                        loadPreviewOnly,
                        cancelFlag));
        return fileToBeDownloaded;
    }


    /**
     * Keeps the total size of all recorded metadata plus the incoming file within 5% of the
     * device's free space, deleting downloaded entries oldest first until the total fits.
     */
    public final void ensureDiskSpace(FileEntity fileToFetch) {
        final List<FileSystemMetaDataEntity> allMetaData = metaDataDao.getAllMetaData();
        long occupiedSpace = 0;
        for (FileSystemMetaDataEntity metaData : allMetaData) {
            occupiedSpace += metaData.getFileSize();
        }
        // Example: 20 GB free gives a 1 GB budget. With 900 MB cached and a 200 MB file the total
        // is 1.1 GB, so eviction starts.
        long freeSpace = (long) (0.05 * localStorage.getFreeSpace());
        if (fileToFetch.getSize() + occupiedSpace <= freeSpace) {
            AppLogger.info("FileContentService: Device has enough space " + FileUtils.formatBytes(occupiedSpace) + "/" + FileUtils.formatBytes(freeSpace));
            return;
        }

        AppLogger.info("FileContentService: Device don't have enough space for the new file size = " + FileUtils.formatBytes(fileToFetch.getSize()) +
                " storage = " + FileUtils.formatBytes(occupiedSpace) + "/" + FileUtils.formatBytes(freeSpace));


        // Sorts by download date ascending, oldest first; wrapping the values in Date orders them
        // the same way the raw longs would.
        Collections.sort(allMetaData, (o1, o2) -> new Date(o1.getDownloadDate()).compareTo(new Date(o2.getDownloadDate())));
        for (FileSystemMetaDataEntity metaDataToCheck : allMetaData) {
            FileSyncInfoEntity syncInfoEntity = syncInfoDao.getSyncInfoByFile(new FileEntity(metaDataToCheck));
            boolean isFileSynced = syncInfoEntity != null;

            // Entries still uploading or failed, and files with sync info, are never evicted.
            if (metaDataToCheck.getStatus() == FileSystemMetaDataEntity.Status.DOWNLOADED &&
                    !isFileSynced
            ) {
                AppLogger.info("FileContentService: removed file " + metaDataToCheck.getFileName() + " size = " + FileUtils.formatBytes(metaDataToCheck.getFileSize()));
                metaDataDao.deleteMetaData(metaDataToCheck);
                localStorage.isShared(metaDataToCheck);
                occupiedSpace -= metaDataToCheck.getFileSize();
                // Stops as soon as the file fits. If no eligible entries remain, the method
                // returns without error and the download goes ahead anyway.
                if (fileToFetch.getSize() + occupiedSpace <= freeSpace) {
                    return;
                }
            }
        }
    }

    /**
     * Builds metadata marked DOWNLOADED before any bytes exist. Callers set the download date and,
     * for previews, the preview flag and real size.
     */
    @NonNull
    public final FileSystemMetaDataEntity createMetaData(FileEntity fetchedFile) {
        // Enterprise entities get the ENTERPRISE type; all others get the other type, which
        // uploadWithMetaData treats as a candidate for chunked upload on older APIs.
        final FileSystemMetaDataEntity meta = new FileSystemMetaDataEntity(FileSystemMetaDataEntity.Status.DOWNLOADED,
                fetchedFile.isEnterprise() ? FileSystemMetaDataEntity.Type.ENTERPRISE : FileSystemMetaDataEntity.Type.KITEWORKS
        );
        meta.setFileName(fetchedFile.getName());
        meta.setLocalFingerprint(fetchedFile.getFingerPrint());
        meta.setFileParent(fetchedFile.getParentId());
        meta.setFileId(fetchedFile.getId());
        meta.setOriginalFileId(fetchedFile.getId());
        meta.setFileSize(fetchedFile.getSize());
        meta.setModifiedDate(fetchedFile.getModified());
        meta.setMimeType(FileUtils.getMimeType(fetchedFile.getName()));
        return meta;
    }

    /**
     * Numbers go out before the status, so when the status change triggers an emission, it already
     * carries the new percentage.
     */
    public final void reportProgress(
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @Nullable LoadingStatus status,
            @Nullable FileEntity file, int percent, long bytesCount, long bytesSize, boolean silentBackgroundLoading) {
        progressCallback.onProgress(percent, bytesCount, bytesSize);
        reportStatus(progressCallback, status, file, silentBackgroundLoading);
    }

    public final void reportProgressWithState(
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @Nullable LoadingStatus status,
            @Nullable FileEntity file,
            int percent,
            long bytesCount,
            long bytesSize,
            boolean silentBackgroundLoading, EventStatus eventStatus) {
        progressCallback.onProgress(percent, bytesCount, bytesSize);
        reportStatusWithState(progressCallback, status, file, silentBackgroundLoading,eventStatus);
    }


    /**
     * The callback always hears the status, even a null one. The file gets the state only when
     * both the file and the status are non-null, and deviceSettings is skipped for silent loads.
     */
    public final void reportStatus(
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @Nullable LoadingStatus status,
            @Nullable FileEntity file,
            boolean silentBackgroundLoading) {
        progressCallback.onStatusChanged(status);
        if (file == null || status == null) {
            return;
        }

        file.setFileLoadingState(progressCallback.getProgress());

        if (silentBackgroundLoading) {
            return;
        }

        deviceSettings.updateCachedFile(file);
    }
    /**
     * Unlike reportStatus, a null status still attaches state and, for non-silent loads, posts a
     * FileEntityEvent before updating deviceSettings.
     */
    public final void reportStatusWithState(
            @NonNull ProgressCallback<FileLoadingState> progressCallback,
            @Nullable LoadingStatus status,
            @Nullable FileEntity file,
            boolean silentBackgroundLoading, EventStatus eventStatus) {
        progressCallback.onStatusChanged(status);
        if (file == null) {
            return;
        }

        file.setFileLoadingState(progressCallback.getProgress());

        if (silentBackgroundLoading) {
            return;
        }

        eventBus.post(new FileEntityEvent(file,eventStatus));
        deviceSettings.updateCachedFile(file);
    }

    /**
     * Writes the remote content into local storage and returns metadata with a fingerprint and
     * download date. Callers persist the metadata; this method does not.
     */
    public final FileSystemMetaDataEntity downloadContent(FileEntity fileToBeDownloaded,
                                                     ProgressListener progressCallback,
                                                     CancelFlag cancelFlag
    ) throws ApiExceptionEntity, IOException {
        AppLogger.info("FileContentService: Downloading content of file " + fileToBeDownloaded.getName());

        final FileSystemMetaDataEntity currentMetaData;
        // Existing original metadata is reused so the same storage entry is written again;
        // otherwise fresh metadata is created.
        if (fileToBeDownloaded.getOriginalFileMetaData() == null) {
            currentMetaData = createMetaData(fileToBeDownloaded);
        } else {
            currentMetaData = fileToBeDownloaded.getOriginalFileMetaData();
        }

        final long fileSize;
        try (OutputStream outputStream = new ProgressOutputStream(localStorage.openUploadStream(currentMetaData, true), progressCallback, cancelFlag)) {
            fileSize = remoteFileApi.downloadFile(fileToBeDownloaded.getId(), outputStream);
            // A negative size from the API is treated as failure. The date and fingerprint are
            // then never set, so the cache stays invalid.
            if (fileSize < 0) {
                throw new RuntimeException("Downloading file failed or canceled for " + " " + fileToBeDownloaded.getName());
            }
            // These fields are set only after a successful copy and before the stream closes.
            currentMetaData.setLocalFingerprint(fileToBeDownloaded.getFingerPrint());
            currentMetaData.setDownloadDate(Calendar.getInstance().getTime().getTime());
        }

        return currentMetaData;
    }

    /**
     * Fetches preview info, chooses the URL, and copies the stream into local storage. It returns
     * metadata marked as a preview with the stream's MIME type and the number of bytes copied.
     */
    public final FileSystemMetaDataEntity downloadPreviewStream(
            FileEntity fileToBeDownloaded,
            boolean silentBackgroundLoading,
            TransferProgressCallback progressCallback,
            CancelFlag cancelFlag,
            boolean cacheableContent) throws Exception {
        AppLogger.info("FileContentService: Downloading preview of file " + fileToBeDownloaded.getName());
        final PreviewEntity previewInfo;
        // Enterprise files use getSourcePreview and all other files use getFilePreview.
        if (fileToBeDownloaded.isEnterprise()) {
            previewInfo = previewApi.getSourcePreview(fileToBeDownloaded.getId(), silentBackgroundLoading);
        } else {
            previewInfo = previewApi.getFilePreview(fileToBeDownloaded.getId(), silentBackgroundLoading);
        }

        // A preview still processing raises ERR_PREVIEW_IS_NOT_READY, which runWithRetry retries
        // every 3 seconds.
        if (previewInfo.getState() == PreviewEntity.State.PROCESSING) {
            throw new ApiExceptionEntity("Preview is not ready yet",
                    new ApiErrorEntity("ERR_PREVIEW_IS_NOT_READY", "Preview is not ready yet"));
        }
        // A PDF rendition is preferred over the plain link when both exist.
        final String fileUrl = previewInfo.getPdf() != null ?
                previewInfo.getPdf() :
                previewInfo.getLink();

        final FileSystemMetaDataEntity metaData;
        if (fileToBeDownloaded.getPreviewFileMetaData() == null) {
            metaData = createMetaData(fileToBeDownloaded);
        } else {
            metaData = fileToBeDownloaded.getPreviewFileMetaData();
        }
        // Marked as a preview before the stream opens, so storage keeps it apart from the original
        // content.
        metaData.setPreview(true);
        final long fileSize;
        try (OutputStream output = new ProgressOutputStream(localStorage.openUploadStream(metaData, true), progressCallback, cancelFlag)) {
            final PreviewStreamMetaDataEntity previewStreamMetaData = previewApi.getPreviewMetaData(fileUrl, cacheableContent);
            // The callback's total becomes the preview length, so percentages track this stream
            // rather than the file size.
            progressCallback.setTotalSize(previewStreamMetaData.getLength());
            fileSize = StreamUtils.copyStreamCancellable(previewStreamMetaData.getStream(), output, null);
            // Zero bytes counts as failure as well, unlike downloadContent, which accepts an empty
            // download.
            if (fileSize <= 0) {
                throw new ApiExceptionEntity("Can't load preview",
                        new ApiErrorEntity("ERR_UNDEFINED", "Can't load preview"));
            }
            metaData.setMimeType(previewStreamMetaData.getMimeType());
            metaData.setLocalFingerprint(fileToBeDownloaded.getFingerPrint());
            metaData.setDownloadDate(Calendar.getInstance().getTime().getTime());
            metaData.setFileSize(fileSize);
        }

        return metaData;
    }

    /**
     * Polls every 3 seconds, first until the antivirus scan ends and then until the DLP scan ends,
     * and returns the last loaded entity. The cancel flag is checked before each sleep.
     */
    public final FileEntity waitForScanning(
            String fileId,
            ProgressCallback<FileLoadingState> progressCallback,
            CancelFlag cancelFlag,
            boolean silentBackgroundLoading) throws Exception {
        FileEntity fileToBeDownloaded = fileRepository.loadFile(true, fileId);
        while (fileToBeDownloaded.getAvpStatus() == AvStatus.Scanning) {
            reportStatus(progressCallback, LoadingStatus.AV_SCANNING, fileToBeDownloaded, silentBackgroundLoading);
            throwIfCancelled(cancelFlag);
            Thread.sleep(3000);
            fileToBeDownloaded = fileRepository.loadFile(true, fileId);
        }

        // The DLP loop starts only after the antivirus status leaves Scanning, so a file scanned
        // by both waits for each in turn.
        while (fileToBeDownloaded.getDlpStatus() == DlpStatus.Scanning) {
            reportStatus(progressCallback, LoadingStatus.DLP_SCANNING, fileToBeDownloaded, silentBackgroundLoading);
            throwIfCancelled(cancelFlag);
            Thread.sleep(3000);
            fileToBeDownloaded = fileRepository.loadFile(true, fileId);
        }

        return fileToBeDownloaded;
    }

    /**
     * Valid means the content is still in storage and its fingerprint matches. When the file has
     * no fingerprint, valid means it was not modified after the download. Example: modified at
     * 1000 and downloaded at 1500 is valid; modified at 2000 is not.
     */
    public final boolean isCacheValid(final FileEntity fileEntity, final FileSystemMetaDataEntity currentMetaData) {
        if (currentMetaData == null || fileEntity == null || !localStorage.isCached(currentMetaData)) {
            return false;
        } else if (fileEntity.getFingerPrint() == null) {
            return fileEntity.getModified() <= currentMetaData.getDownloadDate();
        } else {
            return fileEntity.getFingerPrint().equals(currentMetaData.getLocalFingerprint());
        }
    }

    /**
     * Any of the three flags set makes the file refused for download.
     */
    public final boolean isSecure(final FileEntity fileToBeDownloaded) {
        return !fileToBeDownloaded.isQuarantined() && !fileToBeDownloaded.isQuarantinedByAdmin() && !fileToBeDownloaded.isDLPLocked();
    }

    /**
     * Transfers are allowed for silent loads, on Wi-Fi, or whenever isSyncOverWifiOnly() is false.
     * Only a non-silent load off Wi-Fi with that setting on is refused.
     */
    public final boolean canTransfer(boolean silentBackgroundLoading) {
        final boolean canTransfer;
        if (silentBackgroundLoading ||
                networkMonitor.currentType() == NetworkMonitor.NetworkType.WIFI ||
                !connectivityChecker.isSyncOverWifiOnly()
        ) {
            canTransfer = true;
        } else {
            canTransfer = false;
        }
        return canTransfer;
    }

    /**
     * Passed to uploadFile so status and progress reported by the API layer go through
     * reportProgress and reportStatus with this upload's file and silent flag.
     */
    public class OperationStatusListener implements ProgressCallback<FileLoadingState> {
        public FileEntity entity;
        public boolean silentBackgroundLoading;
        public ProgressCallback<FileLoadingState> progressListener;

        public OperationStatusListener(ProgressCallback<FileLoadingState> progressCallback, FileEntity file, boolean silentBackgroundLoading) {
            this.progressListener = progressCallback;
            this.entity = file;
            this.silentBackgroundLoading = silentBackgroundLoading;
        }

        @Override
        public FileLoadingState getProgress() {
            return progressListener.getProgress();
        }

        @Override
        public void onProgress(int percent, long bytesCount, long bytesSize) {
            AppLogger.info("OperationStatusListener -> onProgress. Percent " + percent);
            // Keeps the current loading status and updates only the numbers.
            reportProgress(progressListener, getProgress().getLoadingStatus(), entity, percent, bytesCount, bytesSize, silentBackgroundLoading);
        }

        @Override
        public void onStatusChanged(LoadingStatus status) {
            AppLogger.info("OperationStatusListener -> onStatusChanged " + status);
            reportStatus(progressListener, status, entity, silentBackgroundLoading);
        }
    }

    /**
     * Lets lambdas and task classes call the private preview download without declaring its
     * checked exceptions; the original exception is rethrown unchanged.
     */
    public FileEntity downloadPreviewUnchecked(FileEntity fileToBeDownloaded, final ProgressCallback<FileLoadingState> progressCallback, final boolean silentBackgroundLoading, final boolean forceDownloading, final CancelFlag cancelFlag) {
        try {
            return this.downloadPreview(fileToBeDownloaded, progressCallback, silentBackgroundLoading, forceDownloading, cancelFlag);
        } catch (Throwable e) {
            throw lombok.Lombok.sneakyThrow(e);
        }
    }
    /**
     * The silentBackgroundLoading argument is passed as downloadPreviewIfNeeded's forceDownloading
     * parameter.
     */
    public FileEntity downloadPreviewIfNeededUnchecked(FileEntity file, final ProgressCallback<FileLoadingState> progressCallback, final boolean silentBackgroundLoading, final AtomicBoolean isIsUpdateUIDisabled, final CancelFlag cancelFlag) {
        try {
            return this.downloadPreviewIfNeeded(file, progressCallback, silentBackgroundLoading, isIsUpdateUIDisabled, cancelFlag);
        } catch (Throwable e) {
            throw lombok.Lombok.sneakyThrow(e);
        }
    }
    /**
     * Same rethrow behaviour for the original-content download.
     */
    public FileEntity downloadOriginalUnchecked(FileEntity file, final ProgressCallback<FileLoadingState> progressCallback, final boolean silentBackgroundLoading, final CancelFlag cancelFlag) {
        try {
            return this.downloadOriginalIfNeeded(file, progressCallback, silentBackgroundLoading, cancelFlag);
        } catch (Throwable e) {
            throw lombok.Lombok.sneakyThrow(e);
        }
    }
}
