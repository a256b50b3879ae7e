/*
 * Contract for paging folders in a sort order, marking folders as favorites, dropping one folder
 * from the list and telling whether every page is loaded.
 */
package app.folder.browse;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.events.FileSortOrder;

import java.util.List;

public interface FolderBrowser {
    List<FolderEntity> loadNextPage(FileSortOrder sortOrder) throws Exception;

    List<FolderEntity> loadFolders(boolean isRefresh, FileSortOrder sortOrder) throws Exception;

    void setFavorite(boolean setFavorite, FolderEntity... folderEntities) throws Exception;

    boolean isAllLoaded();

    void removeFolder(String folderId);
}
