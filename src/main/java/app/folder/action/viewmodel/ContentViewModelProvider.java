package app.folder.action.viewmodel;

import app.alert.store.FileCache;
import app.alert.store.FolderCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ContentViewModel. Every get() builds a new instance from the current provider
 * results.
 */
public final class SummaryViewModelProvider implements Factory<ContentViewModel> {
  public final Provider<FolderCache> sessionRepoProvider;

  public final Provider<FolderCache> workspaceRepoProvider;

  public final Provider<FileCache> sessionCacheProvider;

  public final Provider<FileCache> sessionStoreProvider;

  /**
   * The two FolderCache and the two FileCache parameters share types, so swapping either pair
   * compiles and silently exchanges the sources.
   */
  public SummaryViewModelProvider(Provider<FolderCache> sessionRepoProvider,
      Provider<FolderCache> workspaceRepoProvider, Provider<FileCache> sessionCacheProvider,
      Provider<FileCache> sessionStoreProvider) {
    this.sessionRepoProvider = sessionRepoProvider;
    this.workspaceRepoProvider = workspaceRepoProvider;
    this.sessionCacheProvider = sessionCacheProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ContentViewModel get() {
    return newInstance(sessionRepoProvider.get(), workspaceRepoProvider.get(), sessionCacheProvider.get(), sessionStoreProvider.get());
  }

  public static SummaryViewModelProvider create(Provider<FolderCache> sessionRepoProvider,
      Provider<FolderCache> workspaceRepoProvider, Provider<FileCache> sessionCacheProvider,
      Provider<FileCache> sessionStoreProvider) {
    return new SummaryViewModelProvider(sessionRepoProvider, workspaceRepoProvider, sessionCacheProvider, sessionStoreProvider);
  }

  public static ContentViewModel newInstance(FolderCache sessionRepo, FolderCache workspaceRepo,
      FileCache sessionCache, FileCache sessionStore) {
    // Position decides the role: sessionRepo becomes the view model's folderRepo, and the caches
    // fill sessionCache then sessionStore.
    return new ContentViewModel(sessionRepo, workspaceRepo, sessionCache, sessionStore);
  }
}
