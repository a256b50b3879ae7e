package app.mapper;

import i.b.e_2;

/**
 * Hands out a new MemberMapper on each get(), while create() always returns the one shared
 * factory.
 */
public final class MemberMapperFactory implements e_2<MemberMapper> {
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
