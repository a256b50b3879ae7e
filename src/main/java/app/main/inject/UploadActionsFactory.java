/*
 * Dagger factory that builds an UploadActionsViewModel from four providers. create or the
 * constructor stores the providers, and get pulls one value from each and passes them in
 * constructor order to newInstance, which calls the view model's constructor.
 */
package app.main.inject;

import app.file.cache.FileCache;
import app.events.file.EventBus;
import app.events.WorkspaceHandlerProvider;
import app.mapper.FolderMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadActionsFactory implements Factory<UploadActionsViewModel> {
  /**
   * Field names do not match their types: this one supplies the FileCache, and the next three
   * supply WorkspaceHandlerProvider, FolderMapper and EventBus.
   */
  public final Provider<FileCache> dataSourceProvider;

  public final Provider<WorkspaceHandlerProvider> repositoryProvider;

  public final Provider<FolderMapper> interactorProvider;

  public final Provider<EventBus> presenterProvider;

  public UploadActionsFactory(Provider<FileCache> dataSourceProvider, Provider<WorkspaceHandlerProvider> repositoryProvider, Provider<FolderMapper> interactorProvider, Provider<EventBus> presenterProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static UploadActionsFactory create(Provider<FileCache> dataSourceProvider, Provider<WorkspaceHandlerProvider> repositoryProvider, Provider<FolderMapper> interactorProvider, Provider<EventBus> presenterProvider) {
    return new UploadActionsFactory(dataSourceProvider, repositoryProvider, interactorProvider, presenterProvider);
  }

  /** Proxies {@link UploadActionsViewModel#UploadActionsViewModel(FileCache, WorkspaceHandlerProvider, FolderMapper, EventBus)}. */
  public static UploadActionsViewModel newInstance(FileCache dataSource, WorkspaceHandlerProvider repository, FolderMapper interactor, EventBus presenter) {
    return new UploadActionsViewModel(dataSource, repository, interactor, presenter);
  }

  /**
   * Each call asks every provider anew and returns a fresh view model; reuse comes from the
   * DoubleCheck wrapper in UploadActionsProvider.
   */
  @Override
  public UploadActionsViewModel get() {
    return newInstance(dataSourceProvider.get(), repositoryProvider.get(), interactorProvider.get(), presenterProvider.get());
  }
}
