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
import k.a.c;
import k.a.f0;
import k.a.j_2;

public interface MailApi {

    c sendMail(String mailId) throws ApiExceptionEntity;

    f0<MailTrackEntity> getMailTracking(String mailId) throws ApiExceptionEntity;

    Collection<MailEntity> getMails(BoxType boxType, String sortField) throws ApiExceptionEntity;

    MailEntity getMail(String mailId) throws ApiExceptionEntity;

    /**
     * From here on, no method declares a checked exception; only the four methods above throw
     * ApiExceptionEntity.
     */
    f0<List<MailEntity>> listMails(@NonNull String folderId, int pageSize, int pageIndex);

    /**
     * since may be null; boxType must not be.
     */
    f0<List<MailEntity>> listMailsSince(@NonNull BoxType boxType, @Nullable Date since, int fallbackPageSize);

    f0<MailEntity> observeMail(@NonNull String mailId);

    c deleteMail(@NonNull String mailId);

    /**
     * mailIds is varargs, so a call with no ids compiles.
     */
    c moveMail(@NonNull String folderId, @NonNull String... mailIds);

    f0<ComposeMailDraftEntity> createDraft(@NonNull ComposeMailDraftEntity mailDraftEntity);

    f0<String> saveDraft(@NonNull ComposeMailDraftEntity mailDraftEntity);

    j_2<AttachmentUploadingState> uploadAttachment(@NonNull InputStream inputStream, @NonNull String fileName);

    c archiveMail(@NonNull String mailId);

    c trashMail(@NonNull String mailId);

    c restoreMail(@NonNull String mailId);

    c markMailAsRead(@NonNull String mailId);

    c markMailAsUnread(@NonNull String mailId);

    /**
     * Only outputStream is marked non-null; mailId and attachmentName carry no annotation.
     */
    j_2<FileLoadingState> downloadToStream(@NonNull OutputStream outputStream, String mailId, String attachmentName, long totalSize);

    f0<MailBoxCounters> getMailboxInfo();
}
