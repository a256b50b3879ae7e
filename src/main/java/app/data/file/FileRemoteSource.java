/*
 * Connects the app's file API to the remote server. Each operation builds a request object, sends
 * it through a static endpoint class and maps the response into a domain entity. Most methods
 * catch any exception and rethrow it through toApiException from the session base class. The two
 * Single-returning methods instead pass results and errors to an emitter when subscribed. A
 * whole-file upload returns a transaction id that uploadFileVersion can poll until the server
 * reports the transfer done, while chunked uploads are started by startUploadChunk and continued
 * through UploadHelpers.
 */
package app.data.file;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requestmodel.get.KWSourceFileContentGetRequest;
import com.garrito.eapi.models.requestmodel.post.KWSourceFileIntoFolderUploadPostRequest;
import com.garrito.eapi.models.requests.delete.KWSourceFileDeleteRequest;
import com.garrito.eapi.models.requests.get.KWFileSourceGetRequest;
import com.garrito.eapi.models.requests.get.KWFileUploadChunkGetInfoGetRequest;
import com.garrito.eapi.models.requests.get.KWSourcesFilesListGetRequest;
import com.garrito.eapi.models.requests.get.KWTransferStatusListGetRequest;
import com.garrito.eapi.models.requests.patch.KWSourcesLockV7_1PatchRequest;
import com.garrito.eapi.models.requests.patch.KWSourcesUnlockV7_1PatchRequest;
import com.garrito.eapi.models.requests.post.KWCopyFilesPostRequest;
import com.garrito.eapi.models.requests.post.KWFileInitiateChunkUploadPostRequest;
import com.garrito.eapi.models.requests.post.KWFileUploadChunkPostRequest;
import com.garrito.eapi.models.requests.post.KWMailttachmentSavePostRequest;
import com.garrito.eapi.models.requests.post.KWMoveFilesPostRequest;
import com.garrito.eapi.models.responsemodel.KWChunkUploadInfo;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWTransferData;
import com.garrito.eapi.models.responsemodel.enums.AVStatus;
import com.garrito.eapi.models.responsemodel.enums.DLPStatus;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileTransferInfoEntity;
import com.garrito.kiteworks.domain.entity.UploadChunkInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.ChunkUploadInfoMapper;
import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;

import api.endpoints.FileApi.Folders;
import api.endpoints.KiteworksApi;
import api.endpoints.MailApi;
import api.endpoints.SourceApi;
import api.model.ApiException;
import api.model.DetailLevel;
import api.model.QueryParam;
import app.account.api.AbstractSessionApi;
import app.api.client.DefaultApiConfig;
import app.api.remote.FileApi;
import app.api.remote.UploadHelpers;
import app.data.EapiDateFormatter;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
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

public class FileRemoteSource extends AbstractSessionApi implements FileApi {

  /**
   * Shared by fetchFile and getFileByName to turn server file models into FileEntity; it is public
   * and not final, so outside code can replace it.
   */
  public FileKWMapper fileMapper = new FileKWMapper(new UserKWMapper(), new EapiDateFormatter());
  /**
   * Turns the chunk-upload info returned by getUploadChunk and startUploadChunk into
   * UploadChunkInfoEntity.
   */
  public ChunkUploadInfoMapper chunkInfoMapper = new ChunkUploadInfoMapper();

  public FileRemoteSource(UserSession session) {
    super(session);
  }

  /**
   * Builds the root 'with' tree for file fetches: the modified and created fields, the creator at
   * compact detail and permissions at full detail. A fresh tree is built on each call.
   */
  public final QueryParam buildFileWith() {
    QueryParam.Builder withBuilder = new QueryParam.Builder();
    withBuilder.asRoot();
    withBuilder.addArg("modified");
    withBuilder.addArg("created");

    QueryParam.Builder creatorParam = new QueryParam.Builder("creator");
    creatorParam.format(DetailLevel.COMPACT);
    withBuilder.addChild(creatorParam.build());

    QueryParam.Builder permParam = new QueryParam.Builder("permissions");
    permParam.format(DetailLevel.FULL);
    withBuilder.addChild(permParam.build());

    return withBuilder.build();
  }

  /**
   * Sends one chunk request through the folder endpoint. The id of the returned file is handed
   * back only when startDownload is true, otherwise the result is null.
   */
  @Override
  public String uploadChunk(
          String serverHost, long fileId, int start, String fileSize, boolean startDownload)
          throws ApiExceptionEntity {
    try {
      KWFileUploadChunkPostRequest request = new KWFileUploadChunkPostRequest();
      request.setCompressionMode("NORMAL");
      request.setCompressionSize(fileId);
      request.setOriginalSize(fileId);
      request.setUploadPath(serverHost);
      request.setIndex(start);
      request.setLastChunk(0);
      request.setContent(fileSize);
      KWFile response = Folders.uploadChunk(request);
      if (startDownload) {
        return response.getId();
      } else {
        return null;
      }
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Streams the content of fileId into fileDestination, authorized with the session's current
   * server and access token, and returns the Long that the transfer API reports.
   */
  @Override
  public Long downloadFile(final String fileId, final OutputStream fileDestination)
          throws ApiExceptionEntity {
    try {
      DefaultApiConfig api =
              new DefaultApiConfig(
                      getSession().getTokenData().getServer(),
                      getSession().getTokenData().getAccessToken());

      KWSourceFileContentGetRequest request = new KWSourceFileContentGetRequest();
      request.setFileId(fileId);
      request.setAuthorization(api);
      request.setFileDestination(fileDestination);
      return KiteworksApi.TransferApi.downloadContent(request);
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  @Override
  public FileEntity fetchFile(String fileId) throws ApiExceptionEntity {
    try {
      KWFileSourceGetRequest request = new KWFileSourceGetRequest();
      request.setFileId(fileId);
    
      // The with tree adds timestamps, creator and permissions on top of the full-detail mode.
      request.setWith(buildFileWith());
      request.setMode(DetailLevel.FULL);

      KWFile file = SourceApi.getFile(request);

      FileEntity result = fileMapper.transform(file);
      // Files from this source are marked enterprise here, as in getFileByName and in the transfer
      // info built by uploadFile.
      result.setEnterprise(true);
      return result;
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Copies the ids into destParentId with replace set and returns the number of file models in the
   * response, counting any entries that copyFilesReturningIds would filter out.
   */
  @Override
  public int copyFiles(String destParentId, String... ids) throws ApiExceptionEntity {
    try {
      KWCopyFilesPostRequest request = new KWCopyFilesPostRequest();
      request.setDestinationFolderId(destParentId);
      request.setReplace(true);
      request.setIdIn(ids);

      // The endpoint is fully qualified because the simple name FileApi refers to the imported
      // interface this class implements.
      KWModelCollection<KWFile> copyFilesResult = api.endpoints.FileApi.copyFiles(request);
      return copyFilesResult.asList().size();
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Runs the same copy as copyFiles, but lazily on subscription, and emits only the ids of usable
   * copies. ApiException is logged and passed to the emitter.
   */
  @Override
  public Single<List<String>> copyFilesReturningIds(String destParentId, String... ids) {
    return Single.create(
        emitter -> {
          try {
            KWCopyFilesPostRequest request = new KWCopyFilesPostRequest();
            request.setDestinationFolderId(destParentId);
            request.setReplace(true);
            request.setIdIn(ids);

            KWModelCollection<KWFile> copyFilesResult = api.endpoints.FileApi.copyFiles(request);
            List<String> ecIds = new ArrayList<>();
            for (KWFile f : copyFilesResult.asList()) {
              // isDeleted() returns a Boolean, so the null check comes first to avoid unboxing
              // null. For three files whose flags are false, null and true, only the first id is
              // kept.
              if (f.isDeleted() != null && !f.isDeleted() && f.getId() != null) {
                ecIds.add(f.getId());
              }
            }
            EmitterUtils.onSuccess(emitter, ecIds);
          } catch (ApiException e) {
            AppLogger.logException(e);
            EmitterUtils.onError(emitter, e);
          }
        });
  }

  /**
   * Deletes one id per request, in order. The first failure is rethrown, the remaining ids are not
   * attempted, and earlier deletions stay done. An empty ids array sends nothing.
   */
  @Override
  public void deleteFiles(String... ids) throws ApiExceptionEntity {
    for (String id : ids) {
      KWSourceFileDeleteRequest request = new KWSourceFileDeleteRequest();
      request.setFileId(id);
      try {
        SourceApi.deleteFile(request);
      } catch (Exception e) {
        throw toApiException(e);
      }
    }
  }

  /**
   * Moves the ids into folderId with replace set and returns the count of file models in the
   * response.
   */
  @Override
  public int moveFiles(String folderId, String... ids) throws ApiExceptionEntity {
    try {
      KWMoveFilesPostRequest request = new KWMoveFilesPostRequest();
      request.setDestinationFolderId(folderId);
      request.setReplace(true);
      request.setIdIn(ids);

      KWModelCollection<KWFile> moveFilesResult = api.endpoints.FileApi.moveFiles(request);
      return moveFilesResult.asList().size();
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Fetches the chunk-upload info for the given id from the folder endpoint and maps it.
   */
  @Override
  public UploadChunkInfoEntity getUploadChunk(String folderId) throws ApiExceptionEntity {
    try {
      KWFileUploadChunkGetInfoGetRequest request = new KWFileUploadChunkGetInfoGetRequest();
      request.setId(folderId);
      KWChunkUploadInfo info = Folders.getChunkUploadInfo(request);
      return chunkInfoMapper.transform(info);

    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Uploads the whole stream to parentSourceId in one transfer. The returned info holds the server
   * object id as the file id, the transaction id as the transfer id, and the given name and
   * parent. That transaction id is the kind uploadFileVersion polls by.
   */
  @Override
  public FileTransferInfoEntity uploadFile(
      String parentSourceId,
      String fileName,
      InputStream inputStream,
      ProgressCallback<FileLoadingState> callback,
      CancelFlag cancelFlag)
      throws ApiExceptionEntity {
    try {
      KWSourceFileIntoFolderUploadPostRequest request =
          new KWSourceFileIntoFolderUploadPostRequest();

      request.setFolderId(parentSourceId);
      request.setFileContent(inputStream, fileName);

      // Authorization is rebuilt from the session on each call, so it uses the current server and
      // access token.
      DefaultApiConfig api =
          new DefaultApiConfig(
              getSession().getTokenData().getServer(),
              getSession().getTokenData().getAccessToken());
      request.setAuthorization(api);

      KWTransferData transfer = KiteworksApi.TransferApi.uploadContent(request);
      FileTransferInfoEntity info = new FileTransferInfoEntity();
      info.setEnterprise(true);
      info.setFileId(transfer.getKPObjectId());
      info.setFileName(fileName);
      info.setParentId(parentSourceId);
      info.setTransferId(transfer.getTransactionId());
      return info;
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Lists the files in parentSourceId and returns the first one whose name matches exactly and
   * that is not flagged deleted, or null when none matches. A null deleted flag counts as not
   * deleted, and TextUtils.equals treats two null names as equal.
   */
  @Override
  public FileEntity getFileByName(String parentSourceId, String fileName)
      throws ApiExceptionEntity {
    try {
      KWSourcesFilesListGetRequest request = new KWSourcesFilesListGetRequest();
      request.setFolderId(parentSourceId);

      KWModelCollection<KWFile> files = SourceApi.getSourceFiles(request);

      for (KWFile file : files.asList()) {
        if (TextUtils.equals(fileName, file.getName())
            && (file.isDeleted() == null || !file.isDeleted())) {
          FileEntity result = fileMapper.transform(file);
          result.setEnterprise(true);
          return result;
        }
      }
      return null;
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Locks or unlocks the single source id, depending on lock, through the version-specific patch
   * requests.
   */
  @Override
  public void setFileLocked(String fileSourceId, boolean lock) throws ApiExceptionEntity {
    try {
      if (lock) {
        KWSourcesLockV7_1PatchRequest request = new KWSourcesLockV7_1PatchRequest();
        request.setSourceIdIn(fileSourceId);
        SourceApi.lockSource(request);
      } else {
        KWSourcesUnlockV7_1PatchRequest request = new KWSourcesUnlockV7_1PatchRequest();
        request.setSourceIdIn(fileSourceId);
        SourceApi.unlockSource(request);
      }
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Polls the transfer status for transferId every three seconds until status is 2, then returns
   * the transfer's server object id. On each pass it reports AV or DLP scanning to callback and
   * stops with a cancelled error once cancelFlag is set. Status 99 makes it fail with an AV or DLP
   * error type when that scan was disallowed. A transfer missing from any status response fails at
   * once, and name is used only for logging.
   */
  @Override
  public String uploadFileVersion(
          String transferId,
          String parentId,
          String name,
          ProgressCallback<FileLoadingState> callback,
          CancelFlag cancelFlag)
          throws ApiExceptionEntity {
    try {
      KWModelCollection<KWTransferData> statuses
              = SourceApi.getTransferStatus(
                      new KWTransferStatusListGetRequest().setTransactionId(transferId));

      // The status list may hold other transfers, so the one with this transaction id is picked
      // out.
      KWTransferData upload = findTransferByTransactionId(statuses.asList(), transferId);

      if (upload == null) {
        throw new ApiExceptionEntity("Upload operation failed",
                new ApiErrorEntity("ERR_UPLOAD_ERROR", "Upload operation failed"));
      }
      int status = upload.getStatus();
      // If the first response already shows status 2, the loop is skipped and no status callbacks
      // fire.
      while (status != 2) {
        if (upload.getAvStatus() == AVStatus.SCANNING) {
          callback.onStatusChanged(LoadingStatus.AV_SCANNING);
        }
        if (upload.getDlpStatus() == DLPStatus.SCANNING) {
          callback.onStatusChanged(LoadingStatus.DLP_SCANNING);
        }
        // Cancellation is checked only between polls, so it can take up to one sleep interval to
        // apply. CANCELLED is reported before the error is thrown.
        if (cancelFlag.isCancelled()) {
          callback.onStatusChanged(LoadingStatus.CANCELLED);
          throw new ApiExceptionEntity("Operation cancelled",
                  new ApiErrorEntity("ERR_UPLOAD_ERROR", "Operation cancelled"));
        }
        // transfer failed
        if (status == 99) {
          // check for error type
          String errorText = "Upload operation failed";
          String errorType = "ERR_UPLOAD_ERROR";

          // AV is checked first, so when both scans are disallowed the AV error type is the one
          // reported.
          if (upload.getAvStatus() == AVStatus.DISALLOWED) {
            errorText = "AV scanning failed";
            errorType = "ERR_UPLOAD_AV_ERROR";
          } else if (upload.getDlpStatus() == DLPStatus.DISALLOWED) {
            errorText = "DLP scanning failed";
            errorType = "ERR_UPLOAD_DLP_ERROR";
          }
          throw new ApiExceptionEntity(errorText,
                  new ApiErrorEntity(errorType, "Upload operation failed"));
        }
        AppLogger.info("Scanning EC file " + name + " AV/DLP -> " + upload.getAvStatus() + "/" + upload.getDlpStatus());
        // An interrupt during this sleep throws InterruptedException, which the outer catch
        // converts like any other failure.
        Thread.sleep(3 * 1000); // 3 seconds
        statuses
                = SourceApi.getTransferStatus(
                        new KWTransferStatusListGetRequest().setTransactionId(transferId));
        upload = findTransferByTransactionId(statuses.asList(), transferId);
        if (upload == null) {
          throw new ApiExceptionEntity("Upload operation failed",
                  new ApiErrorEntity("ERR_UPLOAD_ERROR", "Upload operation failed"));
        }
        status = upload.getStatus();
      }
      return upload.getKPObjectId(); // file id
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Linear search that returns the first element whose transaction id equals transactionId, or
   * null for no match or an empty list. Each element visited must have a non-null transaction id,
   * since equals is called on it.
   */
  public final KWTransferData findTransferByTransactionId(List<KWTransferData> list, String transactionId) {
    KWTransferData data = null;
    for (int i = 0; i < list.size(); i++) {
      KWTransferData curData = list.get(i);
      if (curData.getTransactionId().equals(transactionId)) {
        data = curData;
        break;
      }
    }
    return data;
  }

  /**
   * Starts a chunked upload of fileName into folderId and maps the returned chunk info. It
   * declares the chunk count and total byte size up front and leaves auto-versioning enabled.
   */
  @Override
  public UploadChunkInfoEntity startUploadChunk(String folderId,
                                                            String fileName,
                                                            int totalChunks,
                                                            long totalSize) throws ApiExceptionEntity {
    try {
      KWFileInitiateChunkUploadPostRequest request = new KWFileInitiateChunkUploadPostRequest();
      request.setDisableAutoVersion(false);
      request.setId(folderId);
      request.setFilename(fileName);
      request.setTotalChunks(totalChunks);
      request.setTotalSize(totalSize);
      KWChunkUploadInfo info = Folders.initiateChunkUpload(request);
      return chunkInfoMapper.transform(info);
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Delegates to UploadHelpers, passing this instance as the API to use. Any throwable, checked
   * ones included, is rethrown unchanged even though this method declares none.
   */
  @Override
  public UploadChunkInfoEntity continueUploadChunk(
          String fileId, String name, int totalChunks, long totalSize) {
    try {
      return UploadHelpers.updateFiles(this, fileId, name, totalChunks, totalSize);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows the throwable as it is, without declaring or wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original object is what propagates. The call site
    // infers T as RuntimeException, and the RuntimeException return type lets callers write throw
    // sneakyThrow(t) so the compiler sees the branch end.
    throw (T) thrown;
  }

  /**
   * Saves the attachments of mailId into destFolderId and emits the ids of the saved files that
   * have one; a null collection emits an empty list. Request failures are converted by
   * toApiException and emitted, then logged, rather than thrown.
   */
  private void saveMailAttachments(String mailId, String destFolderId, String[] attachmentIds, SingleEmitter<List<String>> emitter) throws Exception {
    try {
      KWMailttachmentSavePostRequest request
              = new KWMailttachmentSavePostRequest().setMailId(mailId)
              .setDestinationFolderId(destFolderId)
              .setIdIn(attachmentIds);
      KWModelCollection<KWFile> files
              = MailApi.MailAttachmentApi.saveAttachments(request);
      if (files != null) {
        List<String> result = new ArrayList<>();
        for (KWFile f : files.asList()) {
          if (f.getId() != null) {
            result.add(f.getId());
          }
        }
        EmitterUtils.onSuccess(emitter, result);
      } else {
        EmitterUtils.onSuccess(emitter, new ArrayList<String>());
      }
    } catch (Exception e) {
      EmitterUtils.onError(emitter, toApiException(e));
      AppLogger.logException(e);
    }
  }

  /**
   * This overload takes the destination first and the mail id second, while the private method it
   * calls takes the mail id first, so the lambda reorders them. The request runs only on
   * subscription.
   */
  @Override
  public Single<List<String>> saveMailAttachments(@NonNull String destFolderId, @NonNull String mailId, @NonNull String... attachmentIds) {
    return Single.create(emitter -> saveMailAttachments(mailId, destFolderId, attachmentIds, emitter));
  }
}
