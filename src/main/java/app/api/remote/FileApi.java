/*
 * Declares remote file operations that throw ApiExceptionEntity on failure: fetch, download,
 * several chunked and whole-file upload paths, move, copy, delete and lock. Whole-file uploads
 * report progress through a ProgressCallback and can be stopped through a CancelFlag. The two
 * calls that return an RxJava Single declare no checked exception, so their errors come through
 * the Single.
 */
package app.api.remote;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileTransferInfoEntity;
import com.garrito.kiteworks.domain.entity.UploadChunkInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.download.state.FileLoadingState;
import app.download.state.ProgressCallback;
import app.util.CancelFlag;
import io.reactivex.Single;

public interface FileApi {
    FileEntity fetchFile(String fileId) throws ApiExceptionEntity;

    /**
     * Returns a boxed Long rather than a primitive long, so callers that unbox it must handle
     * null.
     */
    Long downloadFile(String fileId, OutputStream targetStream) throws ApiExceptionEntity;

    String uploadChunk(
            String uploadPath,
            long chunkSize,
            int chunkIndex,
            String content,
            boolean returnFileId) throws ApiExceptionEntity;

    /**
     * startUploadChunk and continueUploadChunk take the same argument list, which
     * UploadHelpers.updateFiles also takes after its api argument.
     */
    UploadChunkInfoEntity startUploadChunk(String uploadUrl, String uploadId, int chunkIndex, long totalSize) throws ApiExceptionEntity;

    UploadChunkInfoEntity continueUploadChunk(String uploadUrl, String uploadId, int chunkIndex, long totalSize) throws ApiExceptionEntity;

    UploadChunkInfoEntity getUploadChunk(String uploadId) throws ApiExceptionEntity;

    FileTransferInfoEntity uploadFile(
            String folderId,
            String fileName,
            InputStream inputStream,
            ProgressCallback<FileLoadingState> progressCallback,
            CancelFlag cancelFlag) throws ApiExceptionEntity;

    String uploadFileVersion(
            String fileId,
            String folderId,
            String fileName,
            ProgressCallback<FileLoadingState> progressCallback,
            CancelFlag cancelFlag) throws ApiExceptionEntity;

    /**
     * Returns an int, as copyFiles does, while deleteFiles returns nothing.
     */
    int moveFiles(String destinationFolderId, String... fileIds) throws ApiExceptionEntity;

    int copyFiles(String destinationFolderId, String... fileIds) throws ApiExceptionEntity;

    void deleteFiles(String... fileIds) throws ApiExceptionEntity;

    FileEntity getFileByName(String folderId, String fileName) throws ApiExceptionEntity;

    /**
     * fileIds may be an empty array. Unlike saveMailAttachments, no argument here is marked non-null.
     */
    Single<List<String>> copyFilesReturningIds(String destinationFolderId, String... fileIds);

    /**
     * Every argument must be non-null, including the attachmentIds array.
     */
    Single<List<String>> saveMailAttachments(@NonNull String destinationFolderId, @NonNull String mailId, @NonNull String... attachmentIds);

    void setFileLocked(String fileId, boolean locked) throws ApiExceptionEntity;
}
