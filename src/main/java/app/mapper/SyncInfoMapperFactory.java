/*
 * Dagger factory for SyncInfoMapper. create() returns the single factory kept in InstanceHolder,
 * and each get() or provideInstance() call constructs a new field-less mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class SyncInfoMapperFactory implements Factory<SyncInfoMapper> {
  @Override
  public SyncInfoMapper get() {
    return provideInstance();
  }

  public static SyncInfoMapper provideInstance() {
    return new SyncInfoMapper();
  }

  public static SyncInfoMapperFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    public static final SyncInfoMapperFactory INSTANCE = new SyncInfoMapperFactory();

    public static SyncInfoMapperFactory instance() {
      return INSTANCE;
    }
  }
}
