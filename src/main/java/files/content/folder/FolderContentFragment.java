/*
 * Shows the list of sources. On activity creation the repository's default sources appear at once,
 * and SourcesLoader then runs on the TaskManager. The listener registered in onComponentInjected
 * maps loaded data through SourceMapper and shows it, hides refreshing once loading stops, and
 * falls back to the default sources on error. Each start cancels running loaders before the
 * visible callback starts a new one. The selection and menu callbacks do nothing here.
 */
package files.content.folder;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.analytics.tracker.ProgressListener;
import app.di.injector.folder.PickerComponent;
import app.file.LoadMode;
import app.file.SourcesLoader;
import app.files.content.fragment.BaseContentFragment;
import files.content.folder2.RoutingContentFragment;
import h.a.b.h.b.n.sources.SourceAdapter;
import app.mapper.SourceMapper;
import app.model.FileItem;
import app.model.WorkspaceItem;
import app.source.repo.SourceRepository;
import app.task.core.TaskTag;
import app.task.oneshot.OneShotTask;

import java.util.ArrayList;
import java.util.List;

public class FolderContentFragment extends RoutingContentFragment<SearchContentWrapper> implements FolderContentBridge {
  public static final String TAG = FolderContentFragment.class.getName();

  public SourceMapper contentLoader;

  public SourceRepository eventLogger;

  public ProgressListener messageHandler;

  private void onContentsLoaded(TaskTag tag, List data) {
    // The raw list is mapped and copied into a new list, then shown as network data.
    List<WorkspaceItem> outputs = new ArrayList<>(contentLoader.toOutputList(data));
    showContent(outputs, true);
  }

  private void onStatusChecked(TaskTag tag, OneShotTask.OneShotTaskConfig config) {
    // Status updates also arrive while loading is still running; refreshing is hidden only once it
    // has stopped.
    if (!config.isLoading()) {
      getPresenter().hideRefreshing();
    }
  }

  // On failure the default sources are shown before the error is reported
  private void onLoadError(TaskTag tag, Throwable error, OneShotTask.OneShotTaskConfig config) {
    List<WorkspaceItem> data = new ArrayList<>(contentLoader.toOutputList(eventLogger.getDefaultSources()));
    showContent(data, true);
    onError3(error);
  }

  public static BaseContentFragment newInstance() {
    return new FolderContentFragment();
  }

  @Override
  public void onComponentInjected() {
    super.onComponentInjected();

    dataSource.addListener(SourcesLoader.class, this::onContentsLoaded, this::onStatusChecked, this::onLoadError);
  }

  @Override
  public void injectComponent(PickerComponent component) {
    // The fragment's own fields are injected first, then super runs, because super registers
    // dataSource and needs it assigned.
    component.inject(this);
    super.injectComponent(component);
  }

  @Override
  public void showContent() {
    dataSource.startTaskByClass(SourcesLoader.class, SourcesLoader.createParams(true));
  }

  @Override
  public void refreshContent(LoadMode loadMode) {
    // Only REFRESH forces the load; CACHE and CONTENT both pass false. For example, a restored
    // screen's first visible load uses the cached sources.
    dataSource.startTaskByClass(SourcesLoader.class, SourcesLoader.createParams(loadMode == LoadMode.REFRESH));
  }

  @Override
  public void loadData() {
    dataSource.cancelTasksOf(SourcesLoader.class);
  }

  @Override
  public SearchContentWrapper createPresenter() {
    return new SearchContentWrapper(this, new SourceAdapter(getContext()));
  }

  @Override
  public void onActivityCreatedReady(Bundle savedInstanceState) {
    super.onActivityCreatedReady(savedInstanceState);
    // The defaults are shown with fromNetwork false, before any loader result arrives.
    List<WorkspaceItem> data = new ArrayList<>(contentLoader.toOutputList(eventLogger.getDefaultSources()));
    showContent(data, false);
  }

  @Override
  public void onResumeReady() {
    super.onResumeReady();
    messageHandler.setProgress(-1);
  }

  @Override
  public void onFolderChanged(FileItem folder) {

  }

  @Override
  public void onItemsSelected(int operationId, WorkspaceItem... items) {

  }

  @Override
  public void onMenuItemClick(int actionId, Bundle params, @NonNull WorkspaceItem... item) {

  }

  @Override
  public void onItemsReceived(int dialogId, WorkspaceItem[] items) {

  }
}
