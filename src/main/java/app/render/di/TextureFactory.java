package app.render.di;

import app.download.content.FileSyncService;
import app.file.core.FileUploadDownloadManager;
import app.mapper.FileMapper;
import app.task.core.TaskFactory;

import i.b.e_2;
import i.b.h_2;

import l.a.a;

/**
 * This factory wires RenderModule.createTexture, which produces ProgressLoader factories. Its
 * three providers map in order onto the loader's sync service, mapper and upload/download manager.
 */
public final class TextureFactory implements e_2<TaskFactory> {
  public final RenderModule module;

  public final a<FileSyncService> fileSyncServiceProvider;

  public final a<FileMapper> fileMapperProvider;

  public final a<FileUploadDownloadManager> downloadManagerProvider;

  public TextureFactory(RenderModule module, a<FileSyncService> fileSyncServiceProvider,
      a<FileMapper> fileMapperProvider,
      a<FileUploadDownloadManager> downloadManagerProvider) {
    this.module = module;
    this.fileSyncServiceProvider = fileSyncServiceProvider;
    this.fileMapperProvider = fileMapperProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public TaskFactory get() {
    // All three providers are read on each get(). The instances read here are the ones the
    // produced factory passes to every ProgressLoader it creates.
    return createTexture(module, fileSyncServiceProvider.get(), fileMapperProvider.get(), downloadManagerProvider.get());
  }

  public static TextureFactory create(RenderModule module,
      a<FileSyncService> fileSyncServiceProvider, a<FileMapper> fileMapperProvider,
      a<FileUploadDownloadManager> downloadManagerProvider) {
    return new TextureFactory(module, fileSyncServiceProvider, fileMapperProvider, downloadManagerProvider);
  }

  /**
   * This is static so code that already holds all three dependencies can skip the providers. The
   * argument order must match createTexture.
   */
  public static TaskFactory createTexture(RenderModule instance, FileSyncService downloadTool,
      FileMapper mapper, FileUploadDownloadManager progressTool) {
    return h_2.c(instance.createTexture(downloadTool, mapper, progressTool), "Cannot return null from a non-@Nullable @Provides method");
  }
}
