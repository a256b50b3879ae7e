/*
 * Dagger-style factory that builds a mail mapper from providers for the recipient, attachment and
 * user mappers. Each get() takes one value from every provider and passes them to a new mapper, so
 * whether those mappers are shared is decided by the providers. create() returns a new factory per
 * call, and newInstance builds a mapper straight from ready instances.
 */
package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MailMapperFactory implements Factory<MailMapper> {

  public final Provider<MailRecipientMapper> mailRecipientMapperProvider;
  public final Provider<MailAttachmentMapper> mailAttachmentMapperProvider;
  public final Provider<UserMapper> userMapperProvider;

  public MailMapperFactory(final Provider<MailRecipientMapper> mailRecipientMapperProvider,
                           final Provider<MailAttachmentMapper> mailAttachmentMapperProvider,
                           final Provider<UserMapper> userMapperProvider) {
    this.mailRecipientMapperProvider = mailRecipientMapperProvider;
    this.mailAttachmentMapperProvider = mailAttachmentMapperProvider;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public MailMapper get() {
    // The arguments follow the constructor order: recipient, then attachment, then user mapper.
    return newInstance(mailRecipientMapperProvider.get(), mailAttachmentMapperProvider.get(), userMapperProvider.get());
  }

  public static MailMapperFactory create(final Provider<MailRecipientMapper> mailRecipientMapperProvider,
                                         final Provider<MailAttachmentMapper> mailAttachmentMapperProvider,
                                         final Provider<UserMapper> userMapperProvider) {
    return new MailMapperFactory(mailRecipientMapperProvider, mailAttachmentMapperProvider, userMapperProvider);
  }

  public static MailMapper newInstance(final MailRecipientMapper mailRecipientMapper,
                                       final MailAttachmentMapper mailAttachmentMapper,
                                       final UserMapper userMapper) {
    return new MailMapper(mailRecipientMapper, mailAttachmentMapper, userMapper);
  }
}
