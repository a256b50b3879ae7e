/*
 * Dagger factory that builds a MailAttachmentSaver from three providers. create and the
 * constructor only store the providers and resolve none of them. Each get() asks every provider
 * for an instance, in constructor-argument order, and passes the results to provide, which
 * constructs a new saver each time, so nothing is cached here. provide can also be called directly
 * with ready instances.
 */
package app.mail.attachments;

import app.mail.service.MailService;
import app.mapper.FolderMapper;
import app.mapper.MailAttachmentMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftSenderFactory implements Factory<MailAttachmentSaver> {
  public final Provider<MailService> mailService;
  public final Provider<MailAttachmentMapper> attachmentMapper;
  public final Provider<FolderMapper> folderMapper;

  public DraftSenderFactory(
      Provider<MailService> mailService,
      Provider<MailAttachmentMapper> attachmentMapper,
      Provider<FolderMapper> folderMapper) {
    this.mailService = mailService;
    this.attachmentMapper = attachmentMapper;
    this.folderMapper = folderMapper;
  }

  public static DraftSenderFactory create(
      Provider<MailService> mailService,
      Provider<MailAttachmentMapper> attachmentMapper,
      Provider<FolderMapper> folderMapper) {
    return new DraftSenderFactory(mailService, attachmentMapper, folderMapper);
  }

  public static MailAttachmentSaver provide(
      MailService mailService,
      MailAttachmentMapper mailAttachmentMapper,
      FolderMapper folderMapper) {
    return new MailAttachmentSaver(mailService, mailAttachmentMapper, folderMapper);
  }

  @Override
  public MailAttachmentSaver get() {
    return provide(mailService.get(), attachmentMapper.get(), folderMapper.get());
  }
}
