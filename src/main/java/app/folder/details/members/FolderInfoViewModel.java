/*
 * Keeps one FolderItem in folderLiveData and refreshes it from the workspace handler picked by the
 * folder's isEnterprise flag, mapping entities to FolderItem through folderMapper. observeFolder
 * starts a long-lived stream once per view model and seeds the live data with the given folder.
 * loadFolder later runs a one-shot fetch for whatever folder the live data holds. Both report
 * errors to onError3 and register their subscriptions with getRxTransformers().
 */
package app.folder.details.members;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.events.WorkspaceHandlerProvider;
import app.mapper.FolderMapper;
import app.model.FolderItem;
import app.platform.NetworkMonitor;
import app.rateapp.StatefulViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FolderInfoViewModel extends StatefulViewModel {
  public final MutableLiveData<FolderItem> folderLiveData = new MutableLiveData<>();

  public final FolderMapper folderMapper;
  public final WorkspaceHandlerProvider workspaceHandlerProvider;
  /**
   * Null until the first observeFolder call; once set, it is what stops later observeFolder calls
   * from subscribing again.
   */
  @Nullable public Disposable subscription;

  public FolderInfoViewModel(
      NetworkMonitor networkMonitor,
      FolderMapper folderMapper,
      WorkspaceHandlerProvider workspaceHandlerProvider) {
    super(networkMonitor);

    this.folderMapper = folderMapper;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
  }

  /**
   * Takes the entity emitted by getFolderObservable and switches to the handler's observeFolder
   * stream for that entity's id, so further updates keep flowing.
   */
  private org.reactivestreams.Publisher<FolderEntity> fetchFolderEntity(FolderItem folder, FolderEntity folderEntity) throws Exception {
    return workspaceHandlerProvider.getWorkspaceHandlerFor(folder.isEnterprise()).observeFolder(folderEntity.getId());
  }

  public void loadFolder() {
    FolderItem folder = folderLiveData.getValue();
    // Returns without work while the live data has no folder, for example before the value posted
    // by observeFolder has been applied.
    if (folder == null) return;

    // Always passes true as the update flag, unlike observeFolder, which passes false when
    // offline; the result is posted because it may arrive off the main thread.
    getRxTransformers().add(
        workspaceHandlerProvider.getWorkspaceHandlerFor(folder.isEnterprise())
            .getFolderObservable(true, folder.getId())
            .map(folderMapper::toOutput)
            .compose(getRxTransformers().applySchedulers(Schedulers.io()))
            .subscribe(folderLiveData::postValue, this::onError3));
  }

  public MutableLiveData<FolderItem> observeFolder(FolderItem folder) {
    if (subscription == null) {

      // update is false only for OFFLINE; any other network type gives true.
      boolean update = stateHolder.currentType() != NetworkMonitor.NetworkType.OFFLINE;
      subscription = workspaceHandlerProvider.getWorkspaceHandlerFor(folder.isEnterprise())
          .getFolderObservable(update, folder.getId())
          .flatMapPublisher(fileEntity -> fetchFolderEntity(folder, fileEntity))
          .map(folderMapper::toOutput)
          .compose(getRxTransformers().flowableSchedulers(Schedulers.io()))
          .subscribe(folderLiveData::setValue, this::onError3);

      getRxTransformers().add(subscription);
      // The caller's folder is posted at once so observers have a value before the first mapped
      // result arrives.
      folderLiveData.postValue(folder);
    }

    return folderLiveData;
  }
}
