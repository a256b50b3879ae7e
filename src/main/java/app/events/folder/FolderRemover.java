package app.events.folder;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import io.reactivex.Completable;

public interface FolderRemover {
    Completable setFavorite(boolean favorite, @NonNull FolderEntity... entities);
    /**
     * Each entity's own enterprise flag picks where it is deleted.
     */
    Completable remove(@NonNull FolderEntity... entities);
}
