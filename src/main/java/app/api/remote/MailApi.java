/*
 * Declares remote mail calls. Most return RxJava types, so errors arrive through the stream, but
 * getMails and getMail block and throw ApiExceptionEntity. sendMailWithTrackingReport and
 * getMailTracking return Rx types and also declare that exception. Writes such as delete, move,
 * trash, restore and read-state changes return Completable, while attachment upload and download
 * emit progress states through a Flowable.
 */
package app.api.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.ComposeMailDraftEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailTrackEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.download.state.FileLoadingState;
import app.mail.counters.MailBoxCounters;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

public interface MailApi {

    Completable sendMailWithTrackingReport(String mailId) throws ApiExceptionEntity;

    Single<MailTrackEntity> getMailTracking(String mailId) throws ApiExceptionEntity;

    Collection<MailEntity> getMails(BoxType boxType, String sortField) throws ApiExceptionEntity;

    MailEntity getMail(String mailId) throws ApiExceptionEntity;

    Single<List<MailEntity>> listMails(@NonNull String folderId, int pageSize, int pageIndex);

    /**
     * since may be null. This call takes only a fallbackPageSize, unlike listMails, which pages by
     * size and index.
     */
    Single<List<MailEntity>> listMailsSince(@NonNull BoxType boxType, @Nullable Date since, int fallbackPageSize);

    Single<MailEntity> observeMail(@NonNull String mailId);

    Completable deleteMail(@NonNull String mailId);

    Completable moveMail(@NonNull String folderId, @NonNull String... mailIds);

    Single<ComposeMailDraftEntity> createDraft(@NonNull ComposeMailDraftEntity mailDraftEntity);

    Single<String> saveDraft(@NonNull ComposeMailDraftEntity mailDraftEntity);

    Flowable<AttachmentUploadingState> uploadAttachment(@NonNull InputStream inputStream, @NonNull String fileName);

    Completable deletePermanently(@NonNull String mailId);

    Completable trashMail(@NonNull String mailId);

    Completable restoreMail(@NonNull String mailId);

    Completable markMailAsRead(@NonNull String mailId);

    Completable markMailAsUnread(@NonNull String mailId);

    /**
     * mailId and attachmentName carry no non-null annotation, unlike outputStream, and the caller
     * supplies totalSize.
     */
    Flowable<FileLoadingState> downloadToStream(@NonNull OutputStream outputStream, String mailId, String attachmentName, long totalSize);

    Single<MailBoxCounters> getMailboxInfo();
}
