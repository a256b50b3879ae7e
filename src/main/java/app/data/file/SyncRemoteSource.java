/*
 * Connects the mobile sync endpoints to the file sync API: registering files for sync, listing
 * synced files with their details, and removing syncs. Each method builds a request, sends it
 * through MobileSyncApi and rethrows any exception via toApiException from the session base class.
 * getSyncFiles uses both mappers, attaching each item's sync info to the FileEntity built from
 * that item's file.
 */
package app.data.file;

import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.delete.KWSyncFilesDeleteRequest;
import com.garrito.eapi.models.requests.get.KWSyncFileListGetRequest;
import com.garrito.eapi.models.requests.post.KWSyncFilesPostRequest;
import com.garrito.eapi.models.responsemodel.KWMobileSyncItem;
import com.garrito.eapi.models.responsemodel.enums.QuarantineStatus;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.SyncItemsKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;

import api.endpoints.MobileSyncApi;
import api.model.DetailLevel;
import api.model.QueryParam;
import app.account.api.AbstractSessionApi;
import app.api.remote.FileSyncApi;
import app.data.EapiDateFormatter;
import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SyncRemoteSource extends AbstractSessionApi implements FileSyncApi {

  /**
   * Turns mobile sync items into FileSyncInfoEntity, in bulk for getSyncInfos and one at a time in
   * getSyncFiles.
   */
  public final SyncItemsKWMapper syncItemMapper = new SyncItemsKWMapper();
  public final FileKWMapper fileMapper = new FileKWMapper(new UserKWMapper(), new EapiDateFormatter());

  public SyncRemoteSource(UserSession session) {
    super(session);
  }

  /**
   * Registers the given file ids for sync with partial success requested, then maps every item the
   * server returns into sync info.
   */
  @Override
  public List<FileSyncInfoEntity> getSyncInfos(String... fileIds) throws ApiExceptionEntity {
    KWSyncFilesPostRequest postRequest = new KWSyncFilesPostRequest();
    postRequest.setFileIdIn(fileIds);
    postRequest.setPartialSuccess(true);
    try {
      KWModelCollection<KWMobileSyncItem> response = MobileSyncApi.postMobileSyncItems(postRequest);
      return syncItemMapper.transformAllToOutput(response.asList());
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Builds the root 'with' tree with everything nested under file: its modified field, a compact
   * creator, full permissions, and compact pushedObject and members, each carrying its user at
   * full detail. Unlike buildFileWith in the file source, it does not request created.
   */
  public final QueryParam buildSyncWith() {
    QueryParam.Builder withBuilder = new QueryParam.Builder();
    withBuilder.asRoot();

    QueryParam.Builder file = new QueryParam.Builder("file");
    file.addArg("modified");

    QueryParam.Builder creatorParam = new QueryParam.Builder("creator");
    creatorParam.format(DetailLevel.COMPACT);
    file.addChild(creatorParam.build());

    QueryParam.Builder permParam = new QueryParam.Builder("permissions");
    permParam.format(DetailLevel.FULL);
    file.addChild(permParam.build());

    QueryParam.Builder pushParam = new QueryParam.Builder("pushedObject");
    pushParam.format(DetailLevel.COMPACT);

    QueryParam.Builder puPushParam = new QueryParam.Builder("user");
    puPushParam.format(DetailLevel.FULL);
    pushParam.addChild(puPushParam.build());

    file.addChild(pushParam.build());

    QueryParam.Builder memParam = new QueryParam.Builder("members");
    memParam.format(DetailLevel.COMPACT);

    QueryParam.Builder memPushParam = new QueryParam.Builder("user");
    memPushParam.format(DetailLevel.FULL);
    memParam.addChild(memPushParam.build());

    file.addChild(memParam.build());

    withBuilder.addChild(file.build());
    return withBuilder.build();
  }

  @Override
  public List<FileEntity> getSyncFiles() throws ApiExceptionEntity {
    KWSyncFileListGetRequest syncRequest = new KWSyncFileListGetRequest();
    syncRequest.setWith(buildSyncWith());

    try {
      KWModelCollection<KWMobileSyncItem> response = MobileSyncApi.getMobileSyncItems(syncRequest);
      List<FileEntity> syncFiles = new ArrayList<>();
      List<KWMobileSyncItem> mobileSyncItems = response.asList();

      for (KWMobileSyncItem item : mobileSyncItems) {
        // A null deleted flag counts as not deleted. Each item must have a non-null file, since it
        // is dereferenced here.
        boolean fileIsDeleted = item.getFile().isDeleted() != null && item.getFile().isDeleted();
        // Any status other than ALLOWED, including null, marks the item quarantined so it is
        // dropped.
        boolean isQuarantined = item.getFile().getAdminQuarantineStatus() != QuarantineStatus.ALLOWED;

        // skip deleted files or not allowed by admin
        if (!fileIsDeleted && !isQuarantined) {
          // Sync info and file entity come from the same item, so each returned FileEntity carries
          // its own sync record.
          FileSyncInfoEntity syncInfo = syncItemMapper.transform(item);
          FileEntity fileEntity = fileMapper.transform(item.getFile());
          fileEntity.setSyncInfo(syncInfo);
          syncFiles.add(fileEntity);
        }
      }
      return syncFiles;
    } catch (Exception e) {
      throw toApiException(e);
    }
  }

  /**
   * Removes the sync for all the given file ids in one delete request and returns nothing to the
   * caller.
   */
  @Override
  public void removeSyncs(String... fileIds) throws ApiExceptionEntity {
    KWSyncFilesDeleteRequest deleteRequest = new KWSyncFilesDeleteRequest();
    deleteRequest.setFileIdIn(fileIds);
    // Partial success is requested, as in getSyncInfos.
    deleteRequest.setPartialSuccess(true);

    try {
      MobileSyncApi.deleteMobileSyncItems(deleteRequest);
    } catch (Exception e) {
      throw toApiException(e);
    }
  }
}
