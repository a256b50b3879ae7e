package app.recent.ui;

import app.account.repo.FileRepository;
import app.mapper.FileMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RecentsViewModel from current provider values. Any reuse comes from the
 * Lazy wrapper in RecentPresenterFactory.
 */
public final class RecentViewModelFactory implements Factory<RecentsViewModel> {
  public final Provider<FileRepository> cacheProvider;

  public final Provider<FileMapper> settingsProvider;

  public RecentViewModelFactory(Provider<FileRepository> cacheProvider,
      Provider<FileMapper> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  public static RecentViewModelFactory of(Provider<FileRepository> cacheProvider,
      Provider<FileMapper> settingsProvider) {
    return new RecentViewModelFactory(cacheProvider, settingsProvider);
  }

  public static RecentsViewModel create(FileRepository fileRepository, FileMapper fileMapper) {
    return new RecentsViewModel(fileRepository, fileMapper);
  }

  @Override
  public RecentsViewModel get() {
    return create(cacheProvider.get(), settingsProvider.get());
  }
}
