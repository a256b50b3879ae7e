/*
 * Provides MailTrackMapper objects through Dagger's Factory interface from one stateless factory
 * shared by all callers.
 */
package app.mapper;

import dagger.internal.Factory;

public final class MailTrackMapperFactory implements Factory<MailTrackMapper> {

  @Override
  public MailTrackMapper get() {
    return newInstance();
  }

  public static MailTrackMapperFactory create() {
    return Nested.instance();
  }

  public static final class Nested {
    /**
     * Created when Nested is first loaded; create() returns it each time.
     */
    public static final MailTrackMapperFactory INSTANCE = new MailTrackMapperFactory();

    public static MailTrackMapperFactory instance() {
      return INSTANCE;
    }
  }

  public static MailTrackMapper newInstance() {
    return new MailTrackMapper();
  }
}
