/*
 * Loads one page of folder entities on the IO scheduler, converts each one to a FolderItem with
 * the mapper and publishes the list through LiveData. loadRecent starts the request. loadFolders
 * splits the result into a success path that calls publishItems and an error path that calls
 * onLoadError. getFolderList is what the fragment observes.
 */
package h.a.b.h.b.n.recent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import file.transfer.FolderListLoader;
import app.util.result.Result;
import app.util.result.ResultConsumer;
import app.util.result.ValueMapper;
import app.model.FolderItem;
import app.mapper.FolderMapper;
import app.rateapp.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecentFilesViewModel extends BaseViewModel {

    public FolderListLoader folderListLoader;
    public FolderMapper converter;

    public MutableLiveData<List<FolderItem>> folderList;
    /**
     * Number of entries requested per loadRecent call; it is static, so a change applies to every
     * instance.
     */
    public static int PAGE_SIZE = 20;


    public RecentFilesViewModel(FolderListLoader repository, FolderMapper converter) {
        this.folderListLoader = repository;
        this.converter = converter;
        folderList = new MutableLiveData<>();
    }

    private void loadFolders(Result folders) throws Exception {
        Result items = folders.map( (ValueMapper<List, List>) entityList -> toItems(entityList) );
        items.onSuccess( (ResultConsumer<List>) list -> publishItems(list) );
        items.peek( (ResultConsumer<Result>) result -> onLoadError( result ) );
    }

    /**
     * Raw list: each element is cast to FolderEntity and converted in order, giving one output
     * item per input entity.
     */
    private List toItems(List entityList) {
        List list = new ArrayList<>();
        for(FolderEntity entity : (List<FolderEntity>) entityList) {

            list.add(converter.toOutput(entity));
        }

        return list;
    }

    private void publishItems(List list) {
        // postValue because this runs on the IO thread chosen in loadRecent; if several values are
        // posted before the main thread delivers them, LiveData keeps only the latest.
        folderList.postValue(list);
    }

    private void onLoadError(Result result) {
        // The failed result itself is not inspected.
        onMenuDismissed();
    }


    public void loadRecent() {
        // There is no observeOn, so loadFolders and the mapping run on the IO scheduler; the
        // subscription is registered through addDisposable.
        getRxTransformers()
                .addDisposable( folderListLoader.listFolders(PAGE_SIZE)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(result -> loadFolders(result)
                        ));
    }

    public LiveData<List<FolderItem>> getFolderList() {
        return folderList;
    }

}
