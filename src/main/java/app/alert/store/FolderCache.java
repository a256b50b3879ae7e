/*
 * Declares the folder storage contract, mixing blocking calls with RxJava types. Maybe covers one
 * folder that may be absent, Completable an asynchronous save, Flowable the folders under a
 * parent, and Observable the stream of folder ids. Folder content is saved and cleared separately
 * from the folder record, by folder id.
 */
package app.alert.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

public interface FolderCache {

    void insertFolder(@NonNull FolderEntity folderEntity);

    void updateFolder(@NonNull FolderEntity folderEntity);

    void deleteFolderById(@NonNull String folderId);

    @Nullable
    FolderEntity findFolderById(@NonNull String folderId);

    Maybe<FolderEntity> observeFolderById(String sourceId);

    /**
     * Unlike findFolderById, this result is annotated non-null, so callers skip the null check.
     */
    @NonNull
    FolderEntity.Content getFolderContent(@NonNull String folderId);

    void saveFolderContent(@NonNull String folderId, @NonNull FolderEntity.Content content);

    void clearFolderContent(@NonNull String sourceId);

    Completable saveFolderAsync(FolderEntity folderEntity);

    List<FolderEntity> getAllFolders();

    Flowable<FolderEntity> observeFoldersByParent(String sourceId);

    Observable<String> observeFolderIds();

    void deleteFolderContents(@NonNull String sourceId);
}
