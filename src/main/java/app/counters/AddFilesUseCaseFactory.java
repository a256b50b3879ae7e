package app.counters;

import app.events.FileUploader;
import app.logging.AppLogger;

import javax.inject.Provider;

/**
 * Builds AddFilesUseCase from a FileUploader and an AppLogger, passed in that order.
 */
public final class AddFilesUseCaseFactory implements dagger.internal.Factory<AddFilesUseCase> {
  public final Provider<FileUploader> fileUploaderProvider;

  public final Provider<AppLogger> appLoggerProvider;

  public AddFilesUseCaseFactory(
      Provider<FileUploader> fileUploaderProvider, Provider<AppLogger> appLoggerProvider) {
    this.fileUploaderProvider = fileUploaderProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public AddFilesUseCase get() {
    return newInstance(fileUploaderProvider.get(), appLoggerProvider.get());
  }

  public static AddFilesUseCaseFactory create(
      Provider<FileUploader> fileUploaderProvider, Provider<AppLogger> appLoggerProvider) {
    return new AddFilesUseCaseFactory(fileUploaderProvider, appLoggerProvider);
  }

  public static AddFilesUseCase newInstance(FileUploader fileUploader, AppLogger appLogger) {
    return new AddFilesUseCase(fileUploader, appLogger);
  }
}
