package app.counters;

import app.events.FileUploader;
import app.logging.AppLogger;

import l.a.a;

/**
 * Builds AddFilesUseCase. configService supplies the FileUploader and store the AppLogger, passed
 * in that order.
 */
public final class ConfigLoaderFactory implements i.b.e_2<AddFilesUseCase> {
  public final a<FileUploader> configService;

  public final a<AppLogger> store;

  public ConfigLoaderFactory(
      a<FileUploader> configService, a<AppLogger> store) {
    this.configService = configService;
    this.store = store;
  }

  @Override
  public AddFilesUseCase get() {
    return newInstance(configService.get(), store.get());
  }

  public static ConfigLoaderFactory create(
      a<FileUploader> configService, a<AppLogger> store) {
    return new ConfigLoaderFactory(configService, store);
  }

  public static AddFilesUseCase newInstance(FileUploader configService, AppLogger store) {
    return new AddFilesUseCase(configService, store);
  }
}
