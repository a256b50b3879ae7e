/*
 * Dagger-style factory for the file metadata mapper, which needs no dependencies. get() builds a
 * fresh mapper on every call, while create() returns one shared factory held in a nested holder
 * class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class FileSystemMetaDataMapperFactory implements Factory<FileSystemMetaDataMapper> {
  @Override
  public FileSystemMetaDataMapper get() {
    return newInstance();
  }

  public static FileSystemMetaDataMapperFactory create() {
    return Nested.instance();
  }

  public static final class Nested {
    public static final FileSystemMetaDataMapperFactory INSTANCE = new FileSystemMetaDataMapperFactory();

    public static FileSystemMetaDataMapperFactory instance() {
      return INSTANCE;
    }
  }

  public static FileSystemMetaDataMapper newInstance() {
    return new FileSystemMetaDataMapper();
  }
}
