/*
 * Turns favorite and delete requests on folders into deferred Completables, and nothing runs until
 * the returned Completable is subscribed. setFavorite hands the whole array to the folder browser.
 * remove splits the entities by their enterprise flag and deletes each group through the workspace
 * handler picked for that flag, the non-enterprise group first.
 */
package app.events.folder;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.WorkspaceHandlerProvider;
import app.download.content.FileSyncService;
import app.folder.browse.FolderBrowser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

/**
 * Marks folders favorite through the favorite folders store, or deletes them through the workspace
 * handler that matches each folder's enterprise flag.
 */
public class FolderRemoverImpl implements FolderRemover {

    public final FileSyncService apiClient;
    public final FolderBrowser localStore;
    public final WorkspaceHandlerProvider syncDelegate;

    public FolderRemoverImpl(FileSyncService apiClient, FolderBrowser localStore, WorkspaceHandlerProvider syncDelegate) {
        this.apiClient = apiClient;
        this.localStore = localStore;
        this.syncDelegate = syncDelegate;
    }

    private void deleteByIds(boolean enterprise, String[] ids) throws Exception {
        syncDelegate.getWorkspaceHandlerFor(enterprise).deleteByIds(ids);
    }

    private void setFavoriteLocal(boolean favorite, FolderEntity[] arr) throws Exception {
        localStore.setFavorite(favorite, arr);
    }

    @Override
    public Completable setFavorite(boolean favorite, @NonNull FolderEntity... entities) {
        return  Completable.fromAction(() -> setFavoriteLocal(favorite, entities));
    }

    @Override
    public Completable remove(@NonNull FolderEntity... entities) {
        // andThen subscribes to the enterprise deletion only after the non-enterprise one
        // completes, so an error in the first group skips the second.
        return deleteEntities(false, entities).andThen(deleteEntities(true, entities));
    }

    public final Completable deleteEntities(boolean enterprise, FolderEntity... entities) {
        // Collects the ids of the matching entities into one array and makes a single deleteByIds
        // call. collectInto emits even an empty list, so the handler is called with an empty array
        // when no entity matches. An exception from the handler becomes the Completable's error.
        return Observable.fromIterable(filterByEnterprise(enterprise, entities))
                .map(WorkspaceEntity::getId)
                .collectInto(new ArrayList<String>(), List::add)
                .map(list -> list.toArray(new String[0]))
                .doOnSuccess(list -> deleteByIds(enterprise, list))
                .ignoreElement();
    }

    public final List<FolderEntity> filterByEnterprise(boolean enterprise, FolderEntity... entities){
        List<FolderEntity> filtered = new ArrayList<>();
        for(FolderEntity entity : entities){
            // Keeps an entity when its enterprise flag equals the requested one, so each entity
            // falls into exactly one of the two groups that remove builds.
            if(enterprise && entity.isEnterprise() || !enterprise && !entity.isEnterprise()){
                filtered.add(entity);
            }
        }
        return filtered;
    }

}
