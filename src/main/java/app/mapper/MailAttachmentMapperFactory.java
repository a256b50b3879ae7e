/*
 * Dagger-style factory for the attachment mapper, which has no dependencies. get() returns a new
 * mapper each time, and create() returns one shared factory kept in a nested holder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class MailAttachmentMapperFactory implements Factory<MailAttachmentMapper> {

  @Override
  public MailAttachmentMapper get() {
    return newInstance();
  }

  public static MailAttachmentMapperFactory create() {
    return Nested.instance();
  }

  public static final class Nested {
    public static final MailAttachmentMapperFactory INSTANCE = new MailAttachmentMapperFactory();

    public static MailAttachmentMapperFactory instance() {
      return INSTANCE;
    }
  }

  public static MailAttachmentMapper newInstance() {
    return new MailAttachmentMapper();
  }
}
