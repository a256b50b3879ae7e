/*
 * Loads one file's details and publishes them through folderLiveData, which the screen observes.
 * loadFolder starts one subscription, chosen by whether the file is orphaned, starred or needs its
 * parent folder, then registers it with the transformers; later calls just return the same
 * LiveData. refreshFolder fetches the file online again and ignores the mapped result, passing
 * only errors to onError3. The repositories are picked on each call by the file's enterprise flag.
 */
package app.filedetails;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.download.content.FileRepositoryApi;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.events.folder.FolderRepository;
import app.mapper.FileMapper;
import app.model.FileItem;
import app.platform.NetworkMonitor;
import app.rateapp.StatefulViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FileDetailsViewModel extends StatefulViewModel {
    /**
     * Used to fetch the parent folder whose path is copied onto the file.
     */
    public final WorkspaceHandlerProvider fileRepository;
    /**
     * Used for all file fetches.
     */
    public final FileHandlerProvider folderRepository;
    public final FileMapper folderMapper;
    public final MutableLiveData<FileItem> folderLiveData = new MutableLiveData<>();
    @Nullable
    public Disposable subscription;

    public FileDetailsViewModel(
            NetworkMonitor contextScope,
            FileMapper folderMapper,
            FileHandlerProvider folderRepository,
            WorkspaceHandlerProvider fileRepository
    ) {
        super(contextScope);
        this.folderMapper = folderMapper;
        this.folderRepository = folderRepository;
        this.fileRepository = fileRepository;
    }

    public MutableLiveData<FileItem> loadFolder(FileItem file) {
        // Only the first call loads, so a second call with a different file returns the existing
        // LiveData without loading the new file.
        if (subscription == null) {
            if (file.isOrphan()) {
                // An orphan file is published as given, with no repository call.
                subscription = io.reactivex.Flowable.just(file)
                        .compose(getRxTransformers().applySchedulers(Schedulers.io()))
                        .subscribe(folderLiveData::postValue, this::onError3);
            } else {
                // Read once here, so a network change after this call does not alter the online
                // flag the fetches use.
                boolean online = stateHolder.currentType() != NetworkMonitor.NetworkType.OFFLINE;
                FileRepositoryApi fileRepositoryApi = folderRepository.getFileHandlerFor(file.isEnterprise());
                FolderRepository folderRepo = fileRepository.getWorkspaceHandlerFor(file.isEnterprise());
                // loads the file and gives it the path of the folder it lives in
                Function<FolderEntity, org.reactivestreams.Publisher<com.garrito.kiteworks.domain.entity.FileEntity>> fetchFolder = folder ->
                        fileRepositoryApi.getFileSingle(online, file.getId())
                        .flatMapPublisher(fileEntity -> fileRepositoryApi.getFileAsync(fileEntity.getId()))
                        .doOnNext(fileEntity -> fileEntity.setPath(folder.getPath()));

                // A starred file is fetched directly and keeps whatever path its entity has;
                // otherwise the parent folder is loaded first and its path is set on each file
                // emission.
                if (file.hasStars()) {
                    subscription = fileRepositoryApi.getFileSingle(online, file.getId())
                            .flatMapPublisher(fileEntity -> fileRepositoryApi.getFileAsync(fileEntity.getId()))
                            .map(folderMapper::toOutput)
                            .compose(getRxTransformers().applySchedulers(Schedulers.io()))
                            .subscribe(folderLiveData::postValue, this::onError3);
                } else {
                    subscription = folderRepo.getFolderObservable(false, file.getParentId())
                            .flatMapPublisher(fetchFolder)
                            .map(folderMapper::toOutput)
                            .compose(getRxTransformers().applySchedulers(Schedulers.io()))
                            .subscribe(folderLiveData::postValue, this::onError3);
                }

                // Posts the passed item at once so the screen has data while the fetch runs.
                folderLiveData.postValue(file);
            }
            // Hands the subscription to the transformers' disposable set so it can be disposed
            // together with the others.
            getRxTransformers().addDisposable(subscription);
        }
        return folderLiveData;
    }

    public void refreshFolder(FileItem file) {
        FileRepositoryApi fileRepositoryApi = folderRepository.getFileHandlerFor(file.isEnterprise());
        getRxTransformers().addDisposable(
                fileRepositoryApi.getFileSingle(true, file.getId())
                        .map(folderMapper::toOutput)
                        .compose(getRxTransformers().applySingleSchedulers(Schedulers.io()))
                        .subscribe(folderItem -> {}, this::onError3));
    }
}
