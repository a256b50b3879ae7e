package app.mapper;

import dagger.internal.Factory;

/**
 * Dependency-free factory. create() returns the shared instance, and get() returns a new
 * MailTrackMapper each time.
 */
public final class ObjectMapperFactory implements Factory<MailTrackMapper> {

  @Override
  public MailTrackMapper get() {
    return newInstance();
  }

  public static ObjectMapperFactory create() {
    return Nested.instance();
  }

  public static final class Nested {
    public static final ObjectMapperFactory INSTANCE = new ObjectMapperFactory();

    public static ObjectMapperFactory instance() {
      return INSTANCE;
    }
  }

  public static MailTrackMapper newInstance() {
    return new MailTrackMapper();
  }
}
