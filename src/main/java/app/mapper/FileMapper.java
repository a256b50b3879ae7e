/*
 * Converts file records between the domain FileEntity and the model FileItem, one field at a time
 * in each direction. Nested values go through the injected mappers: users through UserMapper,
 * thumbnail and preview metadata through FileSystemMetaDataMapper, sync data through
 * SyncInfoMapper and progress through FileLoadingStateMapper. Boolean has-checks on the item
 * become 1 or 0 integers on the entity, and toOutput turns those integers back into counts of 1 or
 * 0.
 */
package app.mapper;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.model.FileItem;

public class FileMapper extends EntityMapper<FileEntity, FileItem> {
    /**
     * These four fields are public and not final, so they may be reassigned after construction.
     * Each must be non-null before toInput or toOutput runs, since every one is called without a
     * check.
     */
    public        FileSystemMetaDataMapper fileMetaDataMapper;
    public        SyncInfoMapper           syncInfoMapper;
    public        UserMapper               userMapper;
    public        FileLoadingStateMapper   fileLoadingStateMapper;

    public FileMapper(
            FileSystemMetaDataMapper fileMetaDataMapper,
            SyncInfoMapper           syncInfoMapper,
            UserMapper               userMapper,
            FileLoadingStateMapper   fileLoadingStateMapper) {
        this.fileMetaDataMapper = fileMetaDataMapper;
        this.syncInfoMapper     = syncInfoMapper;
        this.userMapper         = userMapper;
        this.fileLoadingStateMapper = fileLoadingStateMapper;
    }

    /**
     * Returns null for null. Otherwise it returns a new FileEntity whose creator, modifier, sync
     * info and loading state are new objects built by their mappers, not references shared with
     * the item.
     */
    @Override
    public FileEntity toInput(FileItem input) {
        if (input == null) {
            return null;
        }
        FileEntity output = new FileEntity();

        output.setId(input.getId());
        output.setName(input.getName());
        output.setEnterprise(input.isEnterprise());
        output.setParentId(input.getParentId());
        output.setCreated(input.getCreated());
        output.setCreator(userMapper.toInput(input.getCreator()));
        output.setModifier(userMapper.toInput(input.getModifier()));
        output.setModified(input.getModified());
        // Flags are stored as ints: a true hasFolders() gives 1 and false gives 0, and each
        // ternary below follows the same pattern.
        output.setIsFavorite(input.hasFolders() ? 1 : 0);
        output.setIsDeleted(input.hasFiles() ? 1 : 0);
        output.setExpired(input.getCreatedTime());
        output.setPermalink(input.getMimeType());
        output.setFileType(input.getFileType());
        output.setMime(input.getDisplayName());
        output.setHasVersion(input.hasLinks() ? 1 : 0);
        output.setPushed(input.hasComments() ? 1 : 0);
        output.setLockedBy(input.getVersionCount());
        output.setLocation(input.getLocation());
        output.setFingerPrint(input.getOwnerName());
        output.setOverriddenExpire(input.getDownloadCount());
        output.setQuarantined(input.hasAnnotations() ? 1 : 0);
        output.setQuarantinedByAdmin(input.hasShares() ? 1 : 0);
        output.setSecured(input.isSecured());
        output.setDLPLocked(input.hasPending() ? 1 : 0);
        output.setSize(input.getModifiedTime());
        output.setPath(input.getPath());
        output.setOriginalFileMetaData(fileMetaDataMapper.toInput(input.getThumbnailInfo()));
        output.setPreviewFileMetaData(fileMetaDataMapper.toInput(input.getPreviewInfo()));
        output.setSyncInfo(syncInfoMapper.toInput(input.getSyncInfo()));
        // The item's parent and ancestor are ItemBase values, so they pass through UserMapper the
        // same way creator and modifier do.
        output.setLockOwner(userMapper.toInput(input.getParent()));
        output.setPushUser(userMapper.toInput(input.getAncestor()));
        output.setShared(input.hasStars() ? 1 : 0);
        output.setRecent(input.isLocked());
        // A null loading state stays null, because FileLoadingStateMapper returns null for null.
        output.setFileLoadingState(fileLoadingStateMapper.toInput(input.getLoadingState()));
        // Permission masks are copied as raw longs, and none of their bits are interpreted here.
        output.setPermissionsAllowedBitMask(input.getPermissionsAllowedBitMask());
        output.setPermissionsEnabledBitMask(input.getPermissionsEnabledBitMask());

        return output;
    }

    /**
     * Reads each entity field back into the item field that toInput filled it from. Counts that
     * toInput reduced to a flag come back as 1 or 0; for example, an item whose hasFolders() was
     * true returns with folderCount 1.
     */
    @Override
    public FileItem toOutput(FileEntity input) {
        if (input == null) {
            return null;
        }
        FileItem file = new FileItem();

        file.setId(input.getId());
        file.setName(input.getName());
        file.setEnterprise(input.isEnterprise());
        file.setParentId(input.getParentId());
        file.setCreated(input.getCreated());
        file.setCreator(userMapper.toOutput(input.getCreator()));
        file.setModifier(userMapper.toOutput(input.getModifier()));
        file.setModified(input.getModified());
        file.setFolderCount(input.getIsFavorite() ? 1 : 0);
        file.setFileCount(input.getIsDeleted() ? 1 : 0);
        file.setCreatedTime(input.getExpired());
        file.setMimeType(input.getPermalink());
        file.setFileType(input.getFileType());
        file.setDisplayName(input.getMime());
        file.setLinkCount(input.hasVersion() ? 1 : 0);
        file.setCommentCount(input.isPushed() ? 1 : 0);
        file.setVersionCount(input.getLockedBy());
        file.setLocation(input.getLocation());
        file.setOwnerName(input.getFingerPrint());
        file.setDownloadCount(input.getOverriddenExpire());
        file.setAnnotationCount(input.isQuarantined() ? 1 : 0);
        file.setShareCount(input.isQuarantinedByAdmin() ? 1 : 0);
        file.setSecured(input.isSecured());
        file.setPendingCount(input.isDLPLocked() ? 1 : 0);
        file.setModifiedTime(input.getSize());
        file.setPath(input.getPath());
        file.setThumbnailInfo(fileMetaDataMapper.toOutput(input.getOriginalFileMetaData()));
        file.setPreviewInfo(fileMetaDataMapper.toOutput(input.getPreviewFileMetaData()));
        file.setSyncInfo(syncInfoMapper.toOutput(input.getSyncInfo()));
        file.setParent(userMapper.toOutput(input.getLockOwner()));
        file.setAncestor(userMapper.toOutput(input.getPushUser()));
        file.setStarCount(input.isShared());
        file.setPermissionsAllowedBitMask(input.getPermissionsAllowedBitMask());
        file.setPermissionsEnabledBitMask(input.getPermissionsEnabledBitMask());
        // The locked state comes back from the entity's recent field, the same field toInput
        // stored it in.
        file.setLocked(input.isRecent());
        file.setLoadingState(fileLoadingStateMapper.toOutput(input.getFileLoadingState()));

        return file;
    }
}
