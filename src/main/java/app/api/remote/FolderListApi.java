/*
 * Lists folders one page at a time in a given FileSortOrder. It also sets or clears the favorite
 * flag on any number of folders in one call.
 */
package app.api.remote;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import java.util.List;

import app.events.FileSortOrder;

public interface FolderListApi {

    List<FolderEntity> listFolders(FileSortOrder sortOrder, int pageSize, int pageIndex) throws ApiExceptionEntity;

    void setFoldersFavorite(boolean favorite, String... folderIds) throws ApiExceptionEntity;
}
