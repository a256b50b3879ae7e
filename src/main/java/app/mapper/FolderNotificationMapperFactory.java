/*
 * Supplies FolderNotificationMapper objects through Dagger's Factory interface; the factory keeps
 * no state, so create() hands out a single shared instance.
 */
package app.mapper;

import dagger.internal.Factory;

public final class FolderNotificationMapperFactory implements Factory<FolderNotificationMapper> {

  @Override
  public FolderNotificationMapper get() {
    // No caching: every get() returns a newly constructed mapper.
    return newInstance();
  }

  public static FolderNotificationMapperFactory create() {
    return Nested.instance();
  }

  public static final class Nested {
    public static final FolderNotificationMapperFactory INSTANCE = new FolderNotificationMapperFactory();

    public static FolderNotificationMapperFactory instance() {
      return INSTANCE;
    }
  }

  public static FolderNotificationMapper newInstance() {
    return new FolderNotificationMapper();
  }
}
