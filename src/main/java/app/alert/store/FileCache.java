/*
 * Declares the synchronous storage contract for cached file records. It covers insert, update and
 * delete by id, lookup by id or by parent plus path, and setting a local path. Reactive streams
 * watch a single file or the set of file ids.
 */
package app.alert.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Flowable;

public interface FileCache {

    void insertFile(@NonNull FileEntity fileEntity);

    void updateFile(FileEntity fileEntity);

    void deleteFileById(@NonNull String fileId);

    @Nullable
    FileEntity findFileByPath(@NonNull String parentId, @NonNull String path);

    @Nullable
    FileEntity findFileById(@NonNull String fileId);

    List<FileEntity> getAllFiles();

    void setFileLocalPath(@NonNull FileEntity fileEntity, String localPath);

    Flowable<FileEntity> observeFile(String sourceId);

    Observable<String> observeFileIds();
}
