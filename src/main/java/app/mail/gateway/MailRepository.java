/*
 * Wraps the remote mail endpoints for the app. Each operation builds a request object, calls a
 * static MailApi, MailActionApi or SearchApi method, and maps the reply through MailKWMapper or
 * the injected track mapper into domain entities. getMail and getMails block and throw directly.
 * The other operations return lazy RxJava Single, Completable or Flowable sources whose network
 * call runs only on subscription, and which report failures through toApiException. The QueryParam
 * builders at the end choose which nested fields the server embeds for detail, summary, list and
 * search replies. Attachment download and upload report progress through wrapping streams that
 * share a CancelFlag with the subscription.
 */
package app.mail.gateway;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.requestmodel.get.KWMailAttachmentContentGetRequest;
import com.garrito.eapi.models.requests.delete.KWMailsDeleteRequest;
import com.garrito.eapi.models.requests.get.KWMailAttachmentTrackGetRequest;
import com.garrito.eapi.models.requests.get.KWMailCountersGetRequest;
import com.garrito.eapi.models.requests.get.KWMailGetRequest;
import com.garrito.eapi.models.requests.get.KWMailListGetRequest;
import com.garrito.eapi.models.requests.get.KWSearchGetRequest;
import com.garrito.eapi.models.requests.patch.KWMailDeletePermanenentPatchRequest;
import com.garrito.eapi.models.requests.patch.KWMailRecoverPatchRequest;
import com.garrito.eapi.models.requests.patch.KWMailTrashPatchRequest;
import com.garrito.eapi.models.requests.patch.KWMailsReadPatchRequest;
import com.garrito.eapi.models.requests.patch.KWMailsUnreadPatchRequest;
import com.garrito.eapi.models.requests.post.KWMailSendFilePostRequest;
import com.garrito.eapi.models.requests.post.KWMailSendTrackingReportRequest;
import com.garrito.eapi.models.requests.post.KWMailWithdrawAttachmentsPostRequest;
import com.garrito.eapi.models.requests.put.KWMailSendFilePutRequest;
import com.garrito.eapi.models.responsemodel.KWEmailCounters;
import com.garrito.eapi.models.responsemodel.KWMail;
import com.garrito.eapi.models.responsemodel.KWMailTrack;
import com.garrito.eapi.models.responsemodel.KWSearch;
import com.garrito.eapi.models.responsemodel.enums.MailType;
import com.garrito.kiteworks.domain.entity.ComposeMailDraftEntity;
import com.garrito.kiteworks.domain.entity.FileTransferInfoEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailTrackEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.MailKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.MailTrackKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;

import app.api.client.DefaultApiConfig;
import api.endpoints.MailActionApi;
import api.endpoints.MailApi;
import api.endpoints.SearchApi;
import api.model.ApiException;
import api.model.FolderType;
import api.model.QueryParam;
import api.model.SortField;
import api.model.SortOrder;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import app.account.api.AbstractSessionApi;
import app.api.remote.FileApi;
import app.data.EapiDateFormatter;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.logging.AppLogger;
import app.mail.counters.MailBoxCounters;
import app.session.UserSession;
import app.transfer.progress.ProgressInputStream;
import app.transfer.progress.ProgressOutputStream;
import app.ui.common.EmitterUtils;
import app.util.CancelFlag;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MailRepository extends AbstractSessionApi implements app.api.remote.MailApi {

    /**
     * Read only by uploadAttachment, which takes the root folder id from it as the upload target.
     */
    public final app.session.prefs.UserSession prefsUserSession;
    /**
     * Performs the actual file upload behind uploadAttachment.
     */
    public final FileApi fileService;
    /**
     * Built in the constructor from the signed-in user's id and the API version. Every KWMail to
     * MailEntity conversion in this class goes through it.
     */
    public final MailKWMapper mailMapper;
    /**
     * Injected rather than built here. Used only to convert attachment tracking replies in
     * getAttachmentTrack.
     */
    public final MailTrackKWMapper trackMapper;

    public MailRepository(UserSession session, FileApi fileService, app.session.prefs.UserSession prefsUserSession,
                   MailTrackKWMapper mailTrackKWMapper) {
        super(session);
        this.fileService = fileService;

        this.prefsUserSession = prefsUserSession;

        final UserKWMapper userKWMapper = new UserKWMapper();
        final EapiDateFormatter v3DateMapper = new EapiDateFormatter();

        new FileKWMapper(userKWMapper, v3DateMapper);
        // Needs both the session passed to super and the inherited getApiVersion, so it can only
        // be built after the base constructor has run.
        mailMapper = new MailKWMapper(session.getUser().getUserId(), getApiVersion());
        trackMapper = mailTrackKWMapper;
    }

    /**
     * Blocking call on the caller's thread. It uses the summary with-spec rather than the detail
     * spec used by observeMail, so the server is not asked for body or emailFrom. Any exception is
     * converted by toApiException and rethrown.
     */
    @Override
    public MailEntity getMail(final String emailId)
            throws ApiExceptionEntity {

        final KWMailGetRequest mailsApiRequest =
                new KWMailGetRequest();

        mailsApiRequest.setId(emailId)
                .setWith(buildMailSummaryWith());

        try {
            return mailMapper.transform(MailApi.getMail(mailsApiRequest));
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    /**
     * Blocking fetch of every mail in one email package, with the summary with-spec. The whole
     * list reply is mapped in one step, and any failure is rethrown after conversion by
     * toApiException.
     */
    @Override
    public Collection<MailEntity> getMails(final BoxType boxType,
                                           final String emailPackageId)
            throws ApiExceptionEntity {

        final KWMailListGetRequest mailsApiRequest =
                new KWMailListGetRequest();

        mailsApiRequest.setEmailPackageId(emailPackageId)
                .setWith(buildMailSummaryWith());

        try {
            return toMailEntities(MailApi.getMailList(mailsApiRequest).asList());
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @NonNull
    @Override
    public Single<MailBoxCounters> getMailboxInfo() {
        // Single.create defers the counters request until subscription, so each subscriber
        // triggers its own network call.
        return Single.create((emitter) -> getCounters(emitter));
    }

    @NonNull
    @Override
    public Single<List<MailEntity>> listMails(@NonNull final String query, final int offset, final int limit) {
        // The same query text is matched against both content and description. Results are ordered
        // by creation time, newest first. The offset and limit are passed through unchanged, so
        // paging is by position, unlike listMailsSince.
        return Single.create((emitter) -> {
            try {
                final KWSearchGetRequest searchApiRequest = new KWSearchGetRequest();

                searchApiRequest.setContentContains(query);
                searchApiRequest.setDescriptionContains(query);
                searchApiRequest.setSearchType("m");
                searchApiRequest.setOffset(offset);
                searchApiRequest.setLimit(limit);
                searchApiRequest.setOrderBy(SortSpec.of(SortField.CREATED, SortOrder.DESC));
                // Servers at VERSION_10 or later get buildSearchWith. Older ones get
                // buildSearchWithBucket, which additionally asks for each mail's bucket.
                searchApiRequest.setWith(
                        getApiVersion().isAtLeast(ApiVersion.VERSION_10) ?
                        buildSearchWith() : buildSearchWithBucket()
                );

                final KWSearch search = SearchApi.search(searchApiRequest);
                // Skipping onSuccess after disposal avoids delivering a result nobody is listening
                // for.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(toMailEntities(search.getMailList()));
                }
            } catch (Exception exception) {
                AppLogger.logException(exception);
                EmitterUtils.error(emitter, toApiException(exception));
            }
        });
    }

    /**
     * The checked exception is declared for the create lambda, but every exception is caught here,
     * logged and delivered as a converted error. Only the inbox unread count survives into
     * MailBoxCounters; the other counter fields are dropped.
     */
    private void getCounters(SingleEmitter<MailBoxCounters> emitter) throws Exception {
        final KWMailCountersGetRequest countersApiRequest = new KWMailCountersGetRequest();
        try {
            final KWEmailCounters counters = MailActionApi.getMailCounters(countersApiRequest);
            if (!emitter.isDisposed()) {
                emitter.onSuccess(new MailBoxCounters(counters.getInboxUnread()));
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            if (!emitter.isDisposed()) {
                emitter.onError(toApiException(exception));
            }
        }
    }

    @NonNull
    @Override
    public Completable markMailAsUnread(@NonNull String mailId) {
        // A single mail id goes into the request's id-in filter. No request is sent until
        // subscription.
        return Completable.create(emitter -> markUnread(mailId, emitter));
    }

    /**
     * The request sends a single id to setEmailIdIn, despite the plural parameter name. Completion
     * is skipped if the subscriber has already disposed, and errors pass through
     * EmitterUtils.error after logging.
     */
    private void markUnread(String emailIds, CompletableEmitter emitter) throws Exception {
        final KWMailsUnreadPatchRequest mailsApiRequest = new KWMailsUnreadPatchRequest();
        mailsApiRequest.setEmailIdIn(emailIds);

        try {
            MailApi.markMailsUnread(mailsApiRequest);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    @NonNull
    @Override
    public Completable markMailAsRead(@NonNull String mailId) {
        // Counterpart of markMailAsUnread, using the read patch request with the same single-id
        // filter.
        return Completable.create(emitter -> markRead(mailId, emitter));
    }

    private void markRead(String emailIds, CompletableEmitter emitter) throws Exception {
        final KWMailsReadPatchRequest mailsApiRequest =
                new KWMailsReadPatchRequest();

        mailsApiRequest.setEmailIdIn(emailIds);

        try {
            MailApi.markMailsRead(mailsApiRequest);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    /**
     * Sends a withdraw-attachments request for the given mail and attachment ids. With no varargs,
     * an empty array is sent.
     */
    @Override
    public Completable moveMail(@NonNull String mailId, @NonNull String... attachmentIds) {
        return Completable.create(emitter -> withdrawAttachments(mailId, attachmentIds, emitter));
    }

    /**
     * Only ApiException is caught and converted here. Any other exception thrown inside
     * Completable.create reaches the subscriber through RxJava's own onError, unlogged and
     * unconverted.
     */
    private void withdrawAttachments(String mailId, String[] attachmentIds, CompletableEmitter emitter) throws Exception {
        final KWMailWithdrawAttachmentsPostRequest mailsApiRequest = new KWMailWithdrawAttachmentsPostRequest();

        mailsApiRequest.setMailId(mailId)
                .setAttachmentIdIn(attachmentIds);

        try {
            MailApi.withdrawAttachments(mailsApiRequest);
            EmitterUtils.complete(emitter);
        } catch (ApiException exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    @NonNull
    @Override
    public Completable deletePermanently(@NonNull String mailId) {
        // Goes through MailActionApi's permanent-delete patch, unlike deleteMail, which uses
        // MailApi.deleteMails.
        return Completable.create((emitter) -> deletePermanently(mailId, emitter));
    }

    private void deletePermanently(String emailIds, CompletableEmitter emitter) throws Exception {
        final KWMailDeletePermanenentPatchRequest mailsApiRequest = new KWMailDeletePermanenentPatchRequest();
        mailsApiRequest.setEmailIdIn(emailIds);

        try {
            MailActionApi.deleteMailPermanently(mailsApiRequest);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    /**
     * Despite its name, this sends the mail rather than storing a draft; the work is done in
     * updateDraft.
     */
    @Override
    public Single<ComposeMailDraftEntity> createDraft(@NonNull ComposeMailDraftEntity mailEntity) {
        return Single.create((emitter) -> updateDraft(mailEntity, emitter));
    }

    /**
     * With a mail id already set, the existing record is updated with draft set to FALSE, and the
     * entity is marked as not a draft. Without one, a new mail is posted with no draft flag set,
     * and the server-assigned id is not copied back into the entity. In both cases the same entity
     * instance is emitted. Only ApiException is converted here.
     */
    private void updateDraft(ComposeMailDraftEntity mailEntity, SingleEmitter<ComposeMailDraftEntity> emitter) throws Exception {
        try {
            if(Objects.nonNull(mailEntity.getMailId())) {
                final KWMailSendFilePutRequest mailsApiRequest = buildSendFilePutRequest(mailEntity);
                mailsApiRequest.setDraft(Boolean.FALSE);

                MailApi.updateMailSendFile(mailsApiRequest);
                mailEntity.setDraft(false);

            } else {

                final KWMailSendFilePostRequest mailsApiRequest = buildSendFilePostRequest(mailEntity);
                MailApi.sendFile(mailsApiRequest);
            }
            EmitterUtils.success(emitter, mailEntity);

        } catch (ApiException exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    @Override
    public Single<String> saveDraft(@NonNull ComposeMailDraftEntity mailEntity) {
        return Single.create((emitter) -> saveDraft(mailEntity, emitter));
    }

    /**
     * With an existing mail id, the record is updated with draft set to TRUE and that same id is
     * emitted. Otherwise a new mail is posted as a draft and the id from the server's reply is
     * emitted. Callers should keep that id on the entity so the next save takes the update path.
     */
    private void saveDraft(ComposeMailDraftEntity mailEntity, SingleEmitter<String> emitter) throws Exception {

        try {
            if(Objects.nonNull(mailEntity.getMailId())) { // update draft

                final KWMailSendFilePutRequest mailsApiRequest = buildSendFilePutRequest(mailEntity);
                mailsApiRequest.setDraft(Boolean.TRUE);

                MailApi.updateMailSendFile(mailsApiRequest);

                // The entity's draft flag is set only when the result is actually delivered.
                if (!emitter.isDisposed()) {
                    mailEntity.setDraft(true);
                    emitter.onSuccess(mailEntity.getMailId());
                }
            } else { // create mail in draft box

                final KWMailSendFilePostRequest mailsApiRequest = buildSendFilePostRequest(mailEntity);
                mailsApiRequest.setDraft(Boolean.TRUE);

                if (!emitter.isDisposed()) {
                    emitter.onSuccess(MailApi.sendFile(mailsApiRequest).getId());
                }
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    /**
     * Copies the compose entity into a create request. Null recipient or file lists are left
     * unset, while empty lists become empty arrays. The PUT builder treats empty lists
     * differently.
     */
    public final KWMailSendFilePostRequest buildSendFilePostRequest(@NonNull ComposeMailDraftEntity mailEntity) {
        final KWMailSendFilePostRequest sendFileRequest = new KWMailSendFilePostRequest();

        sendFileRequest.setBody(mailEntity.getBody());
        sendFileRequest.setAcl(mailEntity.getAcl());
        sendFileRequest.setSubject(mailEntity.getSubject());
        sendFileRequest.setPreview(mailEntity.isPreview());
        sendFileRequest.setSecureBody(mailEntity.isSecureBody());
        sendFileRequest.setIsSelfReturnReceipt(mailEntity.isNotifyUserAboutDownload());
        sendFileRequest.setIncludeFingerprint(mailEntity.isFingerprintIncluded());
        sendFileRequest.setSelfCopy(mailEntity.isSelfCopy());

        if(Objects.nonNull(mailEntity.getTo())) {
            sendFileRequest.setTo(mailEntity.getTo().toArray(new String[0]));
        }
        if(Objects.nonNull(mailEntity.getCc())) {
            sendFileRequest.setCc(mailEntity.getCc().toArray(new String[0]));
        }
        if(Objects.nonNull(mailEntity.getBcc())) {
            sendFileRequest.setBcc(mailEntity.getBcc().toArray(new String[0]));
        }
        if(Objects.nonNull(mailEntity.getFiles())) {
            sendFileRequest.setFiles(mailEntity.getFiles().toArray(new String[0]));
        }

        if (Objects.nonNull(mailEntity.getExpirationDate())) {
            // Expiration is formatted with the inherited date formatter's local format. A missing
            // expiration is sent as an explicit null.
            sendFileRequest.setExpire(getDateFormatter().formatLocal(mailEntity.getExpirationDate()));
        } else {
            sendFileRequest.setExpire(null);
        }

        if (Objects.nonNull(mailEntity.getParentMailId())) {
            sendFileRequest.setParentEmailId(mailEntity.getParentMailId());
        }
        if (Objects.nonNull(mailEntity.getMailType())) {
            // The mail type is mapped only when present, because toApiMailType switches on its
            // argument and would fail on null.
            sendFileRequest.setType(toApiMailType(mailEntity.getMailType()));
        }

        return sendFileRequest;
    }

    /**
     * Maps the four domain mail types one-to-one onto the API enum, for example REPLY to
     * MailType.REPLY. Any other constant falls to the default branch and yields null. Placing
     * default first does not change how the switch matches.
     */
    public final MailType toApiMailType(com.garrito.kiteworks.domain.service.mail.MailType type) {
        switch (type) {
            default:
                return null;
            case FORWARD:
                return MailType.FORWARD;
            case RESEND:
                return MailType.RESEND;
            case ORIGINAL:
                return MailType.ORIGINAL;
            case REPLY:
                return MailType.REPLY;
        }
    }

    /**
     * Builds the update request for an existing mail. Unlike the POST builder, it carries the mail
     * id, and it sends recipients and files as an explicit null when their list is null or empty.
     */
    public final KWMailSendFilePutRequest buildSendFilePutRequest(@NonNull ComposeMailDraftEntity mailEntity) {
        final KWMailSendFilePutRequest sendFileRequest = new KWMailSendFilePutRequest();

        sendFileRequest.setPreview(mailEntity.isPreview());
        sendFileRequest.setSecureBody(mailEntity.isSecureBody());
        sendFileRequest.setBody(mailEntity.getBody());
        sendFileRequest.setAcl(mailEntity.getAcl());
        sendFileRequest.setSubject(mailEntity.getSubject());




        sendFileRequest.setId(mailEntity.getMailId());
        sendFileRequest.setIsSelfReturnReceipt(mailEntity.isNotifyUserAboutDownload());
        sendFileRequest.setIncludeFingerprint(mailEntity.isFingerprintIncluded());
        sendFileRequest.setSelfCopy(mailEntity.isSelfCopy());


        // A non-empty list is copied into a presized array. An empty one is sent as null rather
        // than as an empty array.
        if(Objects.nonNull(mailEntity.getTo()) && !mailEntity.getTo().isEmpty()) {
            sendFileRequest.setTo(mailEntity.getTo().toArray(new String[mailEntity.getTo().size()]));
        } else{
            sendFileRequest.setTo(null);
        }
        if(Objects.nonNull(mailEntity.getCc()) && !mailEntity.getCc().isEmpty()) {
            sendFileRequest.setCc(mailEntity.getCc().toArray(new String[mailEntity.getCc().size()]));
        }else{
            sendFileRequest.setCc(null);
        }
        if(Objects.nonNull(mailEntity.getBcc()) && !mailEntity.getBcc().isEmpty()) {
            sendFileRequest.setBcc(mailEntity.getBcc().toArray(new String[mailEntity.getBcc().size()]));
        }else{
            sendFileRequest.setBcc(null);
        }
        if(Objects.nonNull(mailEntity.getFiles()) && !mailEntity.getFiles().isEmpty()) {
            sendFileRequest.setFiles(mailEntity.getFiles().toArray(new String[mailEntity.getFiles().size()]));
        }else{
            sendFileRequest.setFiles(null);
        }



        // Same expiration handling as the POST builder: formatted locally, or an explicit null
        // when absent.
        if (Objects.nonNull(mailEntity.getExpirationDate())) {
            sendFileRequest.setExpire(getDateFormatter().formatLocal(mailEntity.getExpirationDate()));
        } else {
            sendFileRequest.setExpire(null);
        }
        if (Objects.nonNull(mailEntity.getParentMailId())) {
            sendFileRequest.setParentEmailId(mailEntity.getParentMailId());
        }
        if (Objects.nonNull(mailEntity.getMailType())) {
            sendFileRequest.setType(toApiMailType(mailEntity.getMailType()));
        }

        return sendFileRequest;
    }

    @NonNull
    @Override
    public Single<List<MailEntity>> listMailsSince(@NonNull BoxType boxType, Date since, int perPage) {

        // The since date may be null, which fetches the newest page.
        return Single.create((emitter) -> listMails(boxType, perPage, since, emitter));
    }

    /**
     * Fetches one page of a mailbox, newest first, using a date cursor instead of an offset.
     * INBOX, SENT, DRAFT and TRASH each select their bucket; any other box type sends no bucket
     * filter.
     */
    private void listMails(BoxType boxType, int perPage, Date since, SingleEmitter<List<MailEntity>> emitter) throws Exception {
        final KWMailListGetRequest mailsApiRequest = new KWMailListGetRequest();

        switch (boxType) {
            case INBOX:
                mailsApiRequest.setBucket(FolderType.INBOX);
                break;
            case SENT:
                mailsApiRequest.setBucket(FolderType.SENT);
                break;
            case DRAFT:
                mailsApiRequest.setBucket(FolderType.DRAFT);
                // Only the draft box also filters out deleted mails.
                mailsApiRequest.setDeleted(Boolean.FALSE);
                break;
            case TRASH:
                mailsApiRequest.setBucket(FolderType.TRASH);
                break;
            default:
                break;
        }

        // The offset is always 0 and perPage is only the page size. Moving to older pages is done
        // solely by the since cursor below.
        mailsApiRequest.setOrderBy(SortSpec.of(SortField.DATE, SortOrder.DESC))
                .setOffset(0)
                .setLimit(perPage)
                .setWith(buildMailListWith());

        // page only mails older than the given date
        if (since != null) {
            // The cursor is in whole seconds and inclusive, so mails of the boundary second not
            // yet shown come with this page; those already shown are stored again over themselves.
            mailsApiRequest.setDateLte(toUnixTimeString(since));
        }

        try {
            // Uses the list with-spec, which asks for body and emailFrom but not attachment
            // details.
            final List<KWMail> mails = MailApi.getMailList(mailsApiRequest).asList();
            if (!emitter.isDisposed()) {
                emitter.onSuccess(toMailEntities(mails));
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    /**
     * Converts to whole epoch seconds by integer division of the milliseconds, returning null for
     * null. For example, 5999 ms gives "5", and -1500 ms gives "-1" because Java truncates toward
     * zero.
     */
    public final String toUnixTimeString(Date date) {
        if(date == null) {
            return null;
        }
        else return String.valueOf(date.getTime() / 1000);
    }

    /**
     * Maps a single mail through the same mapper used for lists.
     */
    public final MailEntity toMailEntity(KWMail mail) {

        return mailMapper.transform(mail);

    }

    /**
     * Maps the whole list in one call to the mapper.
     */
    public final List<MailEntity> toMailEntities(List<KWMail> mails) {

        return mailMapper.transformAllToOutput(mails);

    }

    @Override
    public Flowable<FileLoadingState> downloadToStream(@NonNull final OutputStream outputStream, final String mailId, final String attachmentId, final long totalBytes) {
        // BUFFER keeps every emitted progress state queued if the subscriber is slower than the
        // download.
        return Flowable.<FileLoadingState>create((emitter) -> downloadAttachment(totalBytes, outputStream,mailId, attachmentId, emitter), BackpressureStrategy.BUFFER);

    }

    @NonNull
    @Override
    public Completable restoreMail(@NonNull String mailId) {
        return Completable.create((emitter) -> {
            // Sends the recover patch for the single mail id.
            recoverMails(mailId, emitter);
        });
    }

    private void recoverMails(String emailIdIn, CompletableEmitter emitter) throws Exception {
        final KWMailRecoverPatchRequest mailsApiRequest = new KWMailRecoverPatchRequest();
        mailsApiRequest.setEmailIdIn(emailIdIn);

        try {
            MailActionApi.recoverMail(mailsApiRequest);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    @NonNull
    @Override
    public Completable trashMail(@NonNull String mailId) {
        // Sends the trash patch for the single mail id.
        return Completable.create(emitter -> moveToTrash(mailId, emitter));
    }


    @Override
    public Completable deleteMail(@NonNull String mailId) {
        // Uses MailApi.deleteMails with an id-in filter. The permanent removal path is
        // deletePermanently.
        return Completable.create(emitter -> deleteMails(mailId, emitter));
    }

    /**
     * Logs any failure and then emits the converted error only while the subscriber is still
     * attached, so a disposed subscriber receives nothing.
     */
    private void deleteMails(String emailIdIn, CompletableEmitter emitter) throws Exception {

        final KWMailsDeleteRequest mailsApiRequest =
                new KWMailsDeleteRequest();

        mailsApiRequest.setEmailIdIn(emailIdIn);

        try {
            MailApi.deleteMails(mailsApiRequest);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            if (!emitter.isDisposed()) {
                emitter.onError(toApiException(exception));
            }
        }
    }

    /**
     * Moves the mail to trash via MailActionApi. Completion and errors follow the same disposal
     * checks as the other patch actions.
     */
    private void moveToTrash(String emailIdIn, CompletableEmitter emitter) throws Exception {
        final KWMailTrashPatchRequest mailsApiRequest = new KWMailTrashPatchRequest();
        mailsApiRequest.setEmailIdIn(emailIdIn);

        try {
            MailActionApi.trashMail(mailsApiRequest);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }

    /**
     * Registering the CancelFlag as the emitter's cancellable means cancelling the subscription
     * flips the flag handed to ProgressOutputStream. A single FileLoadingState instance is mutated
     * and re-emitted for every update, so a subscriber holding an earlier emission sees the latest
     * values. The first emission is PROCESSING, with only the expected total size set.
     */
    private void downloadAttachment(long totalBytes, OutputStream outputStream, String mailId, String attachmentId, FlowableEmitter<FileLoadingState> emitter) throws Exception {
        final CancelFlag cancelFlag = new CancelFlag();
        emitter.setCancellable(cancelFlag::cancel);
        FileLoadingState loadingState = new FileLoadingState(LoadingStatus.PROCESSING, false);
        loadingState.setBytesSize(totalBytes);
        emitter.onNext(loadingState);

        try (ProgressOutputStream progressOutputStream = new ProgressOutputStream(outputStream,
                (progress) -> {
                    if (emitter.isCancelled()) {
                        return;
                    }

                    loadingState.setBytesCount(progress);
                    // The percent is computed in double arithmetic. For example, 2500 of 10000
                    // bytes gives 25. With a total of zero, the cast yields Integer.MAX_VALUE for
                    // any progress and 0 when progress is also zero.
                    final int percent = (int) ((progress * 100.0) / loadingState.getBytesSize());
                    // A state is emitted only when the whole percent changes, which limits a
                    // steady download to about one event per percent.
                    if (percent != loadingState.getPercent()) {
                        loadingState.setPercent(percent);
                        emitter.onNext(loadingState);
                    }
                },
                cancelFlag)) {
            final KWMailAttachmentContentGetRequest attachmentContentGetRequest =
                    new KWMailAttachmentContentGetRequest();
            attachmentContentGetRequest.setMailId(mailId);
            attachmentContentGetRequest.setAttachmentId(attachmentId);
            attachmentContentGetRequest.setFileDestination(progressOutputStream);

            // Authorization comes from the session's current server and access token at call time.
            attachmentContentGetRequest.setAuthorization(new DefaultApiConfig(getSession().getTokenData().getServer(), getSession().getTokenData().getAccessToken()));

            // Blocks while the server streams the content into progressOutputStream, and returns
            // the byte count written.
            final long bytesSize = MailApi.MailAttachmentApi.getAttachmentContent(attachmentContentGetRequest);

            // After a cancellation nothing more is emitted, neither FINISHED nor completion.
            if (emitter.isCancelled()) {
                return;
            }

            // The final byte count comes from the call's return value rather than the last
            // progress callback, and the percent is forced to 100.
            loadingState.setBytesCount(bytesSize);
            loadingState.setPercent(100);
            loadingState.setLoadingStatus(LoadingStatus.FINISHED);
            emitter.onNext(loadingState);
            emitter.onComplete();

        } catch (Exception exception) {
            AppLogger.logException(exception);
            // On failure, a FAIL state is emitted before the error unless the subscription was
            // cancelled. The raw exception is passed on, not converted by toApiException as
            // elsewhere.
            if (!emitter.isCancelled()) {
                loadingState.setLoadingStatus(LoadingStatus.FAIL);
                emitter.onNext(loadingState);
                emitter.onError(exception);
            }
        }
    }

    @NonNull
    @Override
    public Single<MailEntity> observeMail(@NonNull String mailId) {
        // Unlike getMail(String), this asks for the detail with-spec, which adds body and
        // emailFrom.
        return Single.create(emitter -> getMail(mailId, emitter));
    }

    private void getMail(String emailId, SingleEmitter<MailEntity> emitter) throws Exception {
        final KWMailGetRequest mailsApiRequest = new KWMailGetRequest();

        mailsApiRequest.setId(emailId)
                .setWith(buildMailDetailWith());

        try {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(toMailEntity(MailApi.getMail(mailsApiRequest)));
            }
        } catch (Exception exception) {
            AppLogger.logException(exception);
            EmitterUtils.error(emitter, toApiException(exception));
        }
    }


    @Override
    public Flowable<AttachmentUploadingState> uploadAttachment(@NonNull final InputStream inputStream, @NonNull final String file) {
        return Flowable.<AttachmentUploadingState>create((emitter) -> uploadAttachment(inputStream, file, emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * The value stored with setUploadedBytes is taken from inputStream.available() and used as the
     * expected size. The bytes read so far are stored with setTotalBytes.
     */
    private void uploadAttachment(InputStream inputStream, final String file, FlowableEmitter<AttachmentUploadingState> emitter) throws Exception {
        AttachmentUploadingState state = new AttachmentUploadingState();
        state.setUploadedBytes(inputStream.available());
        state.setState(AttachmentUploadingState.State.UPLOADING);

        final CancelFlag cancelFlag = new CancelFlag();
        emitter.setCancellable(() -> {
            AppLogger.info("Uploading of attachment -->>" + file + " is canceled");
            cancelFlag.cancel();
        });

        try (ProgressInputStream progressInputStream = new ProgressInputStream(inputStream,
                (progress) -> {
                    if (emitter.isCancelled()) {
                        return;
                    }

                    state.setTotalBytes(progress);
                    // available() is only an estimate of the bytes readable without blocking, so
                    // the result is capped at 100. For example, 1000 read of an estimated 4000
                    // gives 25. An estimate of 0 yields infinity, which the cap turns into 100.
                    final int progressPercent = Math.min(100, (int) ((progress * 100.0) / state.getUploadedBytes()));
                    if (progressPercent != state.getProgress()) {
                        state.setProgress(progressPercent);
                        emitter.onNext(state);
                    }
                },
                cancelFlag)) {

            // The file is uploaded into the user's root folder, and the two trailing arguments are
            // passed as null.
            FileTransferInfoEntity fileTransferInfoEntity = fileService.uploadFile(prefsUserSession.getRootFolder().getId(), file, progressInputStream,
                    null, null);


            // The success state and file id are set before the cancellation check, but they are
            // emitted only if the subscription is still active.
            state.setState(AttachmentUploadingState.State.SUCCESS);
            state.setFileId(fileTransferInfoEntity.getFileId());

            if (emitter.isCancelled()) {
                return;
            }
            emitter.onNext(state);
            emitter.onComplete();

        } catch (Exception exception) {
            AppLogger.logException(exception);
            // A failure emits a FAILED state followed by the raw exception, unless the upload was
            // cancelled.
            if (!emitter.isCancelled()) {
                state.setState(AttachmentUploadingState.State.FAILED);
                emitter.onNext(state);
                emitter.onError(exception);
            }
        }
    }

    @Override
    public Single<MailTrackEntity> getMailTracking(String emailId) {
        // Fetches tracking data for the mail's attachments and maps it with the injected
        // trackMapper.
        return Single.create(e -> {
            getAttachmentTrack(emailId, e);
        });
    }

    /**
     * onSuccess is called without a disposal check. Errors go through tryOnError, which RxJava
     * drops when the subscriber has already disposed. Failures here are not logged.
     */
    private void getAttachmentTrack(String emailId, SingleEmitter<MailTrackEntity> e) throws Exception {
        KWMailAttachmentTrackGetRequest mailAttachmentTrackGetRequest = new KWMailAttachmentTrackGetRequest();
        mailAttachmentTrackGetRequest.setMailId(emailId);
        try {
            final KWMailTrack kiteworksMailTrack =
                    MailApi.MailAttachmentApi.getAttachmentTrack(mailAttachmentTrackGetRequest);
            e.onSuccess(trackMapper.transform(kiteworksMailTrack));
        } catch (Exception ex) {
            e.tryOnError(toApiException(ex));
        }
    }

    @Override
    public Completable sendMailWithTrackingReport(String mailId) {

        // Asks the server to send the tracking report for the mail.
        return Completable.create(e -> {
            sendTrackingReport(mailId, e);
        });
    }

    /**
     * As in getAttachmentTrack, completion is unconditional, and errors are converted and
     * delivered with tryOnError without logging.
     */
    private void sendTrackingReport(String mailId, CompletableEmitter completableEmitter) throws Exception {
        KWMailSendTrackingReportRequest trackingReportRequest = new KWMailSendTrackingReportRequest();
        trackingReportRequest.setMailId(mailId);
        try {
            MailActionApi.sendTrackingReport(trackingReportRequest);
            completableEmitter.onComplete();
        } catch (Exception ex) {
            completableEmitter.tryOnError(toApiException(ex));
        }
    }




    /**
     * Richest with-spec. The root asks for sender, emailFrom and body, recipients with their user,
     * and the package with expire plus attachments with frozenFile. Used by observeMail.
     */
    public final QueryParam buildMailDetailWith() {

        final QueryParam.Builder topLevelParam = new QueryParam.Builder();
        topLevelParam.asRoot();

        // Add args for the sender
        topLevelParam.addArg("sender");
        topLevelParam.addArg("emailFrom");

        // Add child query params for mail's recipients
        final QueryParam.Builder recipientPackagesBuilder =
                new QueryParam.Builder("recipients");
        recipientPackagesBuilder.addArg("user");

        final QueryParam recipientWith = recipientPackagesBuilder.build();
        topLevelParam.addChild(recipientWith);

        final QueryParam.Builder emailPackageBuilder =
                new QueryParam.Builder("package");
        emailPackageBuilder.addArg("expire");

        final QueryParam.Builder attachmentAttributesBuilder =
                new QueryParam.Builder("attachments");
        attachmentAttributesBuilder.addArg("frozenFile");

        final QueryParam attachmentAttributesWith = attachmentAttributesBuilder.build();
        emailPackageBuilder.addChild(attachmentAttributesWith);

        final QueryParam emailsWith = emailPackageBuilder.build();
        topLevelParam.addChild(emailsWith);

        topLevelParam.addArg("body");

        return topLevelParam.build();
    }


    /**
     * Like the detail spec, but without emailFrom and body. Used by the blocking getMail and
     * getMails.
     */
    public final QueryParam buildMailSummaryWith() {

        final QueryParam.Builder topLevelParam = new QueryParam.Builder();
        topLevelParam.asRoot();

        topLevelParam.addArg("sender");

        // Add child query params for mail's recipients
        final QueryParam.Builder recipientPackagesBuilder =
                new QueryParam.Builder("recipients");
        recipientPackagesBuilder.addArg("user");

        final QueryParam recipientWith = recipientPackagesBuilder.build();
        topLevelParam.addChild(recipientWith);

        final QueryParam.Builder emailPackageBuilder =
                new QueryParam.Builder("package");
        emailPackageBuilder.addArg("expire");
        final QueryParam.Builder attachmentAttributesBuilder =
                new QueryParam.Builder("attachments");
        attachmentAttributesBuilder.addArg("frozenFile");
        final QueryParam attachmentAttributesWith = attachmentAttributesBuilder.build();
        emailPackageBuilder.addChild(attachmentAttributesWith);

        final QueryParam emailsWith = emailPackageBuilder.build();
        topLevelParam.addChild(emailsWith);

        return topLevelParam.build();
    }


    /**
     * Like the detail spec, but without the attachments child under package. Used for mailbox
     * pages in listMails.
     */
    public final QueryParam buildMailListWith() {

        final QueryParam.Builder topLevelParam = new QueryParam.Builder();
        topLevelParam.asRoot();

        // Add args for the sender
        topLevelParam.addArg("sender");
        topLevelParam.addArg("emailFrom");

        // Add child query params for mail's recipients
        final QueryParam.Builder recipientPackagesBuilder =
                new QueryParam.Builder("recipients");
        recipientPackagesBuilder.addArg("user");

        final QueryParam recipientWith = recipientPackagesBuilder.build();
        topLevelParam.addChild(recipientWith);

        final QueryParam.Builder emailPackageBuilder =
                new QueryParam.Builder("package");
        emailPackageBuilder.addArg("expire");
        final QueryParam emailsWith = emailPackageBuilder.build();
        topLevelParam.addChild(emailsWith);

        topLevelParam.addArg("body");

        return topLevelParam.build();
    }

    /**
     * Search with-spec for servers older than VERSION_10. Mail fields are nested under an emails
     * child, and bucket is requested alongside sender and emailFrom.
     */
    public final QueryParam buildSearchWithBucket() {
        final QueryParam.Builder topLevelParam = new QueryParam.Builder();
        topLevelParam.asRoot();

        final QueryParam.Builder mailPackagesBuilder =
                new QueryParam.Builder("emails");
        mailPackagesBuilder.addArg("bucket");
        mailPackagesBuilder.addArg("sender");
        mailPackagesBuilder.addArg("emailFrom");

        // Add child query params for mail's recipients
        final QueryParam.Builder recipientPackageBuilder =
                new QueryParam.Builder("recipients");
        recipientPackageBuilder.addArg("user");

        final QueryParam recipientWith = recipientPackageBuilder.build();
        mailPackagesBuilder.addChild(recipientWith);

        final QueryParam.Builder emailPackageBuilder =
                new QueryParam.Builder("package");
        emailPackageBuilder.addArg("expire");
        final QueryParam folderWith = emailPackageBuilder.build();
        mailPackagesBuilder.addChild(folderWith);

        final QueryParam mailPackageWith = mailPackagesBuilder.build();
        topLevelParam.addChild(mailPackageWith);
        return topLevelParam.build();
    }

    /**
     * Search with-spec for VERSION_10 and later. It is identical to buildSearchWithBucket except
     * that bucket is not requested.
     */
    public final QueryParam buildSearchWith() {
        final QueryParam.Builder topLevelParam = new QueryParam.Builder();
        topLevelParam.asRoot();

        final QueryParam.Builder mailPackagesBuilder =
                new QueryParam.Builder("emails");
        mailPackagesBuilder.addArg("sender");
        mailPackagesBuilder.addArg("emailFrom");

        // Add child query params for mail's recipients
        final QueryParam.Builder recipientPackageBuilder =
                new QueryParam.Builder("recipients");
        recipientPackageBuilder.addArg("user");

        final QueryParam recipientWith = recipientPackageBuilder.build();
        mailPackagesBuilder.addChild(recipientWith);

        final QueryParam.Builder emailPackageBuilder =
                new QueryParam.Builder("package");
        emailPackageBuilder.addArg("expire");
        final QueryParam folderWith = emailPackageBuilder.build();
        mailPackagesBuilder.addChild(folderWith);

        final QueryParam mailPackageWith = mailPackagesBuilder.build();
        topLevelParam.addChild(mailPackageWith);
        return topLevelParam.build();
    }
}
