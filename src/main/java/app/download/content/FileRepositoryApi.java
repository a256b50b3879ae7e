/*
 * Declares the file repository operations: local and server lookups, RxJava wrappers, rename,
 * remove, purge, delete, move and copy. It also holds a shared set of office file extensions.
 */
package app.download.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;

import app.model.FolderItem;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.Flowable;

public interface FileRepositoryApi {

    /**
     * Each extension appears with and without a leading dot, so contains matches either form.
     * Matching is case-sensitive: "docx" is found but "DOCX" is not. The entries are added by the
     * initializer block of an anonymous HashSet subclass.
     */
    Set<String> OFFICE_EXTENSIONS = new HashSet<String>() {{
        add("ppt");
        add("pptx");
        add("xls");
        add("doc");
        add("docx");
        add("html");
        add("xlsx");
        add("csv");
        add(".ppt");
        add(".pptx");
        add(".xls");
        add(".doc");
        add(".docx");
        add(".html");
        add(".xlsx");
        add(".csv");
    }};

    Completable saveMailAttachments(
            @NonNull String metadataUri,
            @NonNull String subFolder,
            @NonNull MailAttachmentEntity... attachments);

    /**
     * In the shown implementation, purge clears local data only and calls no server.
     */
    void purgeFiles(@NonNull FileEntity... files);

    Completable deleteFilesAsync(
            @NonNull FileEntity... files);

    void removeFile(@NonNull FileEntity fileEntity);

    Observable<FileEntity> getFilesObservable(
            boolean forceRefresh,
            @NonNull FileEntity... files);

    List<FileEntity> getFiles();

    @Nullable
    FileEntity findFile(
            @NonNull String folderId,
            @NonNull String name) throws Exception;

    Flowable<FileEntity> getFileAsync(@NonNull String fileId);

    /**
     * Reads the local copy unless forceRefresh is true or no local copy exists.
     */
    FileEntity loadFile(boolean forceRefresh, @NonNull String fileId) throws Exception;

    boolean hasPendingChanges(@NonNull FileEntity fileEntity);

    void updateFile(@NonNull FileEntity f);

    Single<FileEntity> getFileSingle(boolean forceRefresh, @NonNull String fileId);

    /**
     * Returns the count reported by the server; failures are posted as events and rethrown.
     */
    int copyFiles(FolderItem parent, @NonNull String... fileId) throws Exception;

    int moveFiles(FolderItem parent, @NonNull String... fileId) throws Exception;

    void renameFile(FileEntity fileEntity, String newName);
}
