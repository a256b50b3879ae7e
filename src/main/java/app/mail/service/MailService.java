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
public interface MailService {

    /**
     * Emits the mail stored locally under mailId, else the one the server returns.
     */
    Single<MailEntity> getMail(final String mailId);

    /**
     * Reads one page of the mail search for query; offset and limit are passed as given.
     */
    Single<List<MailEntity>> searchMails(@NonNull final String query, final int offset, final int limit);

    /**
     * A null date is allowed and is passed through as the paging anchor.
     */
    Single<List<MailEntity>> loadMails(@NonNull final BoxType boxType, @Nullable final Date date, final int limit);

    /**
     * Runs synchronously on the calling thread and can throw any exception, unlike the reactive
     * methods here.
     */
    List<MailEntity> findMails(final BoxType boxeType, final String emailPackageId) throws Exception;


    Single<MailEntity> refreshMail(@NonNull final String mailId);

    /**
     * Blocking lookup by box type and mail id; fromServer is a caller flag passed straight to the
     * implementation.
     */
    MailEntity getMailAt(BoxType type, String mailId, final boolean fromServer) throws Exception;

    /**
     * Takes the whole entity; removeMailById below works from an id alone.
     */
    Completable moveToTrash(@NonNull final MailEntity mail);

    Completable markAsRead(@NonNull final MailEntity mail);

    Completable markAsUnread(@NonNull final MailEntity mail);

    Completable restoreMail(@NonNull final MailEntity mail);

    /**
     * Deletes the mail permanently, on the server and locally.
     *
     * @param mail the mail to delete
     */
    Completable removeMail(@NonNull final MailEntity mail);

    /**
     * Store an attachment to attachment directory
     *
     * @param inputStream    attachment input stream
     * @param attachmentName attachment name
     * @return attachment upload state
     */
    Flowable<AttachmentUploadingState> uploadAttachment(@NonNull final InputStream inputStream,
                                                       @NonNull final String attachmentName);

    /**
     * Attachments are varargs, so zero attachments is a legal call; sessionId may be null.
     */
    Completable addAttachmentsToFolder(@NonNull final FolderEntity mailFolder, final String mailId,
                               @NonNull final MailAttachmentEntity... attachments);

    /**
     * Get the list of mails with specific folder type.
     *
     * @param boxType the folder type of a mail.
     * @return the flow of the list of mails.
     */
    Flowable<List<MailEntity>> observeMails(@NonNull final BoxType boxType);

    /**
     * Withdraws the attachments from a sent mail and stores the mail as the server then returns it.
     *
     * @param mail the sent mail.
     * @return Single of the mail.
     */
    Single<MailEntity> updateAttachments(@NonNull MailEntity mail, @NonNull MailAttachmentEntity... attachments);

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
     * Download the preview of an attachment
     *
     * @param mailId         mail id
     * @param attachmentId   attachment id
     * @param originalFileId original file id
     * @param fileName       attachment name
     * @param bytesSize      attachment size
     * @return Flowable {@link FileLoadingState} events
     */
    Flowable<FileLoadingState> loadPreview(String mailId, String attachmentId,
                                           String originalFileId, String fileName, long bytesSize);

    /**
     * Download attachment
     *
     * @param mailId         mail id
     * @param attachmentId   attachment id
     * @param originalFileId original file id
     * @param fileName       attachment name
     * @param bytesSize      attachment size
     * @return Flowable {@link FileLoadingState} events
     */
    Flowable<FileLoadingState> downloadAttachment(String mailId, String attachmentId,
                                                  String originalFileId, String fileName, long bytesSize);
}
