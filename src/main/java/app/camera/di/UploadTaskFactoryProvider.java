package app.camera.di;

import app.events.FileUploader;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() reads one FileUploader from the provider and gives it to the held UploadTaskModule. The
 * resulting factory keeps that uploader for all its tasks.
 */
public final class UploadTaskFactoryProvider implements Factory<TaskFactory> {
  public final UploadTaskModule module;

  public final Provider<FileUploader> configProvider;

  public UploadTaskFactoryProvider(UploadTaskModule module, Provider<FileUploader> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public TaskFactory get() {
    return provideUploadTaskFactory(module, configProvider.get());
  }

  public static UploadTaskFactoryProvider create(UploadTaskModule module,
      Provider<FileUploader> configProvider) {
    return new UploadTaskFactoryProvider(module, configProvider);
  }

  /**
   * This is static so that code already holding a module and an uploader can skip the provider.
   */
  public static TaskFactory provideUploadTaskFactory(UploadTaskModule instance, FileUploader config) {
    return Preconditions.checkNotNull(instance.provideUploadTaskFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
