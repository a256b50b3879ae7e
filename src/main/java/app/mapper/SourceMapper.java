/*
 * Converts a workspace source between the domain SourceEntity and the model WorkspaceSource.
 * Scalar fields are copied one by one, the creator goes through UserMapper, and the contained
 * folders and files go through the list conversions of FolderMapper and FileMapper. Many fields
 * cross under different names, and toOutput uses the same pairings as toInput, so values written
 * by one are read back by the other.
 */
package app.mapper;

import com.garrito.kiteworks.domain.entity.SourceEntity;

import app.model.WorkspaceSource;

public class SourceMapper extends EntityMapper<SourceEntity, WorkspaceSource> {
    public final UserMapper userMapper;
    public final FileMapper fileMapper;
    public final FolderMapper folderMapper;

    public SourceMapper(UserMapper userMapper, FileMapper fileMapper, FolderMapper folderMapper) {
        this.userMapper = userMapper;
        this.fileMapper = fileMapper;
        this.folderMapper = folderMapper;
    }

    /**
     * Returns null for null. The source's getContents() and the new entity's getContent() must
     * both return objects, because their lists are set on them without a null check.
     */
    @Override
    public SourceEntity toInput(WorkspaceSource source) {
        if (source == null) {
            return null;
        }
        SourceEntity src = new SourceEntity();

        src.setId(source.getId());
        src.setName(source.getName());
        src.setEnterprise(source.isEnterprise());
        src.setParentId(source.getParentId());
        src.setModified(source.getModified());
        src.setCreator(userMapper.toInput(source.getCreator()));
        src.setUserRoleId(source.getSortOrder());
        src.setPath(source.getPath());
        src.setPermalink(source.getParentPath());
        src.setType(source.getShareLink());
        src.setDescription(source.getFolderPath());
        src.setFavorite(source.isLocked());
        // The source's folder count goes into the entity's file count and the file count into the
        // folder count, and toOutput swaps them back, so a round trip keeps each number in place.
        src.setFileCount(source.getFolderCount());
        src.setFolderCount(source.getFileCount());
        src.setCreated(source.getCreated());
        src.setIsDeleted(source.getDepth());
        src.setExpire(source.getTotalSize());
        src.setContinuousSync(source.getItemCount());
        // Shared true is stored as 1 and false as 0. toOutput treats only exactly 1 as shared, so
        // a value of 2 on the entity reads back as false.
        src.setIsSyncable(source.isShared() ? 1 : 0);
        src.setFileLifetime(source.getRevision());
        src.setSecured(source.isSecured());
        // A null folder or linked-file list stays null through toInputList. Otherwise the content
        // receives new lists of mapped entities in the same order.
        src.getContent().setFolders(folderMapper.toInputList(source.getContents().getFolders()));
        src.getContent().setFiles(fileMapper.toInputList(source.getContents().getLinkedFiles()));
        src.setTypeId(source.getTypeId());
        src.setUrl(source.getRootPath());
        src.setPermissionsAllowedBitMask(source.getPermissionsAllowedBitMask());
        src.setPermissionsEnabledBitMask(source.getPermissionsEnabledBitMask());

        return src;
    }

    @Override
    public WorkspaceSource toOutput(SourceEntity source) {
        if (source == null) {
            return null;
        }
        WorkspaceSource src = new WorkspaceSource();

        src.setId(source.getId());
        src.setName(source.getName());
        src.setEnterprise(source.isEnterprise());
        src.setParentId(source.getParentId());
        src.setModified(source.getModified());
        src.setCreator(userMapper.toOutput(source.getCreator()));
        src.setSortOrder(source.getUserRoleId());
        src.setPath(source.getPath());
        src.setParentPath(source.getPermalink());
        src.setShareLink(source.getType());
        src.setFolderPath(source.getDescription());
        src.setLocked(source.isFavorite());
        src.setFolderCount(source.getFileCount());
        src.setFileCount(source.getFolderCount());
        src.setCreated(source.getCreated());
        src.setDepth(source.getIsDeleted());
        src.setTotalSize(source.getExpire());
        src.setItemCount(source.getContinuousSync());
        src.setShared(source.getIsSyncable() == 1);
        src.setRevision(source.getFileLifetime());
        src.setSecured(source.isSecured());
        // accessLevel is filled only here, from the entity's remote item count, and toInput writes
        // nothing back for it.
        src.setAccessLevel(source.getRemoteItemsCount());
        // Folders pass through FolderMapper and files through FileMapper's toOutputList, and each
        // returns null for a null list.
        src.getContents().setFolders(folderMapper.toOutputList(source.getContent().getFolders()));
        src.getContents().setLinkedFiles(fileMapper.toOutputList(source.getContent().getFiles()));
        src.setTypeId(source.getTypeId());
        src.setRootPath(source.getUrl());
        src.setPermissionsAllowedBitMask(source.getPermissionsAllowedBitMask());
        src.setPermissionsEnabledBitMask(source.getPermissionsEnabledBitMask());

        return src;
    }
}
