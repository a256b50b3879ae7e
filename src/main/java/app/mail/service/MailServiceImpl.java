/*
 * Implements the mail operations by pairing the remote MailApi with local stores. In the chains
 * built with andThen, a failed server call stops the chain before the local update runs. Observers
 * read from the local MailCache, and pendingMailIds hides mails that removeMail, moveToTrash or
 * removeMailById are still working on: each adds the id before its chain runs and removes it in
 * doFinally. Attachment and preview downloads write through FileStorage streams, report progress
 * as FileLoadingState emissions and record the finished file in FileMetaCache. getMailAt and
 * syncReadState work synchronously against MailStore instead.
 */
package app.mail.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.ComposeMailDraftEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailsSortOrderEntity;
import com.garrito.kiteworks.domain.entity.PreviewEntity;
import com.garrito.kiteworks.domain.entity.PreviewStreamMetaDataEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;

import app.alert.store.FileMetaCache;
import app.alert.store.MailCache;
import app.api.remote.MailApi;
import app.api.remote.PreviewApi;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.events.FileHandlerProvider;
import app.logging.AppLogger;
import app.mail.counters.MailBoxCounters;
import app.mail.store2.MailStore;
import app.session.prefs.AppPreferences;
import app.storage.files2.FileStorage;
import app.transfer.progress.ProgressListener;
import app.transfer.progress.ProgressOutputStream;
import app.ui.common.FileUtils;
import app.util.CancelFlag;
import app.util.StreamUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import org.reactivestreams.Publisher;

public class MailServiceImpl implements MailService {

    public final MailApi remoteRepository;

    /**
     * Reactive local cache of mails and mailbox counters; observeMails and observeMailCounters
     * read only from it.
     */
    public final MailCache localRepository;

    /**
     * Synchronous mail store used only by getMailAt and syncReadState, looked up by box type and
     * mail id.
     */
    public final MailStore mailCache;

    /**
     * Only used to store whether the last sent draft had a secure body, as 1 or 0.
     */
    public final AppPreferences draftEncryption;

    // Stores ids of the pending mails
    // Used to fast check on processed ones
    public final Set<String> pendingMailIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Creates file metadata entities and opens the local output streams that downloads are written
     * into.
     */
    public final FileStorage streamFactory;

    public final PreviewApi previewRepository;

    /**
     * Receives the metadata of each finished download, whether a preview or an attachment.
     */
    public final FileMetaCache metadataStore;

    /**
     * Chooses the handler, enterprise or not, that saves attachments into a folder.
     */
    public final FileHandlerProvider shareService;

    public
    MailServiceImpl(
            MailApi remoteRepository,
            MailCache localRepository,
            MailStore mailCache,
            AppPreferences draftEncryption,
            FileStorage streamFactory,
            PreviewApi previewRepository,
            FileMetaCache metadataStore,
            FileHandlerProvider shareService
    ) {
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;
        this.mailCache = mailCache;
        this.draftEncryption = draftEncryption;
        this.streamFactory = streamFactory;
        this.previewRepository = previewRepository;
        this.metadataStore = metadataStore;
        this.shareService = shareService;
    }

    @Override
    public Single<MailBoxCounters> loadMailCounters() {
        // Fetches the counters from the server, stores them locally through loadCounters, then
        // emits the same object. If the local insert fails, the Single fails too.
        return remoteRepository.getMailboxInfo()
                .flatMap(this::loadCounters);
    }

    @Override
    public Single<MailEntity> getMail(String mailId) {
        // Cache first: the server is only asked when the local lookup finishes without a mail, and
        // that server result is not written back here.
        return localRepository.observeMailById(mailId)
                .switchIfEmpty(remoteRepository.observeMail(mailId));
    }

    @Override
    public Single<MailEntity> refreshMail(@NonNull String mailId) {
        // Always goes to the server, then overwrites the local copy with the fetched mail before
        // emitting it.
        return remoteRepository.observeMail(mailId)
                .flatMap(this::loadMailDetails);
    }

    @Override
    public Single<List<MailEntity>> searchMails(@NonNull String query,
                                  int offset,
                                  int limit) {
        // Server search only; the results are not cached.
        return remoteRepository.listMails(query, offset, limit);
    }

    @Override
    public Flowable<MailBoxCounters> observeMailCounters() {
        return localRepository.observeMailbox();
    }

    @Override
    public Flowable<List<MailEntity>> observeMails(@NonNull BoxType boxType) {
        // Every cache emission for the box, newest first, is filtered again so that mails in
        // pendingMailIds are left out.
        return localRepository.observeMailsByBox(boxType, MailsSortOrderEntity.TIME_DESC)
                .flatMap(this::filterUnprocessed);
    }

    @Override
    public Single<List<MailEntity>> loadMails(@NonNull BoxType boxType, @Nullable Date sinceTime, int countLimit) {
        // Fetches up to countLimit mails since sinceTime (a null sinceTime is passed through as
        // is), then updates the box's cached mails before emitting the fetched list.
        return remoteRepository.listMailsSince(boxType, sinceTime, countLimit)
                .flatMap(mails -> loadMailsSince(boxType, sinceTime, mails));
    }

    @Override
    public List<MailEntity> findMails(BoxType type, String query) throws Exception {
        // Blocking call; the result goes into a new ArrayList that the caller may change.
        return new ArrayList<>(remoteRepository.getMails(type, query));
    }

    @Override
    public io.reactivex.Completable removeMail(@NonNull MailEntity mail) {
        // Added at call time, before subscription, so any list observeMails emits from now on
        // leaves the mail out while the delete runs.
        pendingMailIds.add(mail.getMailId());
        // The local delete runs only after the server delete succeeds. doFinally clears the id
        // whether the chain completes, fails or is disposed.
        return remoteRepository.deletePermanently(mail.getMailId())
                .andThen(localRepository.deleteMailById(mail.getMailId()))
                .doFinally(() -> clearPendingMail(mail));
    }

    @Override
    public io.reactivex.Completable restoreMail(@NonNull MailEntity mail) {
        // Once the server restores the mail, the local copy is deleted by id.
        return remoteRepository.restoreMail(mail.getMailId())
                .andThen(localRepository.deleteMailById(mail.getMailId()));
    }

    @Override
    public io.reactivex.Completable markAsRead(@NonNull MailEntity mail) {
        // The read flag is set on the passed object only after the server call succeeds, so the
        // local insert stores the updated mail. take(1) reads one counters snapshot from the
        // mailbox stream so the chain can complete, then stores the decremented counters.
        return remoteRepository.markMailAsRead(mail.getMailId())
                .doOnComplete(() -> mail.setRead(true))
                .andThen(localRepository.insertMail(mail))
                .andThen(localRepository.observeMailbox()
                        .take(1L)
                        .flatMapCompletable(this::syncDecrementedCounters));
    }

    @Override
    public io.reactivex.Completable markAsUnread(@NonNull MailEntity mail) {
        // Mirrors markAsRead: the flag is cleared, and the counters from one snapshot are
        // incremented instead.
        return remoteRepository.markMailAsUnread(mail.getMailId())
                .doOnComplete(() -> mail.setRead(false))
                .andThen(localRepository.insertMail(mail))
                .andThen(localRepository.observeMailbox()
                        .take(1L)
                        .flatMapCompletable(this::syncIncrementedCounters));
    }

    @Override
    public io.reactivex.Completable moveToTrash(@NonNull MailEntity mail) {
        // Hidden from observeMails until the chain ends, just as in removeMail.
        pendingMailIds.add(mail.getMailId());
        // The server trash call comes first. The local copy is then deleted by id, and the same
        // mail object is stored under BoxType.TRASH.
        return remoteRepository.trashMail(mail.getMailId())
                .andThen(localRepository.deleteMailById(mail.getMailId()))
                .andThen(localRepository.moveMail(BoxType.TRASH, mail))
                .doFinally(() -> clearPendingTrash(mail));
    }

    @Override
    public io.reactivex.Completable removeMailById(String mailId) {
        // Same pending guard as removeMail, keyed by the bare id.
        pendingMailIds.add(mailId);
        // Uses deleteMail rather than the deletePermanently call used by removeMail; the local
        // copy is deleted only after the server call succeeds.
        return remoteRepository.deleteMail(mailId)
                .andThen(localRepository.deleteMailById(mailId))
                .doFinally(() -> clearPendingId(mailId));
    }

    @Override
    public Single<MailEntity> updateAttachments(@NonNull MailEntity mail, @NonNull MailAttachmentEntity... attachments) {
        // Collects the attachment ids in argument order; with no attachments, an empty array is
        // sent.
        String[] ids = new String[attachments.length];
        for (int i = 0; i < attachments.length; i++) {
            ids[i] = attachments[i].getAttachmentId();
        }
        // After the server call, the mail is fetched again, and reloadMail stores it locally
        // before emitting it.
        return remoteRepository.moveMail(mail.getMailId(), ids)
                .andThen(remoteRepository
                        .observeMail(mail.getMailId())
                        .flatMap(this::reloadMail));
    }

    @Override
    public io.reactivex.Completable saveDraft(ComposeMailDraftEntity draft) {
        // The result of saveDraft is passed to observeMail to fetch the stored draft back from the
        // server.
        Single<MailEntity> savedDraft = remoteRepository.saveDraft(draft)
                .flatMap(remoteRepository::observeMail);
        // A draft that already has an id is overwritten in the cache; a new one is placed in the
        // DRAFT box.
        if (draft.getMailId() != null) {
            return savedDraft.flatMapCompletable(localRepository::insertMail);
        } else {
            return savedDraft.flatMapCompletable(this::syncDraftEntity);
        }
    }

    @Override
    public io.reactivex.Completable sendDraft(ComposeMailDraftEntity draft) {
        // createDraft's result is discarded. On success, the secure-body setting is stored before
        // any local cleanup.
        io.reactivex.Completable sendDraft = remoteRepository.createDraft(draft)
                .ignoreElement()
                .doOnComplete(() -> updateSecureBody(draft));
        // Only a draft that was saved before has a cached copy to delete.
        if (draft.getMailId() != null) {
            return sendDraft.andThen(localRepository.deleteMailById(draft.getMailId()));
        } else {
            return sendDraft;
        }
    }

    @Override
    public io.reactivex.Completable addAttachmentsToFolder(@NonNull FolderEntity currentFolder,
                                   String currentRemoteId,
                                   @NonNull MailAttachmentEntity... attachments) {

        // The folder's enterprise flag chooses the handler that saves the attachments.
        return shareService
                .getFileHandlerFor(currentFolder.isEnterprise())
                .saveMailAttachments(currentFolder.getId(), currentRemoteId, attachments);
    }

    @Override
    public Flowable<AttachmentUploadingState> uploadAttachment(@NonNull final InputStream source,
                                            @NonNull final String fileName) {
        // The stream is handed to the API as is; this method does not read or close it.
        return remoteRepository.uploadAttachment(source, fileName);
    }

    @Override
    public Flowable<FileLoadingState> loadPreview(final String folderId,
                                    final String fileId,
                                    final String originalFileId,
                                    final String fileName,
                                    final long bytesSize) {
        FileSystemMetaDataEntity metaData = streamFactory
                .newEntity(fileId, originalFileId, fileName, folderId);
        // Marked as a preview before the download starts; downloadPreview fills in the rest once
        // the bytes are written.
        metaData.setPreview(true);

        // One state object, starting as PROCESSING, is shared by the whole download and changed in
        // place, so subscribers receive the same instance on each emission.
        FileLoadingState state = new FileLoadingState(LoadingStatus.PROCESSING, false);
        // The expected size is the base for the percentage in downloadPreview's progress listener.
        state.setBytesSize(bytesSize);

        // Polls the preview: repeat subscribes to fetchPreview again after each result, with no
        // delay, until an entity arrives in state READY. takeUntil still lets that entity through
        // and lastElement picks it. An error from fetchPreview ends the stream.
        return previewRepository.fetchPreview(folderId, fileId)
                .repeat()
                .takeUntil(entity -> entity.getState() == PreviewEntity.State.READY)
                .lastElement()
                .flatMapPublisher((PreviewEntity previewEntity) -> createPreviewStream(
                        state,
                        fileName,
                        metaData,
                        originalFileId,
                        previewEntity));
    }

    @Override
    public Flowable<FileLoadingState> downloadAttachment(final String folderId,
                                    final String remoteFileId,
                                    final String remoteOriginFolderId,
                                    final String fileName,
                                    final long bytesSize) {
        // Unlike in loadPreview, this metadata is not marked as a preview.
        FileSystemMetaDataEntity metaData = streamFactory.newEntity(
                remoteFileId,
                remoteOriginFolderId,
                fileName,
                folderId);

        // Starting from Single.just delays opening the output stream until subscription. The
        // metadata is stored only after the download flowable completes, not on error or cancel.
        return Single.just(metaData)
                .map(this::openOutputStream)
                .flatMapPublisher(outputStream -> downloadToStream(
                        folderId,
                        remoteFileId,
                        bytesSize,
                        outputStream))
                .doOnComplete(() -> saveDownloadedMetadata(
                        metaData,
                        bytesSize,
                        fileName));
    }

    @Override
    public MailEntity getMailAt(BoxType type, String mailId, boolean fromServer) throws Exception {
        // fromServer skips the MailStore lookup; a cache miss (null) also falls through to the
        // server.
        MailEntity outboxMail = null;
        if (!fromServer) {
            outboxMail = mailCache.loadMail(type, mailId);
        }
        if (outboxMail == null) {
            outboxMail = remoteRepository.getMail(mailId);
            // A copy fetched from the server takes over the cached read flag before it is
            // returned.
            syncReadState(type, outboxMail);
        }
        return outboxMail;
    }

    public void syncReadState(BoxType type, MailEntity fullMail) throws Exception {
        // Only a cached copy marked as read changes anything. For example, if the server copy is
        // unread and the cached one is read, the server copy is set to read and saved back. An
        // unread or missing cached copy leaves both as they are.
        MailEntity cachedMail = mailCache.loadMail(type, fullMail.getMailId());
        if (cachedMail == null || !cachedMail.isRead()) {
            return;
        }
        fullMail.setRead(true);
        mailCache.saveMail(type, fullMail);
    }

    /**
     * Stores whether the sent draft had a secure body.
     */
    private void updateSecureBody(ComposeMailDraftEntity draft) throws Exception {
        // true is stored as 1, false as 0.
        draftEncryption.setSecureMessageSetting(draft.isSecureBody() ? 1 : 0);
    }

    /**
     * Stores the counters locally and emits them.
     */
    private SingleSource<MailBoxCounters> loadCounters(MailBoxCounters counters) throws Exception {
        // toSingleDefault emits the same counters once the insert completes.
        return localRepository.insertMailbox(counters)
                .toSingleDefault(counters);
    }

    /**
     * Marks the attachment's metadata as downloaded and stores it.
     */
    private void saveDownloadedMetadata(FileSystemMetaDataEntity metaData,
                                        long bytesSize,
                                        String fileName) throws Exception {
        AppLogger.info("MailServiceImpl: saving metadata for downloaded attachment");
        // The size comes from the caller's bytesSize, not from the bytes actually written.
        metaData.setFileSize(bytesSize);
        metaData.setStatus(FileSystemMetaDataEntity.Status.DOWNLOADED);
        // The MIME type is derived from the file name.
        metaData.setMimeType(FileUtils.getMimeType(fileName));
        // Download time in epoch milliseconds.
        metaData.setDownloadDate(Calendar.getInstance().getTime().getTime());
        metadataStore.insertMetaData(metaData);
    }

    /**
     * Downloads the attachment into the given stream.
     */
    private Publisher<FileLoadingState> downloadToStream(final String folderId,
                                    final String fileId,
                                    final long bytesSize,
                                    OutputStream outputStream) throws Exception {
        // The API writes into the given stream and emits the progress states.
        return remoteRepository.downloadToStream(outputStream, folderId, fileId, bytesSize);
    }

    /**
     * Updates the cached mails of the box and emits the fetched ones.
     */
    private SingleSource<List<MailEntity>> loadMailsSince(BoxType type, Date sinceTime, List<MailEntity> mails) throws Exception {
        // Local cleanup runs first, then the fetched mails are stored under the box; the list is
        // emitted only if both steps succeed.
        return localRepository.deleteMailsBefore(type, sinceTime)
                .andThen(localRepository.moveMails(type, mails))
                .toSingleDefault(mails);
    }

    /**
     * Emits the progress of the preview download.
     */
    private Publisher<FileLoadingState> createPreviewStream(
            FileLoadingState state,
            String fileName,
            FileSystemMetaDataEntity metaData,
            String originFileId,
            PreviewEntity previewEntity) throws Exception {
        // BUFFER keeps every progress state when the subscriber is slower than the download.
        return Flowable.create(
                emitter -> downloadPreview(
                        state,
                        fileName,
                        metaData,
                        previewEntity,
                        originFileId,
                        emitter),
                io.reactivex.BackpressureStrategy.BUFFER);
    }

    /**
     * Drops the mails whose processing is still pending.
     */
    private Publisher<List<MailEntity>> filterUnprocessed(List<MailEntity> mails) throws Exception {
        // An empty input gives an empty list, and the order of the remaining mails is kept.
        return Flowable.fromIterable(mails)
                .filter(this::isNotPending)
                .toList().toFlowable();
    }

    /**
     * Increases the counters
     */
    private CompletableSource syncIncrementedCounters(MailBoxCounters counters) throws Exception {
        return localRepository.insertMailbox(counters.increment());
    }

    /**
     * Stores the mail in the draft box.
     */
    private CompletableSource syncDraftEntity(MailEntity mail) throws Exception {
        return localRepository.moveMail(BoxType.DRAFT, mail);
    }

    /**
     * Stores the reloaded mail locally and emits it.
     */
    private SingleSource<MailEntity> reloadMail(MailEntity mail) throws Exception {
        return localRepository.insertMail(mail)
                .toSingleDefault(mail);
    }

    /**
     * Stores the fetched mail locally and emits it.
     */
    private SingleSource<MailEntity> loadMailDetails(MailEntity mail) throws Exception {
        return localRepository.insertMail(mail)
                .toSingleDefault(mail);
    }

    /**
     * Opens the local stream the file is written to.
     */
    private OutputStream openOutputStream(FileSystemMetaDataEntity metaData) throws Exception {
        return streamFactory.openUploadStream(metaData, true);
    }

    /**
     * Decreases the counters
     */
    private CompletableSource syncDecrementedCounters(MailBoxCounters counters) throws Exception {
        return localRepository.insertMailbox(counters.decrement());
    }

    /**
     * @return true if the mail is not pending
     */
    private boolean isNotPending(MailEntity mail) throws Exception {
        // Called by filterUnprocessed for every cached mail in an emission.
        return !pendingMailIds.contains(mail.getMailId());
    }

    /**
     * Removes a mail ID pending processing
     */
    private void clearPendingId(final String mailId) throws Exception {
        pendingMailIds.remove(mailId);
    }

    /**
     * Removes a mail ID pending processing
     */
    private void clearPendingTrash(MailEntity mail) throws Exception {
        pendingMailIds.remove(mail.getMailId());
    }

    /**
     * Removes a mail ID pending processing
     */
    private void clearPendingMail(MailEntity mail) throws Exception {
        pendingMailIds.remove(mail.getMailId());
    }

    /**
     * Downloads the preview into local storage and reports the progress to the emitter.
     */
    private void downloadPreview(FileLoadingState state,
                                 String fileName,
                                 FileSystemMetaDataEntity metaData,
                                 PreviewEntity previewEntity,
                                 String originFileId,
                                 FlowableEmitter emitter) throws Exception {
        // Cancelling the subscription sets this flag, which is handed to the ProgressOutputStream
        // below.
        final CancelFlag flag = new CancelFlag();
        emitter.setCancellable(flag::cancel);
        // The PROCESSING state is emitted before any byte is read.
        emitter.onNext(state);

        ProgressListener progressListener = totalDownloaded -> {
            state.setBytesCount(totalDownloaded);
            // For example, 512 of 2048 bytes gives 512 * 100.0 / 2048 = 25. A state is emitted
            // only when this whole-number percentage changes, not on every chunk.
            int percent = (int) (totalDownloaded * 100.0 / state.getBytesSize());
            if (percent != state.getPercent()) {
                state.setPercent(percent);
                // Nothing is emitted once the subscriber has cancelled.
                if (!emitter.isCancelled()) {
                    AppLogger.info("Downloading attachment preview " + fileName + " " + percent + "%");
                    emitter.onNext(state);
                }
            }
        };

        // try-with-resources closes the local stream on every path, including the early return and
        // errors.
        try (ProgressOutputStream outputStream = new ProgressOutputStream(
                streamFactory.openUploadStream(metaData, true),
                progressListener,
                flag)) {

            // Uses the pdf link when the preview has one, otherwise the plain link.
            String streamingLink = previewEntity.getPdf() != null ? previewEntity.getPdf() : previewEntity.getLink();

            PreviewStreamMetaDataEntity streamHeaders = previewRepository
                    .getPreviewMetaData(streamingLink, false);
            // Copies the preview bytes into the progress stream, so the listener above fires as
            // they arrive; the returned count is the size stored below.
            long resultSize = StreamUtils.copyStreamCancellable(streamHeaders.getStream(), outputStream, null);

            // Zero or a negative count of copied bytes counts as failure: an error is emitted and
            // no metadata is stored.
            if (resultSize <= 0) {
                emitter.onError(new ApiExceptionEntity("Can't load preview image", new ApiErrorEntity("ERR_UNDEFINED", "Can't load preview image")));
                return;
            }

            // Metadata is stored only after a successful copy, with the size actually written and
            // the MIME type the server reported.
            metaData.setOriginalFileId(originFileId);
            metaData.setFileSize(resultSize);
            metaData.setStatus(FileSystemMetaDataEntity.Status.DOWNLOADED);
            metaData.setMimeType(streamHeaders.getMimeType());

            long downloadTime = Calendar.getInstance().getTime().getTime();
            metaData.setDownloadDate(downloadTime);
            metadataStore.insertMetaData(metaData);

            // FINISHED goes out on the same state object before completion.
            state.setLoadingStatus(LoadingStatus.FINISHED);
            emitter.onNext(state);
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            // After a cancel, the error is only logged, not emitted.
            if (!emitter.isCancelled()) {
                emitter.onError(e);
            }
        }
    }

}
