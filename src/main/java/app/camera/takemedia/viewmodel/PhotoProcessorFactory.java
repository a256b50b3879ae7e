/*
 * A Dagger-style factory that creates a new PhotoProcessor on every get call, using the
 * FileStorage its provider returns. create wraps the provider, and newInstance builds a processor
 * directly from a storage.
 */
package app.camera.takemedia.viewmodel;

import app.storage.files2.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoProcessorFactory implements Factory<PhotoProcessor> {
  public final Provider<FileStorage> storageProvider;

  public PhotoProcessorFactory(Provider<FileStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PhotoProcessor get() {
    return newInstance(storageProvider.get());
  }

  public static PhotoProcessorFactory create(Provider<FileStorage> storageProvider) {
    return new PhotoProcessorFactory(storageProvider);
  }

  /** Proxies {@link PhotoProcessor#PhotoProcessor(FileStorage)}. */
  public static PhotoProcessor newInstance(FileStorage storage) {
    return new PhotoProcessor(storage);
  }
}
