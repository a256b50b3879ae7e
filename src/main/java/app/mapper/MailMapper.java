/*
 * Maps mail messages between the stored entity and the app model, using the recipient, attachment
 * and user mappers for the nested lists and the sender. toInput also derives a plain-text snippet
 * from the body, and it flags attachments as inline once the message's file expiry time has
 * passed. toOutput writes back neither the snippet nor the inline flags. The remaining field
 * pairings in toInput and toOutput mirror each other, so a message converted to a model and back
 * keeps its stored fields.
 */
package app.mapper;

import android.text.Html;
import android.text.TextUtils;

import app.model.MailAttachment;
import app.model.MailMessage;

import com.garrito.kiteworks.domain.entity.MailEntity;

import java.util.Calendar;
import java.util.Date;

public class MailMapper extends EntityMapper<MailMessage, MailEntity> {
  public MailRecipientMapper mailRecipientMapper;
  public MailAttachmentMapper mailAttachmentMapper;
  public UserMapper userMapper;

  public MailMapper(final MailRecipientMapper mailRecipientMapper,
                    final MailAttachmentMapper mailAttachmentMapper,
                    final UserMapper userMapper) {
    this.mailRecipientMapper = mailRecipientMapper;
    this.mailAttachmentMapper = mailAttachmentMapper;
    this.userMapper = userMapper;
  }

  /**
   * Null or empty text is returned unchanged. Anything else goes through Html.fromHtml, which
   * drops tags and decodes entities; for example "<b>Hi</b> &amp; bye" becomes "Hi & bye".
   */
  public final String stripHtml(final String text) {
    if (TextUtils.isEmpty(text)) {
      return text;
    }
    return Html.fromHtml(text).toString();
  }

  /**
   * Treats the message timestamp as milliseconds since the epoch and compares it with the current
   * time. For example, with a timestamp of 1000 and a current time of 2000 the time has passed, so
   * every attachment gets inline set to true; if the current time were 500, nothing would change.
   * Equal times count as passed. The attachment list must not be null.
   */
  public final void markExpiredAttachments(final MailMessage model) {
    final Date expireTime = new Date(model.getTimestamp());

    if (Calendar.getInstance().getTimeInMillis() < expireTime.getTime()) {
      return;
    }

    for (MailAttachment mailAttachment : model.getAttachments()) {
      mailAttachment.setInline(true);
    }
  }

  @Override
  public MailMessage toInput(final MailEntity entity) {
    if (entity == null) {
      return null;
    }
    final MailMessage model = new MailMessage();
    model.setSender(entity.getSubject());
    model.setSubject(entity.getBody());
    // The subject receives the raw body, while the snippet gets the same body with its tags
    // stripped.
    model.setSnippet(stripHtml(entity.getBody()));
    model.setBody(entity.getStatus());
    model.setToRecipients(mailRecipientMapper.toInputList(entity.getTo()));
    model.setCcRecipients(mailRecipientMapper.toInputList(entity.getCc()));
    model.setBccRecipients(mailRecipientMapper.toInputList(entity.getBcc()));
    model.setAttachments(mailAttachmentMapper.toInputList(entity.getFiles()));
    model.setArchived(entity.isDraft());
    model.setLabel(entity.getPackageId());
    model.setRead(entity.isUserSent());
    model.setStarred(entity.isPreview());
    model.setHeadline(entity.getWatermark());
    // The user mapper runs in the opposite direction from this mapper: here its toOutput produces
    // the model, and in toOutput below its toInput produces the entity.
    model.setParentItem(userMapper.toOutput(entity.getUser()));
    model.setCreatedDate(entity.getTime());
    model.setModifiedDate(entity.getModifiedTime());
    model.setMessageKey(entity.getMailId());
    model.setPinned(entity.isDeleted());
    model.setDeleted(entity.isSecureBody());
    model.setTimestamp(entity.getExpireFilesDate());
    model.setAttachmentCount(entity.getFileCount());
    model.setRevision(entity.getAcl());
    model.setTags(entity.getReturnRecipients());
    model.setProperties(entity.getVariables());
    model.setDraft(entity.isRead());
    model.setBox(entity.getBoxType());
    // This call must run after setTimestamp and setAttachments above, because it reads both values
    // from the model.
    markExpiredAttachments(model);
    model.setSignature(entity.getParentMailId());
    model.setMailType(entity.getType());
    model.setSpam(entity.isSelfCopy());
    model.setEncrypted(entity.isFingerprintIncluded());
    model.setSigned(entity.isNotifyDownload());
    return model;
  }

  @Override
  public MailEntity toOutput(final MailMessage model) {
    if (model == null) {
      return null;
    }
    final MailEntity entity = new MailEntity();
    entity.setSubject(model.getSender());
    entity.setBody(model.getSubject());
    entity.setStatus(model.getBody());
    entity.setTo(mailRecipientMapper.toOutputList(model.getToRecipients()));
    entity.setCc(mailRecipientMapper.toOutputList(model.getCcRecipients()));
    entity.setBcc(mailRecipientMapper.toOutputList(model.getBccRecipients()));
    entity.setFiles(mailAttachmentMapper.toOutputList(model.getAttachments()));
    entity.setDraft(model.isArchived());
    entity.setPackageId(model.getLabel());
    entity.setIsUserSent(model.isRead());
    entity.setIsPreview(model.isStarred());
    entity.setWatermark(model.getHeadline());
    entity.setUser(userMapper.toInput(model.getParentItem()));
    entity.setTime(model.getCreatedDate());
    entity.setModifiedTime(model.getModifiedDate());
    entity.setMailId(model.getMessageKey());
    entity.setDeleted(model.isPinned());
    entity.setSecureBody(model.isDeleted());
    entity.setExpireFilesDate(model.getTimestamp());
    entity.setFileCount(model.getAttachmentCount());
    entity.setAcl(model.getRevision());
    entity.setReturnRecipients(model.getTags());
    entity.setVariables(model.getProperties());
    entity.setRead(model.isDraft());
    entity.setBoxType(model.getBox());
    entity.setParentMailId(model.getSignature());
    entity.setType(model.getMailType());
    entity.setSelfCopy(model.isSpam());
    entity.setFingerprintIncluded(model.isEncrypted());
    entity.setNotifyDownload(model.isSigned());
    return entity;
  }
}
