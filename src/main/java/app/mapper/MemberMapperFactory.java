/*
 * Dagger factory for MemberMapper. create() returns the one factory held in InstanceHolder, and
 * get() builds a new MemberMapper through its no-argument constructor each time.
 */
package app.mapper;

import dagger.internal.Factory;

public final class MemberMapperFactory implements Factory<MemberMapper> {
  @Override
  public MemberMapper get() {
    return provideInstance();
  }

  public static MemberMapper provideInstance() {
    return new MemberMapper();
  }

  public static MemberMapperFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    public static final MemberMapperFactory INSTANCE = new MemberMapperFactory();

    public static MemberMapperFactory instance() {
      return INSTANCE;
    }
  }
}
