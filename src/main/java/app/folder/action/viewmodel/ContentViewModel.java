/*
 * Merges four cache streams into two LiveData values: file ids from both FileCache instances go to
 * primaryValues, and folder ids from both FolderCache instances go to secondaryValues. All
 * subscriptions start in the constructor and are added to getRxTransformers().
 */
package app.folder.action.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.alert.store.FileCache;
import app.alert.store.FolderCache;
import app.rateapp.BaseViewModel;

public class ContentViewModel extends BaseViewModel {

    public final MutableLiveData<String> primaryValues = new MutableLiveData<>();
    public final MutableLiveData<String> secondaryValues = new MutableLiveData<>();

    public ContentViewModel(FolderCache folderRepo, FolderCache workspaceRepo, FileCache sessionCache, FileCache sessionStore) {
        // postValue accepts values from any thread; if both caches emit before the main thread
        // runs, observers see only the last value posted.
        getRxTransformers().add(sessionCache.observeFileIds().subscribe(this.primaryValues::postValue));
        getRxTransformers().add(sessionStore.observeFileIds().subscribe(this.primaryValues::postValue));
        getRxTransformers().add(folderRepo.observeFolderIds().subscribe(this.secondaryValues::postValue));
        getRxTransformers().add(workspaceRepo.observeFolderIds().subscribe(this.secondaryValues::postValue));
    }

    public LiveData<String> getSecondaryValues() {
        return this.secondaryValues;
    }

    public LiveData<String> getPrimaryValues() {
        return this.primaryValues;
    }
}
