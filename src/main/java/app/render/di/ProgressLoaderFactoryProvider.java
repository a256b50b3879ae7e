package app.render.di;

import app.download.content.FileSyncService;
import app.file.core.FileUploadDownloadManager;
import app.mapper.FileMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FileTaskModule.createProgressLoaderFactory, which produces ProgressLoader factories. Its
 * three providers map in order onto the loader's sync service, mapper and upload/download manager.
 */
public final class ProgressLoaderFactoryProvider implements Factory<TaskFactory> {
  public final FileTaskModule module;

  public final Provider<FileSyncService> fileSyncServiceProvider;

  public final Provider<FileMapper> fileMapperProvider;

  public final Provider<FileUploadDownloadManager> downloadManagerProvider;

  public ProgressLoaderFactoryProvider(FileTaskModule module, Provider<FileSyncService> fileSyncServiceProvider,
      Provider<FileMapper> fileMapperProvider,
      Provider<FileUploadDownloadManager> downloadManagerProvider) {
    this.module = module;
    this.fileSyncServiceProvider = fileSyncServiceProvider;
    this.fileMapperProvider = fileMapperProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public TaskFactory get() {
    // All three providers are read on each get(). The instances read here are the ones the
    // produced factory passes to every ProgressLoader it creates.
    return createProgressLoaderFactory(module, fileSyncServiceProvider.get(), fileMapperProvider.get(), downloadManagerProvider.get());
  }

  public static ProgressLoaderFactoryProvider create(FileTaskModule module,
      Provider<FileSyncService> fileSyncServiceProvider, Provider<FileMapper> fileMapperProvider,
      Provider<FileUploadDownloadManager> downloadManagerProvider) {
    return new ProgressLoaderFactoryProvider(module, fileSyncServiceProvider, fileMapperProvider, downloadManagerProvider);
  }

  /**
   * This is static so code that already holds all three dependencies can skip the providers. The
   * argument order must match createProgressLoaderFactory.
   */
  public static TaskFactory createProgressLoaderFactory(FileTaskModule instance, FileSyncService downloadTool,
      FileMapper mapper, FileUploadDownloadManager progressTool) {
    return Preconditions.checkNotNull(instance.createProgressLoaderFactory(downloadTool, mapper, progressTool), "Cannot return null from a non-@Nullable @Provides method");
  }
}
