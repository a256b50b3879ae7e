/*
 * Declares storage for per-file sync records: insert, update and delete of a record, deletion by
 * owning FileEntity, and reads of all records or only pending ones. findSyncInfoByFile and
 * getSyncInfoByFile have identical signatures.
 */
package app.alert.store;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;

import java.util.List;

public interface FileSyncCache {

    void insertSyncInfo(FileSyncInfoEntity fileSyncInfoEntity);

    void updateSyncInfo(FileSyncInfoEntity fileSyncInfoEntity);

    void deleteSyncInfo(FileSyncInfoEntity fileSyncInfoEntity);

    void deleteSyncInfoByFile(FileEntity file);

    List<FileSyncInfoEntity> getPendingSyncInfos();

    List<FileSyncInfoEntity> getSyncInfos();

    FileSyncInfoEntity findSyncInfoByFile(FileEntity file);

    FileSyncInfoEntity getSyncInfoByFile(FileEntity file);

    List<FileSyncInfoEntity> getAllSyncInfos();
}
