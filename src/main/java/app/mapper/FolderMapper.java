/*
 * Maps a folder model to its stored entity and back. Users, the workspace role and contained files
 * are delegated to the injected mappers, and nested folders go back through this mapper's own list
 * methods, so sub-folders follow the same rules. toInput and toOutput pair the same fields in
 * mirror image, so each model field is read back from the entity field it was written to.
 */
package app.mapper;

import app.model.FolderItem;
import app.userrole.mapping.UserRoleMapper;

import com.garrito.kiteworks.domain.entity.FolderEntity;

public class FolderMapper extends EntityMapper<FolderEntity, FolderItem> {
  public final FileMapper fileMapper;
  public final UserRoleMapper userRoleMapper;
  public final UserMapper userMapper;

  public FolderMapper(final FileMapper fileMapper,
                      final UserRoleMapper userRoleMapper,
                      final UserMapper userMapper) {
    this.fileMapper = fileMapper;
    this.userRoleMapper = userRoleMapper;
    this.userMapper = userMapper;
  }

  @Override
  public FolderEntity toInput(final FolderItem model) {
    FolderEntity entity = new FolderEntity();
    entity.setId(model.getId());
    entity.setName(model.getName());
    entity.setEnterprise(model.isEnterprise());
    entity.setParentId(model.getParentId());
    entity.setCreator(this.userMapper.toInput(model.getCreator()));
    entity.setModifier(this.userMapper.toInput(model.getModifier()));
    entity.setUserRoleId(model.getSortOrder());
    entity.setPath(model.getPath());
    entity.setPermalink(model.getParentPath());
    entity.setType(model.getShareLink());
    entity.setDescription(model.getFolderPath());
    entity.setFavorite(model.isLocked());
    // The counts are swapped in name: the model's folder count goes to the entity's file count and
    // the other way round. toOutput undoes the same swap.
    entity.setFileCount(model.getFolderCount());
    entity.setFolderCount(model.getFileCount());
    entity.setCreated(model.getCreated());
    entity.setModified(model.getModified());
    entity.setIsDeleted(model.getDepth());
    entity.setExpire(model.getTotalSize());
    entity.setContinuousSync(model.getItemCount());
    // Stored as 1 for shared and 0 otherwise. toOutput treats only the exact value 1 as shared, so
    // a stored 2 reads back as not shared.
    entity.setIsSyncable(model.isShared() ? 1 : 0);
    entity.setFileLifetime(model.getRevision());
    entity.setSecured(model.isSecured());
    entity.setShared(model.isFavorite());
    // When the workspace is null, the role entry is left untouched and no role mapping is
    // attempted.
    if (model.getWorkspace() != null) {
      entity.setUserRoleEntry(this.userRoleMapper.toInput(model.getWorkspace()));
    }
    entity.getContent().setFolders(toInputList(model.getContents().getFolders()));
    // Linked files go into the entity's files list, and the model's plain files go into its local
    // files list; toOutput reverses both.
    entity.getContent().setFiles(this.fileMapper.toInputList(model.getContents().getLinkedFiles()));
    entity.getContent().setLocalFiles(this.fileMapper.toInputList(model.getContents().getFiles()));

    entity.setPermissionsAllowedBitMask(model.getPermissionsAllowedBitMask());
    entity.setPermissionsEnabledBitMask(model.getPermissionsEnabledBitMask());

    return entity;
  }

  @Override
  public FolderItem toOutput(final FolderEntity entity) {
    if (entity == null) {
      return null;
    }
    FolderItem folderItem = new FolderItem();
    folderItem.setId(entity.getId());
    folderItem.setName(entity.getName());
    folderItem.setEnterprise(entity.isEnterprise());
    folderItem.setParentId(entity.getParentId());
    folderItem.setCreator(this.userMapper.toOutput(entity.getCreator()));
    folderItem.setModifier(this.userMapper.toOutput(entity.getModifier()));
    folderItem.setSortOrder(entity.getUserRoleId());
    folderItem.setPath(entity.getPath());
    folderItem.setParentPath(entity.getPermalink());
    folderItem.setShareLink(entity.getType());
    folderItem.setFolderPath(entity.getDescription());
    folderItem.setLocked(entity.isFavorite());
    folderItem.setFolderCount(entity.getFileCount());
    folderItem.setFileCount(entity.getFolderCount());
    folderItem.setCreated(entity.getCreated());
    folderItem.setModified(entity.getModified());
    folderItem.setDepth(entity.getIsDeleted());
    folderItem.setTotalSize(entity.getExpire());
    folderItem.setItemCount(entity.getContinuousSync());
    folderItem.setShared(entity.getIsSyncable() == 1);
    folderItem.setRevision(entity.getFileLifetime());
    folderItem.setSecured(entity.isSecured());
    folderItem.setFavorite(entity.isShared());
    if (entity.getUserRoleEntry() != null) {
      folderItem.setWorkspace(userRoleMapper.toOutput(entity.getUserRoleEntry()));
    }
    folderItem.getContents().setFolders(toOutputList(entity.getContent().getFolders()));
    folderItem.getContents().setLinkedFiles(fileMapper.toOutputList(entity.getContent().getFiles()));
    folderItem.getContents().setFiles(fileMapper.toOutputList(entity.getContent().getLocalFiles()));

    // Access level is filled only in this direction, from the entity's remote item count; toInput
    // writes nothing back for it.
    folderItem.setAccessLevel(entity.getRemoteItemsCount());

    folderItem.setPermissionsAllowedBitMask(entity.getPermissionsAllowedBitMask());
    folderItem.setPermissionsEnabledBitMask(entity.getPermissionsEnabledBitMask());

    return folderItem;
  }
}
