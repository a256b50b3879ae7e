package app.mail.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.ComposeMailDraftEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;

import app.mail.counters.MailBoxCounters;
import app.download.state.FileLoadingState;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Business API for mail module.
 */
public interface MailService2 {

    /**
     * Emits the single mail stored under mailKey.
     */
    Single<MailEntity> getMailByKey(final String mailKey);

    /**
     * Reads one page of the box given by its id; limit and amount are passed as given.
     */
    Single<List<MailEntity>> getMailsInBox(@NonNull final String boxId, final int limit, final int amount);

    /**
     * A null date is allowed and is passed through as the paging anchor.
     */
    Single<List<MailEntity>> loadMails(@NonNull final BoxType boxType, @Nullable final Date date, final int limit);

    /**
     * Runs synchronously on the calling thread and can throw any exception, unlike the reactive
     * methods here.
     */
    List<MailEntity> searchMails(final BoxType boxeType, final String keywords) throws Exception;


    Single<MailEntity> loadMailByUuid(@NonNull final String uuid);

    /**
     * Blocking lookup by box type and uuid; loadDataFromServerOverride is a caller flag passed
     * straight to the implementation.
     */
    MailEntity loadMail(BoxType type, String uuid, final boolean loadDataFromServerOverride) throws Exception;

    /**
     * Takes the whole entity; removeMailById below works from an id alone.
     */
    Completable deleteMail(@NonNull final MailEntity mail);

    Completable markAsRead(@NonNull final MailEntity mail);

    Completable markAsUnread(@NonNull final MailEntity mail);

    Completable restoreMail(@NonNull final MailEntity mail);

    /**
     * update Mail changes from server to local
     *
     * @param mail the mail that needs to save
     */
    Completable updateLocalMail(@NonNull final MailEntity mail);

    /**
     * Store an attachment to attachment directory
     *
     * @param inputStream    attachment input stream
     * @param attachmentName attachment name
     * @return attachment upload state
     */
    Flowable<AttachmentUploadingState> storeAttachment(@NonNull final InputStream inputStream,
                                                       @NonNull final String attachmentName);

    /**
     * Attachments are varargs, so zero attachments is a legal call; sessionId may be null.
     */
    Completable addAttachments(@NonNull final FolderEntity mailFolder, final String sessionId,
                               @NonNull final MailAttachmentEntity... attachments);

    /**
     * Get the list of mails with specific folder type.
     *
     * @param boxType the folder type of a mail.
     * @return the flow of the list of mails.
     */
    Flowable<List<MailEntity>> observeMails(@NonNull final BoxType boxType);

    /**
     * Update mail and mail draft when a mail is sent.
     *
     * @param mail the sent mail, which is generated from a mail draft.
     * @return Single of the mail.
     */
    Single<MailEntity> onMailSent(@NonNull MailEntity mail, @NonNull MailAttachmentEntity... attachments);

    /**
     * Save mail draft to database and send it to server.
     *
     * @param mailDraft the mail draft to save.
     * @return the completable result.
     */
    Completable sendDraft(ComposeMailDraftEntity mailDraft);

    /**
     * Save mail draft to database.
     *
     * @param mailDraft the mail data.
     * @return the completable result.
     */
    Completable saveDraft(ComposeMailDraftEntity mailDraft);

    /**
     * Load the mail counters.
     *
     * @return Single of MailBoxCounters
     */
    Single<MailBoxCounters> loadMailCounters();

    /**
     * Load the mail counters.
     *
     * @return Flowable of MailBoxCounters
     */
    Flowable<MailBoxCounters> observeMailCounters();

    /**
     * Removes by id only, for callers that have no MailEntity at hand.
     */
    Completable removeMailById(final String mailId);

    /**
     * Download mail package
     *
     * @param serverBaseUrl   base url
     * @param accessToken     access token
     * @param packageId       mail package id
     * @param recipientId     recipient id
     * @param requestDateTime request time for verification
     * @return Flowable {@link FileLoadingState} events
     */
    Flowable<FileLoadingState> downloadMailPackage(String serverBaseUrl, String accessToken,
                                                   String packageId, String recipientId, long requestDateTime);

    /**
     * Download attachment
     *
     * @param serverBaseUrl   base url
     * @param accessToken     access token
     * @param packageId       mail package id
     * @param recipientId     recipient id
     * @param requestDateTime request time for verification
     * @return Flowable {@link FileLoadingState} events
     */
    Flowable<FileLoadingState> downloadAttachment(String serverBaseUrl, String accessToken,
                                                  String packageId, String recipientId, long requestDateTime);
}
