/*
 * Decides how a file entry or mail attachment is shown and publishes the result as a
 * PreviewDocument on previewState, while download progress goes to loadingState. openFileEntry and
 * openMailAttachmentEntity map the model to an entity, then route it by Office extension,
 * view-only permission and the DocumentType worked out from the name. The route ends in a local
 * stream, an encrypted local file, a cached media copy or a server-side source. Download routes
 * post every FileLoadingState, keep only the last, read file metadata again and build the document
 * on Schedulers.io(), with failures going to onError3. A StatusEvent subscription lives from
 * construction until onCleared, which also deletes the cached media copy.
 */
package app.mail.preview

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alert.store.FileMetaCache
import app.document.source.EncryptedFileSource
import app.document.source.FileSystemStreamSource
import app.document.source.MailAttachmentSource
import app.document.source.ServerFileSource
import app.document.source.UriSource
import app.download.content.OfficeFileUtils
import app.download.state.FileLoadingState
import app.download.state.LoadingStatus
import app.events.FileHandlerProvider
import app.events.FileUploader
import app.events.file.EventBus
import app.events.file.EventObserver
import app.events.file.FolderEvent
import app.events.file.StatusEvent
import app.folder.action.viewmodel.ActionMessage
import app.logging.AppLogger
import app.mail.service.MailService
import app.mapper.FileMapper
import app.mapper.MailAttachmentMapper
import app.model.FileItem
import app.model.MailAttachment
import app.platform.NetworkMonitor
import app.preview.DocumentType
import app.preview.PreviewDocument
import app.rateapp.StatefulViewModel
import app.session.UserSession
import app.session.prefs.UserSession as UserSessionPrefs
import app.storage.files2.FileStorage
import app.ui.common.FileUtils
import app.ui.factories.CopyMoveMessageMapper
import app.ui.livedata.SingleLiveEvent
import app.ui.snackbar.SnackbarMessage
import app.util.StreamUtils
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * The network monitor goes straight to StatefulViewModel. The event bus and mapper are constructor
 * arguments because init and eventSubscriber use them before field injection could have run.
 */
class PreviewViewModel(networkStateDataSource: NetworkMonitor,
                                private val eventManager: EventBus,
                                private val eventParser: CopyMoveMessageMapper )
    : StatefulViewModel(networkStateDataSource) {

    /**
     * These lateinit fields are filled by field injection after construction, so the constructor
     * and init block must not touch them. Reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fileServiceFactory: FileHandlerProvider
    @Inject
    lateinit var mailActionsService: MailService
    @Inject
    lateinit var fileSystemMetaDataDbDataSource: FileMetaCache
    @Inject
    lateinit var accountSettingsProvider: UserSessionPrefs
    @Inject
    lateinit var fileEntryModelMapper: FileMapper
    @Inject
    lateinit var mailAttachmentModelMapper: MailAttachmentMapper
    @Inject
    lateinit var fileSystemDataSource: FileStorage
    @Inject
    lateinit var session: UserSession
    @Inject
    lateinit var fileLoader: FileUploader
    @Inject
    lateinit var logger: AppLogger

    /**
     * Receives every progress state from the download chains. Paths that skip downloading, and
     * onError3, post a FINISHED state here.
     */
    private val loadingState: MutableLiveData<FileLoadingState> = MutableLiveData()
    /**
     * Once this holds a document, both public open methods return without doing anything.
     * postValue applies the value later on the main thread, so the guard still sees null until
     * then.
     */
    private val previewState: MutableLiveData<PreviewDocument> = MutableLiveData()
    /**
     * Fed only by refreshFileEntry. Being a SingleLiveEvent, each refreshed entry is meant for one
     * delivery rather than being replayed like previewState.
     */
    private val fileEntries: SingleLiveEvent<FileItem> = SingleLiveEvent()


    /**
     * Pending events are ignored. Finished ones are passed on only when the mapper returns a
     * message, so a null from toUiMessage drops the event silently.
     */
    private val eventSubscriber = object : EventObserver<StatusEvent> {
        override fun onNext(e: StatusEvent) {
            if (!e.isPending) {
                eventParser.toUiMessage(e)?.let { dispatchEventResult(e, it) }
            }
        }
    }

    /**
     * Runs at construction so events are seen for the whole life of the view model. onCleared
     * removes the same subscriber object.
     */
    init {
        eventManager.source.subscribe(eventSubscriber)
    }

    /**
     * Cache copy of a local media file, made by openMediaFile and deleted in onCleared.
     */
    private var tempMediaFile: File? = null

    /**
     * The input can be a file name or a MIME type. FileUtils.getMimeType replaces it when that
     * returns non-null; otherwise the raw argument is matched. Checks are plain substring tests in
     * a fixed order, so the first match wins. For example, "application/pdf" reaches the fourth
     * test and gives PDF, "text/html" gives HTML_PREVIEW, and "text/plain" falls through to
     * PLAIN_TEXT.
     */
    fun getPreviewType(mimeType: String): DocumentType {
        var committedMimeType = mimeType
        FileUtils.getMimeType(committedMimeType)?.let{
            committedMimeType = it
        }
        return when {
            committedMimeType.contains("audio") -> DocumentType.AUDIO
            committedMimeType.contains("video") -> DocumentType.VIDEO
            committedMimeType.contains("image") -> DocumentType.IMAGE
            committedMimeType.contains("pdf") -> DocumentType.PDF
            committedMimeType.contains("html") -> DocumentType.HTML_PREVIEW
            else -> DocumentType.PLAIN_TEXT

        }
    }

    fun getFileEntries(): LiveData<FileItem> {
        return this.fileEntries
    }

    /**
     * Returns the mutable instance, unlike the other getters, so the caller can also set or clear
     * the preview state.
     */
    fun getPreviewState(): MutableLiveData<PreviewDocument> {
        return previewState
    }

    fun getLoadingState(): LiveData<FileLoadingState> {
        return loadingState
    }

    /**
     * On most routes this value is the fourth PreviewDocument argument. The media and mail-stream
     * routes pass false there instead.
     */
    fun isSettingsFlagEnabled(): Boolean {
        return accountSettingsProvider.isClipboardEnabled()
    }

    /**
     * All three permissions must be enabled; any one missing gives false.
     */
    fun hasDownloadViewEdit(entity: FileEntity): Boolean {
        return entity.permissionsEnabled.canDownload() &&
                entity.permissionsEnabled.canView() &&
                entity.permissionsEnabled.canEdit()
    }

    /**
     * True when there is no lock owner or the lock owner is the signed-in user. It is false only
     * when another user holds the lock.
     */
    fun isUnlockedByOthers(entity: FileEntity): Boolean {
        return entity.lockOwner == null ||
                entity.lockOwner?.userId == session.user.userId
    }

    /**
     * Viewing is allowed but downloading is not. openFileEntity sends such entries to the preview
     * rendition instead of the original.
     */
    fun isViewOnly(entity: FileEntity): Boolean {
        return entity.permissionsEnabled.canView() && !entity.permissionsEnabled.canDownload()
    }

    /**
     * Runs only while no preview has been published, so a second open on the same view model does
     * nothing.
     */
    fun openFileEntry(fileEntry: FileItem) {
        if (previewState.value == null) {
            openFileEntity(fileEntryModelMapper.toInput(fileEntry))
        }
    }

    /**
     * Same single-open guard as openFileEntry, here for mail attachments, with mailId passed
     * through to every later step.
     */
    fun openMailAttachmentEntity(mailId: String, mailAttachmentModel: MailAttachment) {
        if (previewState.value == null) {
            openMailAttachment(mailId, mailAttachmentModelMapper.toOutput(mailAttachmentModel))
        }
    }

    /**
     * Nothing is downloaded here, so loadingState is set to FINISHED at once. The document streams
     * from the attachment id and session through MailAttachmentSource.
     */
    private fun previewMailStream(mailId: String, entity: MailAttachmentEntity, type: DocumentType) {
        logger.logInfo("Preview: preparing EAPI URI for media stream ${entity.name}")
        loadingState.postValue(FileLoadingState(LoadingStatus.FINISHED, false))
        previewState.postValue(PreviewDocument(
                entity.name,
                type,
                false,
                false,
                MailAttachmentSource(mailId, entity.attachmentId, session, type)
        ))
    }

    /**
     * Each progress state goes to loadingState and only the last reaches flatMapSingle. If the
     * download stream completes without emitting, lastElement is empty and flatMapSingle signals
     * NoSuchElementException, which ends in onError3. After the last state, MailMetadataFunction
     * reads the stored metadata by mail id and attachment name.
     */
    private fun downloadMailAttachment(mailId: String, entity: MailAttachmentEntity, type: DocumentType) {
        logger.logInfo("Preview: downloading attachment content ${entity.name}")
        rxTransformers.subscribeSingle(
                mailActionsService
                        .downloadAttachment(mailId, entity.attachmentId, entity.originalFileId, entity.name, entity.size)
                        .doOnNext { loadingState.postValue(it) }
                        .lastElement()
                        .flatMapSingle(MailMetadataFunction(mailId, entity))
                        .map { docMetaData ->
                            PreviewDocument(docMetaData.fileName,
                                    type,
                                    false,
                                    isSettingsFlagEnabled(),
                                    FileSystemStreamSource(docMetaData, fileSystemDataSource, type))
                        }
                        .compose(rxTransformers.applySchedulers(Schedulers.io())),
                { previewState.postValue(it) },
                this::onError3
        )
    }

    /**
     * Same download and metadata lookup as downloadMailAttachment. The result is opened through
     * EncryptedFileSource with the session's data encryption key, and its last argument is false.
     */
    private fun downloadMailPdfOriginal(mailId: String, entity: MailAttachmentEntity, type: DocumentType) {
        logger.logInfo("Preview: downloading attachment PDF original  ${entity.name}")
        rxTransformers.subscribeSingle(
                mailActionsService
                        .downloadAttachment(mailId, entity.attachmentId, entity.originalFileId, entity.name, entity.size)
                        .doOnNext { loadingState.postValue(it) }
                        .lastElement()
                        .flatMapSingle(MailPdfMetadataFunction(mailId, entity))
                        .map { docMetadata ->
                            PreviewDocument(docMetadata.fileName,
                                    type,
                                    false,
                                    isSettingsFlagEnabled(),
                                    EncryptedFileSource(docMetadata, fileSystemDataSource, session.dataEncryptionKey, type, false))
                        }.compose(rxTransformers.applySchedulers(Schedulers.io())),
                { previewState.postValue(it) },
                this::onError3
        )
    }

    /**
     * Loads the attachment's preview rendition rather than the original, and looks up metadata
     * with the preview flag set. The DocumentType comes from the stored rendition's MIME type, not
     * from the attachment name.
     */
    private fun downloadMailPdfPreview(mailId: String, entity: MailAttachmentEntity) {
        logger.logInfo("Preview: downloading attachment PDF preview ${entity.name}")
        rxTransformers.subscribeSingle(
                mailActionsService
                        .loadPreview(mailId, entity.attachmentId, entity.originalFileId, entity.name, entity.size)
                        .doOnNext { loadingState.postValue(it) }
                        .lastElement()
                        .flatMapSingle(PreviewMetadataFunction(mailId, entity))
                        .map { docMetaData ->
                            val previewType = getPreviewType(docMetaData.mimeType)
                            // PDF is decrypted with the session key. IMAGE, HTML and text are
                            // streamed. AUDIO and VIDEO reach the throw, and because it happens
                            // inside map it arrives at onError3.
                            when (previewType) {
                                DocumentType.PDF -> PreviewDocument(
                                        docMetaData.fileName,
                                        previewType,
                                        false,
                                        isSettingsFlagEnabled(),
                                        EncryptedFileSource(docMetaData, fileSystemDataSource, session.dataEncryptionKey, previewType, false))
                                DocumentType.IMAGE, DocumentType.HTML_PREVIEW, DocumentType.PLAIN_TEXT -> {
                                    PreviewDocument(
                                            docMetaData.fileName,
                                            previewType,
                                            false,
                                            isSettingsFlagEnabled(),
                                            FileSystemStreamSource(docMetaData, fileSystemDataSource, previewType))
                                }
                                else -> {
                                    throw IllegalArgumentException("Unknown preview type")
                                }
                            }
                        }.compose(rxTransformers.applySchedulers(Schedulers.io())),
                { previewState.postValue(it) },
                this::onError3
        )
    }

    /**
     * Only the Office check uses a MIME type derived from the name. The later type choice passes
     * the raw name to getPreviewType.
     */
    private fun openFileEntity(entity: FileEntity) {
        // Office files and view-only entries never open the original. They get the preview
        // rendition, and isOffice is passed on to loadFileFlow.
        val isOffice =  OfficeFileUtils.isOfficeExtension(fileSystemDataSource.getMimeType(entity.name))
        val viewOnly = isViewOnly(entity)
        when {
            isOffice || viewOnly -> openPreviewFile(entity, isOffice)
            else -> {
                // Reached only by entries that are not Office files and not view-only. Media
                // streams, PDFs are decrypted, and everything else opens from the original
                // content.
                val previewType = getPreviewType(entity.name)
                when (previewType) {
                    DocumentType.AUDIO,
                    DocumentType.VIDEO                          -> openMediaFile(entity, previewType)
                    DocumentType.PDF                            -> openPdfOriginal(entity, previewType)
                    else                                        -> openOriginalFile(entity, previewType)
                }
            }
        }
    }

    /**
     * A local copy is used when original metadata exists and the entry either has no id or has
     * sync info. Otherwise the file is streamed from the server.
     */
    private fun openMediaFile(entity: FileEntity, previewType: DocumentType) {
        logger.logInfo("Preview: preparing EAPI URI for media stream ${entity.name}")
        if (entity.originalFileMetaData != null && (entity.id == null || entity.syncInfo != null)) {
            // The cache key is parentId followed directly by name, with no separator.
            tempMediaFile = fileSystemDataSource.getCacheFile(entity.parentId + entity.name)
            // Copies the stored original into the cache file on the io scheduler, closing both
            // streams through use, then hands the player a file Uri.
            rxTransformers.subscribeSingle(Single.just(entity)
                    .map { fileSystemDataSource.inputStream(it.originalFileMetaData)}
                    .map { inputStream ->
                        inputStream.use { input ->
                            FileOutputStream(tempMediaFile!!).use { output ->
                                StreamUtils.copyStreamCancellable(input, output, null)
                            }
                        }
                    }
                    .map {
                        PreviewDocument(entity.name,
                                previewType,
                                false,
                                false,
                                UriSource(previewType, Uri.fromFile(tempMediaFile)))
                    }.compose(rxTransformers.applySchedulers(Schedulers.io())),
                    { previewState.postValue(it) },
                    this::onError3
            )
        } else {
            // No local content is read on this path, so progress is marked finished before posting
            // the server-backed source built from the entity id.
            loadingState.postValue(FileLoadingState(LoadingStatus.FINISHED, false))
            previewState.postValue(PreviewDocument(entity.name,
                    previewType,
                    false,
                    false,
                    ServerFileSource(entity.id, session, entity.isEnterprise, previewType)))
        }
    }

    /**
     * Uses the same local-content condition as openMediaFile. The third PreviewDocument argument
     * needs both download and view permission on the entity that was passed in.
     */
    private fun openOriginalFile(entity: FileEntity, documentType: DocumentType) {
        if (entity.originalFileMetaData != null && (entity.id == null || entity.syncInfo != null)) {
            previewState.postValue(PreviewDocument(entity.name,
                    documentType,
                    entity.permissionsEnabled.canDownload() && entity.permissionsEnabled.canView(),
                    isSettingsFlagEnabled(),
                    FileSystemStreamSource(entity.originalFileMetaData, fileSystemDataSource, documentType)))
            logger.logInfo("Preview: original metadata exists. Open file")
        }
        else {
            logger.logInfo("Preview: downloading original content for file ${entity.name}")
            // observeFile reports progress until the original is available. The entity is then
            // fetched again by id so its fresh originalFileMetaData feeds the stream source. The
            // permission flag still comes from the entity passed in.
            rxTransformers.subscribeSingle(fileServiceFactory.getFileSyncFor(entity.isEnterprise)
                    .observeFile(entity.id)
                    .doOnNext { loadingState.postValue(it) }
                    .lastElement()
                    .flatMapSingle { fileServiceFactory.getFileHandlerFor(entity.isEnterprise).getFileSingle(false, entity.id) }
                    .map {
                        PreviewDocument(it.name,
                                documentType,
                                entity.permissionsEnabled.canDownload() && entity.permissionsEnabled.canView(),
                                isSettingsFlagEnabled(),
                                FileSystemStreamSource(it.originalFileMetaData, fileSystemDataSource, documentType))

                    }.compose(rxTransformers.applySchedulers(Schedulers.io())),
                    { previewState.postValue(it) },
                    this::onError3
            )
        }
    }

    /**
     * The local test differs from openOriginalFile: it needs sync info and original metadata and
     * ignores whether an id exists. EncryptedFileSource is built with the session key and true as
     * its last argument.
     */
    private fun openPdfOriginal(entity: FileEntity, documentType: DocumentType) {
        if (entity.syncInfo != null && entity.originalFileMetaData != null) {
            previewState.postValue(PreviewDocument(entity.name,
                    documentType,
                    hasDownloadViewEdit(entity) && isUnlockedByOthers(entity),
                    isSettingsFlagEnabled(),
                    EncryptedFileSource(entity.originalFileMetaData, fileSystemDataSource, session.dataEncryptionKey, documentType, true)))
            logger.logInfo("Preview: metadata exists. Open file")

        } else {
            logger.logInfo("Preview: PDF original content for file ${entity.name}")
            // After the download, the permission flag is recomputed from the refetched entity. It
            // needs download, view and edit, and no lock held by another user.
            rxTransformers.subscribeSingle(fileServiceFactory.getFileSyncFor(entity.isEnterprise)
                    .observeFile(entity.id)
                    .doOnNext { loadingState.postValue(it) }
                    .lastElement()
                    .flatMapSingle { fileServiceFactory.getFileHandlerFor(entity.isEnterprise).getFileSingle(false, entity.id) }
                    .map {
                        PreviewDocument(it.name,
                                documentType,
                                hasDownloadViewEdit(it) && isUnlockedByOthers(it),
                                isSettingsFlagEnabled(),
                                EncryptedFileSource(it.originalFileMetaData, fileSystemDataSource, session.dataEncryptionKey, documentType, true))
                    }.compose(rxTransformers.applySchedulers(Schedulers.io())),
                    { previewState.postValue(it) },
                    this::onError3
            )
        }
    }

    /**
     * Extends the base error handling by posting FINISHED, so any progress shown for a failed
     * chain is ended.
     */
    override fun onError3(t: Throwable) {
        super.onError3(t)
        loadingState.postValue(FileLoadingState(LoadingStatus.FINISHED, false))
    }

    /**
     * Uses the preview rendition metadata. Local data is used only when sync info exists alongside
     * it; otherwise loadFileFlow fetches the rendition, with isOffice passed through.
     */
    private fun openPreviewFile(entity: FileEntity, isOffice: Boolean) {
        if (entity.syncInfo != null && entity.previewFileMetaData != null) {
            logger.logInfo("Preview: preview metadata exists. Open preview file")
            val previewType = getPreviewType(entity.previewFileMetaData.mimeType)
            // PDF and IMAGE renditions go through EncryptedFileSource with the session key. VIDEO,
            // HTML and text are streamed. AUDIO is reported through onError3.
            val previewFile = when (previewType) {
                DocumentType.PDF, DocumentType.IMAGE -> PreviewDocument(entity.previewFileMetaData.fileName,
                        previewType,
                        false,
                        isSettingsFlagEnabled(),
                        EncryptedFileSource(entity.previewFileMetaData, fileSystemDataSource, session.dataEncryptionKey, previewType, false))
                DocumentType.VIDEO, DocumentType.HTML_PREVIEW, DocumentType.PLAIN_TEXT ->
                    PreviewDocument(entity.previewFileMetaData.fileName,
                            previewType,
                            false,
                            isSettingsFlagEnabled(),
                            FileSystemStreamSource(entity.previewFileMetaData, fileSystemDataSource, previewType))
                else -> {
                    // Calls onError3 directly because this path runs outside an Rx chain. The
                    // return skips the post below, so no preview is set.
                    onError3(IllegalArgumentException("Unknown preview type"))
                    return
                }
            }
            previewState.postValue(previewFile)
        } else {
            logger.logInfo("Preview: downloading PDF preview for file ${entity.name}")
            rxTransformers.subscribeSingle(fileServiceFactory.getFileSyncFor(entity.isEnterprise)
                    .loadFileFlow(entity.id, isOffice)
                    .doOnNext { fileLoadingState -> loadingState.postValue(fileLoadingState) }
                    .lastElement()
                    .flatMapSingle { fileServiceFactory.getFileHandlerFor(entity.isEnterprise).getFileSingle(false, entity.id) }
                    .map {
                        // Mirrors the local branch, but the title is the entity name rather than
                        // the rendition's file name. An unsupported type is thrown inside map and
                        // so reaches onError3.
                        val previewType = getPreviewType(it.previewFileMetaData.mimeType)
                        val previewFiles = when (previewType) {
                            DocumentType.PDF, DocumentType.IMAGE -> PreviewDocument(it.name,
                                previewType,
                                false,
                                isSettingsFlagEnabled(),
                                EncryptedFileSource(it.previewFileMetaData, fileSystemDataSource, session.dataEncryptionKey, previewType, false))
                            DocumentType.VIDEO, DocumentType.HTML_PREVIEW, DocumentType.PLAIN_TEXT ->
                                PreviewDocument(it.name,
                                    previewType,
                                    false,
                                    isSettingsFlagEnabled(),
                                    FileSystemStreamSource(it.previewFileMetaData, fileSystemDataSource, previewType))
                            else -> throw IllegalArgumentException("Unknown preview type")
                        }
                        previewFiles
                    }.compose(rxTransformers.applySchedulers(Schedulers.io())),
                    { previewState.postValue(it) },
                    this::onError3
            )
        }
    }

    /**
     * Mail attachments have no view-only check: only the Office extension sends them to the
     * preview rendition. Otherwise the name-based type picks a stream, a decrypted PDF or a plain
     * download.
     */
    private fun openMailAttachment(mailId: String, entity: MailAttachmentEntity) {
        when {
            OfficeFileUtils.isOfficeExtension(fileSystemDataSource.getMimeType(entity.name)) ->
                downloadMailPdfPreview(mailId, entity)
            else -> {
                val previewType = getPreviewType(entity.name)
                when (previewType) {
                    DocumentType.AUDIO,
                    DocumentType.VIDEO -> previewMailStream(mailId, entity, previewType)
                    DocumentType.PDF   -> downloadMailPdfOriginal(mailId, entity, previewType)
                    else               -> downloadMailAttachment(mailId, entity, previewType)
                }
            }
        }
    }

    /**
     * Does nothing when the item has no id. The entry is fetched again on the io scheduler and
     * posted as a mapped FileItem. Errors are only logged, and loadingState is left unchanged.
     */
    fun refreshFileEntry(oldEntryModel: FileItem) {
        oldEntryModel.id?.let {
            rxTransformers.addDisposable(
                    fileServiceFactory.getFileHandlerFor(oldEntryModel.isEnterprise)
                    .getFileSingle(false, it)
                    .compose(rxTransformers.applySchedulers(Schedulers.io()))
                    .subscribe(Consumer { fileEntries.postValue(fileEntryModelMapper.toOutput(it)) },
                       Consumer { logger.logThrowable(it) })
            ) }
    }

    /**
     * Folder events go to actionErrors together with the folder entry, so the message can refer to
     * it. Every other event goes through postResult.
     */
    fun dispatchEventResult(e: StatusEvent, message: SnackbarMessage) {

        if (e is FolderEvent) actionErrors.postValue(ActionMessage(message, e.folderEntryModel))
        else postResult(message)

    }

    /**
     * Deletes the cached media copy, if any, and removes the event subscriber before the base
     * class clears its own state.
     */
    override fun onCleared() {
        tempMediaFile?.delete()
        eventManager.source.unsubscribe(eventSubscriber)
        super.onCleared()
    }

    /**
     * Lets a download chain switch from its last progress state to the stored metadata. The state
     * value itself is ignored.
     */
    inner class MailMetadataFunction(private val mailId: String,
                                     private val entity: MailAttachmentEntity) :
            Function<FileLoadingState, SingleSource<out FileSystemMetaDataEntity>> {

        override fun apply(it: FileLoadingState): SingleSource<out FileSystemMetaDataEntity> {
            // fromCallable delays the database lookup until subscription, so it runs after the
            // download's last state rather than when the chain is built.
            return Single.fromCallable(MailMetadataCallable())
        }

        /**
         * Inner class so the lookup can reach the injected metadata cache along with mailId and
         * the attachment name. It passes false as the third argument.
         */
        inner class MailMetadataCallable : Callable<FileSystemMetaDataEntity> {
            override fun call(): FileSystemMetaDataEntity {
                return fileSystemMetaDataDbDataSource.findMetaData(mailId, entity.name, false)
            }
        }
    }

    /**
     * Used for the PDF original path. Its lookup takes the same arguments as MailMetadataFunction.
     */
    inner class MailPdfMetadataFunction(private val mailId: String,
                                        private val entity: MailAttachmentEntity) :
            Function<FileLoadingState, SingleSource<out FileSystemMetaDataEntity>> {

        override fun apply(it: FileLoadingState): SingleSource<out FileSystemMetaDataEntity> {
            return Single.fromCallable(MailPdfMetadataCallable())
        }

        inner class MailPdfMetadataCallable : Callable<FileSystemMetaDataEntity> {
            override fun call(): FileSystemMetaDataEntity {
                return fileSystemMetaDataDbDataSource.findMetaData(mailId, entity.name,false)
            }
        }
    }

    /**
     * Used for the preview-rendition path. It differs from the other two functions only in passing
     * true as the third lookup argument.
     */
    inner class PreviewMetadataFunction(private val mailId: String,
                                        private val entity: MailAttachmentEntity) :
            Function<FileLoadingState, SingleSource<out FileSystemMetaDataEntity>> {

        override fun apply(it: FileLoadingState): SingleSource<out FileSystemMetaDataEntity> {
            return Single.fromCallable(PreviewMetadataCallable())
        }

        /**
         * fileSystemMetaDataDbDataSource is injected lateinit, so this must not run before
         * injection. The download chains run it only after the download's last state.
         */
        inner class PreviewMetadataCallable : Callable<FileSystemMetaDataEntity> {
            override fun call(): FileSystemMetaDataEntity {
                return fileSystemMetaDataDbDataSource.findMetaData(mailId, entity.name, true)
            }
        }
    }
}
