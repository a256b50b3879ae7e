/*
 * Dagger-style factory for the recipient mapper, which has no dependencies. get() builds a new
 * mapper on each call, and create() returns one shared factory kept in a nested holder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class MailRecipientMapperFactory implements Factory<MailRecipientMapper> {

  @Override
  public MailRecipientMapper get() {
    return newInstance();
  }

  public static MailRecipientMapperFactory create() {
    return Nested.instance();
  }

  public static final class Nested {
    public static final MailRecipientMapperFactory INSTANCE = new MailRecipientMapperFactory();

    public static MailRecipientMapperFactory instance() {
      return INSTANCE;
    }
  }

  public static MailRecipientMapper newInstance() {
    return new MailRecipientMapper();
  }
}
