/*
 * Declares the folder data operations: loading and paging folder content, single folder and file
 * lookup, parent path building, search, move, rename, update and delete.
 */
package app.events.folder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.FolderPropertiesEntity;
import com.garrito.kiteworks.domain.entity.SearchResultEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.FileFilter;
import app.events.FileSortOrder;
import app.model.FolderItem;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.Flowable;

public interface FolderRepository {
    @NonNull
    FolderEntity.Content fetchFolderContent(@NonNull String id, @NonNull FileSortOrder order) throws Exception;

    FileEntity getFile(String parentId, String name, boolean remote) throws Exception;

    void deleteByIds(@NonNull String... ids) throws Exception;

    List<FolderEntity> getParentFolders(@NonNull WorkspaceEntity entity) throws Exception;

    /**
     * Reports whether the content already holds as many children as the server counts for the
     * folder; the implementation answers true whenever the device is offline.
     */
    boolean hasAllRemoteChildren(@NonNull FolderEntity.Content content);

    Single<FolderEntity> getFolderObservable(boolean force, @NonNull String id);

    @NonNull
    FolderEntity.Content fetchFolderContentRemote(@NonNull String folderId, @NonNull FileSortOrder sortOrder) throws Exception;

    @NonNull
    FolderEntity getFolder(@NonNull String folderId, boolean force) throws Exception;

    /**
     * The implementation answers true while offline, and otherwise decides from the number of
     * remote children in the content.
     */
    boolean hasMorePages(@NonNull FolderEntity.Content content);

    void moveItem(@NonNull FolderItem entity, @NonNull String targetId) throws Exception;

    /**
     * In the implementation this emits the cached folders whose parent is the given id, not the
     * folder itself.
     */
    Flowable<FolderEntity> observeFolder(@NonNull String folderId);

    void renameFolder(@NonNull FolderEntity entity, @NonNull String name);

    @NonNull
    SearchResultEntity search(@Nullable String folderId, @NonNull String term, @NonNull FileFilter type,
                              int offset, int limit) throws Exception;

    @NonNull
    FolderEntity.Content loadFolderContent(@NonNull String folderId, @NonNull FileSortOrder sortOrder) throws Exception;

    @NonNull
    FolderEntity updateFolder(@NonNull String folderId, @NonNull FolderPropertiesEntity entity) throws Exception;


}
