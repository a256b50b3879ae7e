package app.api.remote;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import k.a.f0;

public interface FolderSingleApi {
    /**
     * Needs a non-null folderId and declares no checked exception.
     */
    f0<FolderEntity> observeFolder(@NonNull String folderId);
}
