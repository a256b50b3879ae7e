/*
 * Carries out file operations for a user session against the remote endpoints: fetching and
 * finding files, locking, copying, moving, deleting, whole-file upload and download, saving mail
 * attachments into a folder, and chunked uploads. The synchronous methods build a request model,
 * call a static endpoint, map the result with fileMapper or chunkUploadInfoMapper, and rethrow any
 * exception as ApiExceptionEntity through toApiException. The two list-returning methods instead
 * run inside an RxJava Single and report through EmitterUtils. Chunked uploads are opened with
 * startUploadChunk through the folders endpoint or continueUploadChunk through the versions
 * endpoint, read back with getUploadChunk, and fed piece by piece with uploadChunk.
 */
package app.data.file;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.garrito.eapi.models.requests.post.KWMailttachmentSavePostRequest;
import com.garrito.eapi.models.requests.post.KWMoveFilesPostRequest;
import com.garrito.eapi.models.responsemodel.KWChunkUploadInfo;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileTransferInfoEntity;
import com.garrito.kiteworks.domain.entity.UploadChunkInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.ChunkUploadInfoMapper;
import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;

import app.account.api.AbstractSessionApi;
import app.api.client.DefaultApiConfig;
import api.model.ApiException;
import api.model.DetailLevel;
import api.model.QueryParam;
import app.api.remote.FileApi;
import app.api.remote.UploadHelpers;
import api.core.request.params.ApiVersion;
import app.data.EapiDateFormatter;
import app.download.state.FileLoadingState;
import app.download.state.ProgressCallback;
import app.logging.AppLogger;
import app.session.UserSession;
import app.ui.common.EmitterUtils;
import app.util.CancelFlag;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class FileRepository extends AbstractSessionApi implements FileApi {
    /**
     * Built here rather than injected; it maps KWFile responses to FileEntity using its own user
     * mapper and date formatter.
     */
    public FileKWMapper fileMapper = new FileKWMapper(new UserKWMapper(), new EapiDateFormatter());
    public ChunkUploadInfoMapper chunkUploadInfoMapper = new ChunkUploadInfoMapper();

    public FileRepository(UserSession session) {
        super(session);
    }

    @Override
    public Single<List<String>> saveMailAttachments(@NonNull String folderId, @NonNull String mailId, @NonNull String...fileIds) {
        // The argument order changes here: the public method takes folderId before mailId, but the
        // private helper takes mailId first.
        return Single.create(emmiter -> saveMailAttachments(mailId, folderId, fileIds, emmiter));
    }

    @Override
    public Single<List<String>> copyFilesReturningIds(@NonNull String parentId, @NonNull String... selected) {
        // The copy runs only when the Single is subscribed, with replace set to true for the
        // destination folder.
        return Single.create(emitter -> {
            try {
                KWCopyFilesPostRequest kwRequest = new KWCopyFilesPostRequest();
                kwRequest.setDestinationFolderId(parentId);
                kwRequest.setReplace(true);
                kwRequest.setIdIn(selected);
                KWModelCollection<KWFile> params = api.endpoints.FileApi.copyFiles(kwRequest);

                List<String> items = new ArrayList<>();
                // Only entries marked as not deleted and having an id are kept; a null deleted
                // flag also excludes an entry. Copying three files where one comes back deleted
                // emits a two-element list.
                for (KWFile file : params.asList()) {
                    if (file.isDeleted() != null && !file.isDeleted() && file.getId() != null)
                        items.add(file.getId());
                }

                EmitterUtils.onSuccess(emitter, items);
            } catch (ApiException e) {
                AppLogger.logException(e);
                EmitterUtils.onError(emitter, e);
            }
        });
    }

    /**
     * Reports its result through the emitter instead of returning it; both the success and the
     * error path go through EmitterUtils.
     */
    private void saveMailAttachments(String mailId, String destinationFolderId, String[] fileIds, SingleEmitter<List<String>> emitter) throws Exception {
        try {
            KWModelCollection<KWFile> params = api.endpoints.MailApi.MailAttachmentApi.saveAttachments(new KWMailttachmentSavePostRequest()
                    .setMailId(mailId)
                    .setDestinationFolderId(destinationFolderId)
                    .setIdIn(fileIds));

            // A null response emits an empty list rather than an error.
            if (params != null) {
                List<String> items = new ArrayList<>();
                for (KWFile file : params.asList()) {
                    if (file.isDeleted() != null && !file.isDeleted() && file.getId() != null)
                        items.add(file.getId());
                }
                EmitterUtils.onSuccess(emitter, items);
            } else {
                EmitterUtils.onSuccess(emitter, new ArrayList<String>());
            }
        } catch (Exception e){
            EmitterUtils.onError(emitter, toApiException(e));
            AppLogger.logException(e);
        }
    }

    @Override
    public FileEntity fetchFile(String fileId) throws ApiExceptionEntity {
        // Requests full detail plus the related objects listed in buildWithFields, so the server
        // returns the creator, permissions, lock user and the other listed relations together with
        // the file.
        KWFileGetRequest request = new KWFileGetRequest()
                .setFileId(fileId)
                .setWith(buildWithFields())
                .setMode(DetailLevel.FULL);

        try {
            KWFile file = api.endpoints.FileApi.getFile(request);
            return fileMapper.transform(file);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    @Nullable
    public FileEntity getFileByName(String id, String name) throws ApiExceptionEntity {
        // Lists the folder filtered by name; the first entry not marked deleted is mapped and
        // returned. If every match is deleted, or there is none, the method returns null.
        KWFileListGetRequest request = new KWFileListGetRequest();
        request.setParentFolderId(id);
        request.setName(name);

        try {
            KWModelCollection<KWFile> list = api.endpoints.FileApi.Folders.listFiles(request);
            for (KWFile file : list.asList()) {
                if (file.isDeleted() != null && !file.isDeleted())
                    return fileMapper.transform(file);
            }
        } catch (Exception e) {
            throw toApiException(e);
        }
        return null;
    }

    @Override
    public void setFileLocked(String fileId, boolean locked) throws ApiExceptionEntity {
        try {
            // Locking and unlocking are separate request types; neither call's return value is
            // used.
            if (locked) {
                KWFileLockPatchRequest request = new KWFileLockPatchRequest();
                request.setFileId(fileId);

                api.endpoints.FileApi.lockFile(request);
            } else {
                KWFileUnLockPatchRequest request = new KWFileUnLockPatchRequest();
                request.setFileId(fileId);

                api.endpoints.FileApi.unlockFile(request);
            }
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public int moveFiles(String folderId, String... fileIds) throws ApiExceptionEntity {
        try {
            KWMoveFilesPostRequest model = new KWMoveFilesPostRequest();
            model.setDestinationFolderId(folderId);
            model.setReplace(Boolean.TRUE);
            model.setIdIn(fileIds);
            // The count is the size of the returned collection, taken without filtering out
            // deleted entries, unlike copyFilesReturningIds.
            KWModelCollection result = api.endpoints.FileApi.moveFiles(model);
            return result.asList().size();
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public int copyFiles(String folderId, String... fileIds) throws ApiExceptionEntity {
        try {
            KWCopyFilesPostRequest request = new KWCopyFilesPostRequest();
            request.setDestinationFolderId(folderId);
            request.setReplace(Boolean.TRUE);
            request.setIdIn(fileIds);

            // As in moveFiles, every returned entry counts, whatever its deleted flag.
            KWModelCollection result = api.endpoints.FileApi.copyFiles(request);
            return result.asList().size();
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public void deleteFiles(String... fileIds) throws ApiExceptionEntity {
        try {
            KWFilesDeleteRequest request = new KWFilesDeleteRequest();
            request.setFileIdIn(fileIds);
            api.endpoints.FileApi.deleteFiles(request);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @NonNull
    @Override
    public FileTransferInfoEntity uploadFile(@NonNull String parentId,
                                             @NonNull String fileName,
                                             @NonNull InputStream source,
                                             @Nullable ProgressCallback<FileLoadingState> callback,
                                             @Nullable CancelFlag cancelFlag) throws ApiExceptionEntity
    {
        try {
            // The auth config is built from the session's token data, the server and the access
            // token, and is attached to this request explicitly.
            DefaultApiConfig clientConfig = new DefaultApiConfig(getSession().getTokenData().getServer(), getSession().getTokenData().getAccessToken());

            KWFileIntoFolderUploadPostRequest fileRequest = new KWFileIntoFolderUploadPostRequest();
            fileRequest.setFolderId(parentId);
            // The stream is handed to the request as is; this method does not close it.
            fileRequest.setFileContent(source, fileName);
            fileRequest.setDisableAutoVersion(false);
            fileRequest.setAuthorization(clientConfig);
            // This upload asks for API version 7.1.
            fileRequest.setVersion(ApiVersion.VERSION_7_1);

            KWFile response = api.endpoints.FileApi.Folders.uploadFile(fileRequest);

            // The transfer info is built locally from the response id and the arguments; the
            // enterprise flag is set to false in every case.
            FileTransferInfoEntity fileInfo = new FileTransferInfoEntity();
            fileInfo.setFileId(response.getId());
            fileInfo.setParentId(parentId);
            fileInfo.setEnterprise(false);
            fileInfo.setFileName(fileName);

            return fileInfo;
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @NonNull
    @Override
    public Long downloadFile(@NonNull String fileId, @NonNull OutputStream destination) throws ApiExceptionEntity {
        try {
            // Like uploadFile, this attaches an auth config built from the session's token data.
            DefaultApiConfig clientConfig = new DefaultApiConfig(getSession().getTokenData().getServer(), getSession().getTokenData().getAccessToken());

            KWFileContentGetRequest fileRequest = new KWFileContentGetRequest();
            fileRequest.setFileId(fileId);
            fileRequest.setAuthorization(clientConfig);
            fileRequest.setFileDestination(destination);

            // The endpoint writes the content into destination, which this method leaves open, and
            // its Long result is returned unchanged.
            return api.endpoints.FileApi.downloadFileContent(fileRequest);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    // Related fields to be returned together with a file.
    public final QueryParam buildWithFields() {
        // The root parameter gets created, expire, permissions and lockUser at full detail,
        // creator and lastModifiedBy in compact form, and pushedObject in compact form with a
        // nested user at full detail.
        QueryParam.Builder root = new QueryParam.Builder();
        root.asRoot();
        DetailLevel full = DetailLevel.FULL;
        DetailLevel compact = DetailLevel.COMPACT;

        QueryParam.Builder created = new QueryParam.Builder("created");
        created.format(full);
        root.addChild(created.build());
        QueryParam.Builder creator = new QueryParam.Builder("creator");
        creator.format(compact);
        root.addChild(creator.build());
        QueryParam.Builder lastModifiedBy = new QueryParam.Builder("lastModifiedBy");
        lastModifiedBy.format(compact);
        root.addChild(lastModifiedBy.build());
        QueryParam.Builder expire = new QueryParam.Builder("expire");
        expire.format(full);
        root.addChild(expire.build());
        QueryParam.Builder permissions = new QueryParam.Builder("permissions");
        permissions.format(full);
        root.addChild(permissions.build());
        QueryParam.Builder lockUser = new QueryParam.Builder("lockUser");
        lockUser.format(full);
        root.addChild(lockUser.build());
        QueryParam.Builder pushedObject = new QueryParam.Builder("pushedObject");
        pushedObject.format(compact);
        QueryParam.Builder user = new QueryParam.Builder("user");
        user.format(full);
        // user is added to pushedObject before pushedObject is built, so it becomes a nested
        // child, not a child of the root.
        pushedObject.addChild(user.build());
        root.addChild(pushedObject.build());


        return root.build();
    }


    @Override
    public String uploadChunk(String ticketId, long filesize, int filesCounter, String key, boolean needsFileId) throws ApiExceptionEntity {
        try {
            KWFileUploadChunkPostRequest requestModel = new KWFileUploadChunkPostRequest();
            // Compression mode is NORMAL, and the compressed and original sizes are both set to
            // filesize; the last-chunk flag is 0 for every call, and the key argument is sent as
            // the chunk content.
            requestModel.setCompressionMode("NORMAL");
            requestModel.setCompressionSize(filesize);
            requestModel.setOriginalSize(filesize);
            requestModel.setUploadPath(ticketId);
            requestModel.setIndex(filesCounter);
            requestModel.setLastChunk(0);
            requestModel.setContent(key);
            KWFile kwFile = api.endpoints.FileApi.Folders.uploadChunk(requestModel);
            // The server's file id is returned only when needsFileId is true; otherwise the chunk
            // is still uploaded and the method returns null.
            if (needsFileId)
                return kwFile.getId();
        } catch (Exception e) {
            throw toApiException(e);
        }
        return null;
    }

    @Override
    public UploadChunkInfoEntity startUploadChunk(@NonNull String folderId,
                                                  @NonNull String filename,
                                                  int totalChunks,
                                                  long totalFileSize) throws ApiExceptionEntity
    {
        try {
            // Opens a chunked upload named filename inside folderId, passing the expected number
            // of chunks and the total size.
            KWFileInitiateChunkUploadPostRequest chunkRequest = new KWFileInitiateChunkUploadPostRequest();
            chunkRequest.setDisableAutoVersion(false);
            chunkRequest.setId(folderId);
            chunkRequest.setFilename(filename);
            chunkRequest.setTotalChunks(totalChunks);
            chunkRequest.setTotalSize(totalFileSize);

            KWChunkUploadInfo info = api.endpoints.FileApi.Folders.initiateChunkUpload(chunkRequest);
            return chunkUploadInfoMapper.transform(info);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public UploadChunkInfoEntity continueUploadChunk(String id, String filename, int totalChunks, long totalFileSize) throws ApiExceptionEntity {
        try {
            // Same request shape as startUploadChunk, but id goes to the versions endpoint instead
            // of the folders one.
            KWFileInitiateChunkUploadPostRequest chunkRequest = new KWFileInitiateChunkUploadPostRequest();
            chunkRequest.setDisableAutoVersion(false);
            chunkRequest.setId(id);
            chunkRequest.setFilename(filename);
            chunkRequest.setTotalChunks(totalChunks);
            chunkRequest.setTotalSize(totalFileSize);

            KWChunkUploadInfo info = api.endpoints.FileApi.Versions.initiateChunkUpload(chunkRequest);
            return chunkUploadInfoMapper.transform(info);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public UploadChunkInfoEntity getUploadChunk(String id) throws ApiExceptionEntity{
            try {
                // Fetches the chunk-upload info for id from the folders endpoint and maps it the
                // same way as the two opening calls.
                KWFileUploadChunkGetInfoGetRequest requestModel = new KWFileUploadChunkGetInfoGetRequest();
                requestModel.setId(id);
                KWChunkUploadInfo info = api.endpoints.FileApi.Folders.getChunkUploadInfo(requestModel);
                return chunkUploadInfoMapper.transform(info);
            } catch (Exception e) {
                throw toApiException(e);
            }
    }

    @Override
    public String uploadFileVersion(String folderId, String filename, String path, ProgressCallback<FileLoadingState> callback, CancelFlag cancelFlag) throws ApiExceptionEntity {
        // The work is done by UploadHelpers.selectUploadName, which receives this repository
        // together with every argument.
        return UploadHelpers.selectUploadName(this, folderId, filename, path, callback, cancelFlag);
    }
}
