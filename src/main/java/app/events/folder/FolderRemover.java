package app.events.folder;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import k.a.c;

public interface FolderRemover {
    c deleteFolders(boolean enterprise, @NonNull FolderEntity... entities);
    /**
     * Unlike deleteFolders, each entity's own enterprise flag picks where it is deleted.
     */
    c deleteAllFolders(@NonNull FolderEntity... entities);
}
