package app.camera.di;

import app.events.FileUploader;
import app.task.core.TaskFactory;

import i.b.e_2;
import i.b.h_2;

import l.a.a;

/**
 * Each get() reads one FileUploader from the provider and gives it to the held CacheModule. The
 * resulting factory keeps that uploader for all its tasks.
 */
public final class CacheModuleFactory implements e_2<TaskFactory> {
  public final CacheModule module;

  public final a<FileUploader> configProvider;

  public CacheModuleFactory(CacheModule module, a<FileUploader> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public TaskFactory get() {
    return provideCache(module, configProvider.get());
  }

  public static CacheModuleFactory create(CacheModule module,
      a<FileUploader> configProvider) {
    return new CacheModuleFactory(module, configProvider);
  }

  /**
   * This is static so that code already holding a module and an uploader can skip the provider.
   */
  public static TaskFactory provideCache(CacheModule instance, FileUploader config) {
    return h_2.c(instance.provideCache(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
