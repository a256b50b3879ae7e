package app.alert;

import com.garrito.kiteworks.domain.entity.WorkspaceContentSorter;

import app.account.repo.FileRepository;
import app.alert.store.FileStore;
import app.api.remote.PagedDataSource;
import app.events.file.EventBus;
import app.session.prefs.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SharedFileRepository. Each provider field must keep the same type and
 * position as the matching SharedFileRepository constructor parameter, because newInstance passes
 * them straight through.
 */
public final class WorkspaceViewModelFactory implements Factory<SharedFileRepository> {
  public final Provider<PagedDataSource> sessionProvider;

  public final Provider<FileStore> folderRepositoryProvider;

  public final Provider<AppPreferences> fileRepositoryProvider;

  public final Provider<WorkspaceContentSorter> sorterProvider;

  public final Provider<FileRepository> preferencesProvider;

  public final Provider<EventBus> downloaderProvider;

  public WorkspaceViewModelFactory(Provider<PagedDataSource> sessionProvider,
      Provider<FileStore> folderRepositoryProvider,
      Provider<AppPreferences> fileRepositoryProvider,
      Provider<WorkspaceContentSorter> sorterProvider,
      Provider<FileRepository> preferencesProvider,
      Provider<EventBus> downloaderProvider) {
    this.sessionProvider = sessionProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.sorterProvider = sorterProvider;
    this.preferencesProvider = preferencesProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public static WorkspaceViewModelFactory create(Provider<PagedDataSource> sessionProvider,
      Provider<FileStore> folderRepositoryProvider,
      Provider<AppPreferences> fileRepositoryProvider,
      Provider<WorkspaceContentSorter> sorterProvider,
      Provider<FileRepository> preferencesProvider,
      Provider<EventBus> downloaderProvider) {
    return new WorkspaceViewModelFactory(sessionProvider, folderRepositoryProvider, fileRepositoryProvider, sorterProvider, preferencesProvider, downloaderProvider);
  }

  /**
   * Builds the repository from dependencies that are already resolved, without going through the
   * providers. Argument order follows the constructor.
   */
  public static SharedFileRepository newInstance(PagedDataSource session,
      FileStore folderRepository, AppPreferences fileRepository, WorkspaceContentSorter sorter,
      FileRepository preferences, EventBus downloader) {
    return new SharedFileRepository(session, folderRepository, fileRepository, sorter, preferences, downloader);
  }

  @Override
  public SharedFileRepository get() {
    // All six providers are resolved on each call, so every get() returns a new repository.
    // Whether the dependencies are shared depends on how each provider is scoped.
    return newInstance(sessionProvider.get(), folderRepositoryProvider.get(), fileRepositoryProvider.get(), sorterProvider.get(), preferencesProvider.get(), downloaderProvider.get());
  }
}
