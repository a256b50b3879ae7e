/*
 * Declares blocking remote folder calls, each throwing ApiExceptionEntity: fetch a folder or one
 * page of its content, create a folder from a properties entity, move, bulk delete and search.
 */
package app.api.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.FolderPropertiesEntity;
import com.garrito.kiteworks.domain.entity.SearchResultEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import app.events.FileFilter;
import app.events.FileSortOrder;

public interface FolderApi {
    FolderEntity getFolder(@NonNull String folderId) throws ApiExceptionEntity;

    FolderEntity.Content getFolderContent(@NonNull String folderId, @NonNull FileSortOrder order, int pageSize, int pageIndex) throws ApiExceptionEntity;

    FolderEntity createFolder(@NonNull String parentFolderId, @NonNull FolderPropertiesEntity property) throws ApiExceptionEntity;

    void moveFolder(@NonNull String sourceFolderId, @NonNull String destinationFolderId) throws ApiExceptionEntity;

    void deleteFolders(@NonNull String... folderIds) throws ApiExceptionEntity;

    /**
     * searchType is the only nullable argument. Results are paged by pageSize and pageIndex, as in
     * getFolderContent.
     */
    SearchResultEntity searchFolders(@Nullable String searchType, @NonNull String query, @NonNull FileFilter fileFilter, int pageSize, int pageIndex) throws ApiExceptionEntity;
}
