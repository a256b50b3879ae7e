/*
 * Fetches one folder by id as an RxJava Single.
 */
package app.api.remote;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import io.reactivex.Single;

public interface FolderSingleApi {
    Single<FolderEntity> observeFolder(@NonNull String folderId);
}
