/*
 * Wraps the server's file endpoints as static calls. Each builds one request through ApiFactory,
 * sets a path template, attaches the request model and runs it with a result parser. Placeholders
 * such as {id} or {parent_id} have no other source than the request, so it must supply them.
 * Chunked uploads span several calls: initiateChunkUpload in Folders or Versions returns upload
 * info, uploadChunk posts each chunk to that upload's path, and getChunkUploadInfo reads an
 * upload's state.
 */
package api.endpoints;

import app.api.client.EndpointType;
import app.api.parse.ModelMapper;
import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requestmodel.get.KWFileContentGetRequest;
import com.garrito.eapi.models.requestmodel.post.KWFileIntoFolderUploadPostRequest;
import com.garrito.eapi.models.requests.delete.KWFilesDeleteRequest;
import com.garrito.eapi.models.requests.get.KWFileGetRequest;
import com.garrito.eapi.models.requests.get.KWFileListGetRequest;
import com.garrito.eapi.models.requests.get.KWFileUploadChunkGetInfoGetRequest;
import com.garrito.eapi.models.requests.patch.KWFileLockPatchRequest;
import com.garrito.eapi.models.requests.patch.KWFileUnLockPatchRequest;
import com.garrito.eapi.models.requests.post.KWCopyFilesPostRequest;
import com.garrito.eapi.models.requests.post.KWFileInitiateChunkUploadPostRequest;
import com.garrito.eapi.models.requests.post.KWFileUploadChunkPostRequest;
import com.garrito.eapi.models.requests.post.KWMoveFilesPostRequest;
import com.garrito.eapi.models.responsemodel.KWChunkUploadInfo;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.network.resultparser.CollectionResultParser;

import app.api.parse.IdentityMapper;

/**
 * File calls: read, copy, move, delete, lock, download, and uploads into folders (whole or in chunks).
 */
public abstract class FileApi {

    /**
     * Single-object reads use ModelMapper, while calls returning several files use
     * CollectionResultParser instead.
     */
    public static KWFile getFile(KWFileGetRequest request) throws Exception {
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("files/{id}")
                .fromModel(request).build().executeWith(new ModelMapper<>(KWFile.class));
    }

    /**
     * Sets withReturnEntity(true) and parses the reply as a collection of KWFile.
     */
    public static KWModelCollection<KWFile> copyFiles(KWCopyFilesPostRequest request) throws Exception {
        return ApiFactory.postBodyBuilder()
                .setApiEndpoint("files/actions/copy")
                .withRequest(request).withReturnEntity(true).build()
                .executeWith(new CollectionResultParser<>(KWFile.class));
    }

    public static KWModelCollection<KWFile> moveFiles(KWMoveFilesPostRequest request) throws Exception {
        return ApiFactory.postBodyBuilder()
                .setApiEndpoint("files/actions/move")
                .withRequest(request).withReturnEntity(true).build()
                .executeWith(new CollectionResultParser<>(KWFile.class));
    }

    /**
     * The path has no placeholder, so only the request decides which files are deleted; nothing is
     * returned.
     */
    public static void deleteFiles(KWFilesDeleteRequest request) throws Exception {
        ApiFactory.deleteBuilder()
                .setApiEndpoint("files")
                .fromModel(request).build().execute();
    }

    /**
     * Lock and unlock use PATCH on action paths and return nothing, so a failure shows only as the
     * thrown exception.
     */
    public static void lockFile(KWFileLockPatchRequest request) throws Exception {
        ApiFactory.patchBuilder()
                .setApiEndpoint("files/{id}/actions/lock")
                .fromModel(request).build().execute();
    }

    public static void unlockFile(KWFileUnLockPatchRequest request) throws Exception {
        ApiFactory.patchBuilder()
                .setApiEndpoint("files/{id}/actions/unlock")
                .fromModel(request).build().execute();
    }

    /**
     * Writes the content into the request's destination and returns the byte count.
     */
    public static Long downloadFileContent(KWFileContentGetRequest request) throws Exception {
        // Unlike the JSON calls, this uses the download builder and passes the request through
        // withRequest.
        return ApiFactory.downloadBuilder()
                .setApiEndpoint("files/{id}/content")
                .withRequest(request).build().executeWith(new IdentityMapper<>());
    }

    /**
     * Calls on a folder's files.
     */
    public static class Folders {

        /**
         * {parent_id} names the folder being listed, and the reply is parsed as a collection of
         * KWFile.
         */
        public static KWModelCollection<KWFile> listFiles(KWFileListGetRequest request) throws Exception {
            return ApiFactory.jsonGetBuilder()
                    .setApiEndpoint("folders/{parent_id}/files")
                    .fromModel(request).build().executeWith(new CollectionResultParser<>(KWFile.class));
        }

        /**
         * Sends the whole file in one multipart request and maps the reply to a KWFile; the chunk
         * calls below handle uploads split into parts.
         */
        public static KWFile uploadFile(KWFileIntoFolderUploadPostRequest request) throws Exception {
            return ApiFactory.multipartBuilder()
                    .setApiEndpoint("folders/{id}/actions/file")
                    .withRequest(request).withReturnEntity(true).build()
                    .executeWith(new ModelMapper<>(KWFile.class));
        }

        /**
         * Starts a chunked upload into folder {id}; the returned KWChunkUploadInfo describes the
         * upload that uploadChunk and getChunkUploadInfo then work on.
         */
        public static KWChunkUploadInfo initiateChunkUpload(KWFileInitiateChunkUploadPostRequest request) throws Exception {
            return ApiFactory.postBodyBuilder()
                    .setApiEndpoint("folders/{id}/actions/initiateUpload")
                    .withRequest(request).withReturnEntity(true).build()
                    .executeWith(new ModelMapper<>(KWChunkUploadInfo.class));
        }

        /**
         * The path is the upload's uri from initiateChunkUpload, taken from the server root. The
         * last chunk answers with the stored file.
         */
        public static KWFile uploadChunk(KWFileUploadChunkPostRequest request) throws Exception {
            // Only the endpoint type differs from the other post calls; otherwise the builder is
            // set up the same way.
            return ApiFactory.postBodyBuilder()
                    .setEndpointType(EndpointType.WITHOUT_REST_ENDPOINT)
                    .setApiEndpoint("{path}")
                    .withRequest(request).withReturnEntity(true).build()
                    .executeWith(new ModelMapper<>(KWFile.class));
        }

        /**
         * Reads the state of upload {id}; the path names neither a folder nor a file.
         */
        public static KWChunkUploadInfo getChunkUploadInfo(KWFileUploadChunkGetInfoGetRequest request) throws Exception {
            return ApiFactory.jsonGetBuilder()
                    .setApiEndpoint("uploads/{id}")
                    .fromModel(request).build().executeWith(new ModelMapper<>(KWChunkUploadInfo.class));
        }
    }

    /**
     * Calls on a file's versions.
     */
    public static class Versions {

        /**
         * Same call as Folders.initiateChunkUpload but on files/{id}, so {id} here names an
         * existing file rather than a folder.
         */
        public static KWChunkUploadInfo initiateChunkUpload(KWFileInitiateChunkUploadPostRequest request) throws Exception {
            return ApiFactory.postBodyBuilder()
                    .setApiEndpoint("files/{id}/actions/initiateUpload")
                    .withRequest(request).withReturnEntity(true).build()
                    .executeWith(new ModelMapper<>(KWChunkUploadInfo.class));
        }
    }
}
