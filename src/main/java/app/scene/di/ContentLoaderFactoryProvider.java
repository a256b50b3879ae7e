package app.scene.di;

import app.folder.browse.FolderBrowser;
import app.mapper.FolderMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FolderTaskModule.createContentLoaderFactory, which produces ContentLoader factories. The browser
 * and mapper are read on every get(), and the produced factory reuses them for each loader.
 */
public final class ContentLoaderFactoryProvider implements Factory<TaskFactory> {
  public final FolderTaskModule module;

  public final Provider<FolderBrowser> folderBrowserProvider;

  public final Provider<FolderMapper> folderMapperProvider;

  public ContentLoaderFactoryProvider(FolderTaskModule module, Provider<FolderBrowser> folderBrowserProvider,
      Provider<FolderMapper> folderMapperProvider) {
    this.module = module;
    this.folderBrowserProvider = folderBrowserProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public TaskFactory get() {
    // The order follows createContentLoaderFactory's parameters: browser first, then mapper.
    return createContentLoaderFactory(module, folderBrowserProvider.get(), folderMapperProvider.get());
  }

  public static ContentLoaderFactoryProvider create(FolderTaskModule module,
      Provider<FolderBrowser> folderBrowserProvider, Provider<FolderMapper> folderMapperProvider) {
    return new ContentLoaderFactoryProvider(module, folderBrowserProvider, folderMapperProvider);
  }

  /**
   * This is static so a caller holding the browser and mapper can build the factory without
   * providers.
   */
  public static TaskFactory createContentLoaderFactory(FolderTaskModule instance, FolderBrowser browser,
      FolderMapper mapper) {
    return Preconditions.checkNotNull(instance.createContentLoaderFactory(browser, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
