/*
 * Converts between the app's file metadata model and the stored file-system metadata entity in
 * both directions, copying fields one by one. toInput builds the entity and toOutput builds the
 * model. Each field pairing in one method is the mirror of the pairing in the other, so a model
 * sent to an entity and back gets the same values in the same fields. Both methods return null for
 * a null argument.
 */
package app.mapper;

import androidx.annotation.Nullable;

import app.model.FileMetaData;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

public class FileSystemMetaDataMapper extends EntityMapper<FileSystemMetaDataEntity, FileMetaData> {

  @Override
  public FileSystemMetaDataEntity toInput(@Nullable final FileMetaData fileMetaData) {
    if (fileMetaData == null) {
      return null;
    }

    // Status and type go in through the constructor rather than through setters, and toOutput
    // reads them back with getStatus and getType.
    FileSystemMetaDataEntity fileSystemMetaDataEntity = new FileSystemMetaDataEntity(
        fileMetaData.getStatus(),
        fileMetaData.getType()
    );
    fileSystemMetaDataEntity.setCreatedDate(fileMetaData.getCreatedAt());
    // Field names differ between the two sides; for example, the model's file id lands in the
    // entity's file name. When changing any pairing here, change the matching line in toOutput as
    // well.
    fileSystemMetaDataEntity.setFileName(fileMetaData.getFileId());
    fileSystemMetaDataEntity.setFileId(fileMetaData.getMimeType());
    fileSystemMetaDataEntity.setOriginalFileId(fileMetaData.getName());
    fileSystemMetaDataEntity.setModifiedDate(fileMetaData.getFileSize());
    fileSystemMetaDataEntity.setDownloadDate(fileMetaData.getExpiresAt());
    fileSystemMetaDataEntity.setFileParent(fileMetaData.getPath());
    fileSystemMetaDataEntity.setFileSize(fileMetaData.getModifiedAt());
    fileSystemMetaDataEntity.setId(fileMetaData.getPosition());
    fileSystemMetaDataEntity.setLocalFingerprint(fileMetaData.getParentId());
    fileSystemMetaDataEntity.setPreview(fileMetaData.isEncrypted());
    fileSystemMetaDataEntity.setMimeType(fileMetaData.getNote());
    return fileSystemMetaDataEntity;
  }

  @Override
  public FileMetaData toOutput(final FileSystemMetaDataEntity entity) {
    if (entity == null) {
      return null;
    }
    FileMetaData model = new FileMetaData();
    model.setCreatedAt(entity.getCreatedDate());
    model.setMimeType(entity.getFileId());
    model.setName(entity.getOriginalFileId());
    model.setFileId(entity.getFileName());
    model.setFileSize(entity.getModifiedDate());
    model.setExpiresAt(entity.getDownloadDate());
    model.setPath(entity.getFileParent());
    model.setModifiedAt(entity.getFileSize());
    model.setStatus(entity.getStatus());
    model.setType(entity.getType());
    model.setPosition(entity.getId());
    model.setParentId(entity.getLocalFingerprint());
    model.setEncrypted(entity.isPreview());
    model.setNote(entity.getMimeType());
    return model;
  }

}
