/*
 * Declares how file lists are loaded, detailed and refreshed, how one file is synced or cancelled,
 * and how all files are synced as a Completable or the service shut down.
 */
package app.download.content;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.events.FileSortOrder;

import io.reactivex.Completable;

import java.util.List;

public interface FileSyncService {

    /**
     * Selects which set of files getFiles returns.
     */
    enum SyncScope {
        ALL_FILES,
        MY_FILES,
        PUSHED_FILE
    }

    List<FileEntity> getFiles(boolean loadFromCloud, SyncScope scope, FileSortOrder option) throws Exception;

    List<FileEntity> loadFileDetails(@NonNull List<FileEntity> entities) throws Exception;

    List<FileEntity> refreshFiles(@NonNull List<FileEntity> entities) throws Exception;

    FileEntity sync(@NonNull FileEntity fileEntity) throws Exception;

    FileEntity cancel(@NonNull FileEntity fileEntity);

    Completable syncAll();

    void shutdown();
}
