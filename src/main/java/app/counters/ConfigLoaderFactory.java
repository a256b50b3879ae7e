package app.counters;

import app.events.FileUploader;
import app.logging.AppLogger;

import javax.inject.Provider;

/**
 * Builds AddFilesUseCase from a FileUploader and an AppLogger, passed in that order.
 */
public final class ConfigLoaderFactory implements dagger.internal.Factory<AddFilesUseCase> {
  public final Provider<FileUploader> fileUploaderProvider;

  public final Provider<AppLogger> appLoggerProvider;

  public ConfigLoaderFactory(
      Provider<FileUploader> fileUploaderProvider, Provider<AppLogger> appLoggerProvider) {
    this.fileUploaderProvider = fileUploaderProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public AddFilesUseCase get() {
    return newInstance(fileUploaderProvider.get(), appLoggerProvider.get());
  }

  public static ConfigLoaderFactory create(
      Provider<FileUploader> fileUploaderProvider, Provider<AppLogger> appLoggerProvider) {
    return new ConfigLoaderFactory(fileUploaderProvider, appLoggerProvider);
  }

  public static AddFilesUseCase newInstance(FileUploader fileUploader, AppLogger appLogger) {
    return new AddFilesUseCase(fileUploader, appLogger);
  }
}
