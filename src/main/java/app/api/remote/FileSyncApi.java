/*
 * Declares remote sync calls: list files under sync, fetch sync records for given file ids, and
 * remove syncs by sync id. Each throws ApiExceptionEntity on failure.
 */
package app.api.remote;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import java.util.List;

public interface FileSyncApi {

    List<FileEntity> getSyncFiles() throws ApiExceptionEntity;

    List<FileSyncInfoEntity> getSyncInfos(String... fileIds) throws ApiExceptionEntity;

    void removeSyncs(String... syncIds) throws ApiExceptionEntity;
}
