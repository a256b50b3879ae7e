/*
 * Dagger factory for the field-less FileLoadingStateMapper. create() hands out the one factory
 * held in InstanceHolder, while get() and provideInstance() build a new mapper on every call.
 */
package app.mapper;

import dagger.internal.Factory;

public final class FileLoadingStateMapperFactory implements Factory<FileLoadingStateMapper> {
  @Override
  public FileLoadingStateMapper get() {
    return provideInstance();
  }

  public static FileLoadingStateMapper provideInstance() {
    return new FileLoadingStateMapper();
  }

  public static FileLoadingStateMapperFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    public static final FileLoadingStateMapperFactory INSTANCE = new FileLoadingStateMapperFactory();

    public static FileLoadingStateMapperFactory instance() {
      return INSTANCE;
    }
  }
}
