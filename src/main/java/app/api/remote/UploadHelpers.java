/*
 * Holds two static helpers built around FileApi uploads. updateFiles takes the startUploadChunk
 * argument list but ends with an IllegalStateException. selectUploadName returns fileName as
 * given.
 */
package app.api.remote;

import com.garrito.kiteworks.domain.entity.UploadChunkInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import app.download.state.ProgressCallback;
import app.util.CancelFlag;

/**
 * Stub implementations for upload-related helpers.
 */
public final class UploadHelpers {

    public static UploadChunkInfoEntity updateFiles(
            FileApi api,
            String uploadUrl,
            String uploadId,
            int chunkIndex,
            long totalSize) throws ApiExceptionEntity {
        // The message names the runtime class of api, so a null api raises NullPointerException
        // from getClass before this exception is built.
        throw new IllegalStateException("updateFiles not implemented for " + api.getClass().getName());
    }

    public static String selectUploadName(
            FileApi api,
            String folderId,
            String fileName,
            String mimeType,
            ProgressCallback callback,
            CancelFlag cancelFlag) throws ApiExceptionEntity {
        return fileName;
    }
}
