/*
 * Supplies RecentsViewModel instances built from a FileRepository and a FileMapper, each taken
 * from its own provider at the moment get() runs. The static of() and create() split wiring from
 * building, so tests or other factories can pass concrete dependencies.
 */
package app.recent.ui;

import app.account.repo.FileRepository;
import app.mapper.FileMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RecentsViewModel from current provider values. Any reuse comes from the
 * Lazy wrapper in RecentsViewModelFactoryProvider.
 */
public final class RecentsViewModelProvider implements Factory<RecentsViewModel> {
  public final Provider<FileRepository> fileRepositoryProvider;

  public final Provider<FileMapper> fileMapperProvider;

  public RecentsViewModelProvider(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileMapper> fileMapperProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileMapperProvider = fileMapperProvider;
  }

  public static RecentsViewModelProvider of(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileMapper> fileMapperProvider) {
    return new RecentsViewModelProvider(fileRepositoryProvider, fileMapperProvider);
  }

  /**
   * The arguments reach the constructor unchanged and in the same order, with no null check here.
   */
  public static RecentsViewModel create(FileRepository fileRepository, FileMapper fileMapper) {
    return new RecentsViewModel(fileRepository, fileMapper);
  }

  @Override
  public RecentsViewModel get() {
    // The repository is read before the mapper, and both on every call. A provider that returns
    // fresh objects therefore gives each view model its own copies.
    return create(fileRepositoryProvider.get(), fileMapperProvider.get());
  }
}
