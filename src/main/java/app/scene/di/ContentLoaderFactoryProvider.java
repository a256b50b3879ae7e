package app.scene.di;

import app.folder.browse.FolderBrowser;
import app.mapper.FolderMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires SceneModule.createBody, which produces ContentLoader factories. The browser
 * and mapper are read on every get(), and the produced factory reuses them for each loader.
 */
public final class ContentLoaderFactoryProvider implements Factory<TaskFactory> {
  public final SceneModule module;

  public final Provider<FolderBrowser> folderBrowserProvider;

  public final Provider<FolderMapper> folderMapperProvider;

  public ContentLoaderFactoryProvider(SceneModule module, Provider<FolderBrowser> folderBrowserProvider,
      Provider<FolderMapper> folderMapperProvider) {
    this.module = module;
    this.folderBrowserProvider = folderBrowserProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public TaskFactory get() {
    // The order follows createBody's parameters: browser first, then mapper.
    return createContentLoaderFactory(module, folderBrowserProvider.get(), folderMapperProvider.get());
  }

  public static ContentLoaderFactoryProvider create(SceneModule module,
      Provider<FolderBrowser> folderBrowserProvider, Provider<FolderMapper> folderMapperProvider) {
    return new ContentLoaderFactoryProvider(module, folderBrowserProvider, folderMapperProvider);
  }

  /**
   * This is static so a caller holding the browser and mapper can build the factory without
   * providers.
   */
  public static TaskFactory createContentLoaderFactory(SceneModule instance, FolderBrowser browser,
      FolderMapper mapper) {
    return Preconditions.checkNotNull(instance.createBody(browser, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
