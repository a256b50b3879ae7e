package app.counters;

import app.events.FileUploader;
import app.logging.AppLogger;

import javax.inject.Provider;

/**
 * Builds AddFilesUseCase. configService supplies the FileUploader and store the AppLogger, passed
 * in that order.
 */
public final class ConfigLoaderFactory implements dagger.internal.Factory<AddFilesUseCase> {
  public final Provider<FileUploader> configService;

  public final Provider<AppLogger> store;

  public ConfigLoaderFactory(
      Provider<FileUploader> configService, Provider<AppLogger> store) {
    this.configService = configService;
    this.store = store;
  }

  @Override
  public AddFilesUseCase get() {
    return newInstance(configService.get(), store.get());
  }

  public static ConfigLoaderFactory create(
      Provider<FileUploader> configService, Provider<AppLogger> store) {
    return new ConfigLoaderFactory(configService, store);
  }

  public static AddFilesUseCase newInstance(FileUploader configService, AppLogger store) {
    return new AddFilesUseCase(configService, store);
  }
}
