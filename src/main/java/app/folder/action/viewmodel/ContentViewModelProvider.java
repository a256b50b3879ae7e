/*
 * Builds a ContentViewModel from two FolderCache values and two FileCache values, read from four
 * providers on each get(). The constructor or create stores the providers. newInstance passes the
 * resolved values to the ContentViewModel constructor by position.
 */
package app.folder.action.viewmodel;

import app.alert.store.FileCache;
import app.alert.store.FolderCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ContentViewModel. Every get() builds a new instance from the current provider
 * results.
 */
public final class ContentViewModelProvider implements Factory<ContentViewModel> {
  /**
   * First FolderCache argument to ContentViewModel. It has the same type as workspaceRepoProvider,
   * so only its position tells the two apart.
   */
  public final Provider<FolderCache> folderRepoProvider;

  public final Provider<FolderCache> workspaceRepoProvider;

  /**
   * First FileCache argument; likewise, only its position tells it apart from
   * sessionStoreProvider.
   */
  public final Provider<FileCache> sessionCacheProvider;

  public final Provider<FileCache> sessionStoreProvider;

  /**
   * The two FolderCache and the two FileCache parameters share types, so swapping either pair
   * compiles and silently exchanges the sources.
   */
  public ContentViewModelProvider(Provider<FolderCache> folderRepoProvider,
      Provider<FolderCache> workspaceRepoProvider, Provider<FileCache> sessionCacheProvider,
      Provider<FileCache> sessionStoreProvider) {
    this.folderRepoProvider = folderRepoProvider;
    this.workspaceRepoProvider = workspaceRepoProvider;
    this.sessionCacheProvider = sessionCacheProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ContentViewModel get() {
    // Arguments keep field order: folder repo, workspace repo, session cache, session store. Each
    // provider is asked again on every call.
    return newInstance(folderRepoProvider.get(), workspaceRepoProvider.get(), sessionCacheProvider.get(), sessionStoreProvider.get());
  }

  public static ContentViewModelProvider create(Provider<FolderCache> folderRepoProvider,
      Provider<FolderCache> workspaceRepoProvider, Provider<FileCache> sessionCacheProvider,
      Provider<FileCache> sessionStoreProvider) {
    return new ContentViewModelProvider(folderRepoProvider, workspaceRepoProvider, sessionCacheProvider, sessionStoreProvider);
  }

  public static ContentViewModel newInstance(FolderCache folderRepo, FolderCache workspaceRepo,
      FileCache sessionCache, FileCache sessionStore) {
    // Values go straight to the constructor with no null check.
    return new ContentViewModel(folderRepo, workspaceRepo, sessionCache, sessionStore);
  }
}
