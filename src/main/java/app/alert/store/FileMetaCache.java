/*
 * Declares storage operations for file-system metadata records. Records are found by parent id,
 * name and an isFolder flag, or from a FileEntity. getOrCreateMetaData combines that lookup with
 * creation.
 */
package app.alert.store;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import java.util.List;

public interface FileMetaCache {

    void insertMetaData(FileSystemMetaDataEntity metaData);

    void updateMetaData(FileSystemMetaDataEntity metaData);

    void deleteMetaData(FileSystemMetaDataEntity metaData);

    FileSystemMetaDataEntity findMetaData(String parentId, String name, boolean isFolder);

    FileSystemMetaDataEntity getMetaDataForFile(FileEntity file, boolean isFolder);

    FileSystemMetaDataEntity getOrCreateMetaData(FileEntity file, boolean isFolder);

    List<FileSystemMetaDataEntity> getMetaDataByParent(String parentId);

    List<FileSystemMetaDataEntity> getAllMetaData();
}
