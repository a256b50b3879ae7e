package app.camera.takemedia.viewmodel;

import app.storage.files2.FileStorage;

import i.b.e_2;

import l.a.a;

/**
 * Each get() builds a new PhotoProcessor from what storageProvider returns; nothing is cached.
 */
public final class PhotoProcessorFactory implements e_2<PhotoProcessor> {
  public final a<FileStorage> storageProvider;

  public PhotoProcessorFactory(a<FileStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PhotoProcessor get() {
    return newInstance(storageProvider.get());
  }

  public static PhotoProcessorFactory create(a<FileStorage> storageProvider) {
    return new PhotoProcessorFactory(storageProvider);
  }

  /** Proxies {@link PhotoProcessor#PhotoProcessor(FileStorage)}. */
  public static PhotoProcessor newInstance(FileStorage storage) {
    return new PhotoProcessor(storage);
  }
}
