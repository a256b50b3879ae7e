/*
 * Copies the four recipient fields between the stored entity and the app model, returning null for
 * null input. The pairings mirror each other: the entity's name becomes the model's label, its
 * read flag becomes the group flag, and its user id becomes the model's name. toOutput reverses
 * each one.
 */
package app.mapper;

import app.model.MailRecipient;

import com.garrito.kiteworks.domain.entity.MailRecipientEntity;

public class MailRecipientMapper extends EntityMapper<MailRecipient, MailRecipientEntity> {

  @Override
  public MailRecipient toInput(final MailRecipientEntity entity) {
    if (entity == null) {
      return null;
    }
    final MailRecipient model = new MailRecipient();
    model.setLabel(entity.getName());
    model.setEmail(entity.getEmail());
    model.setGroup(entity.isRead());
    model.setName(entity.getUserId());
    return model;
  }

  @Override
  public MailRecipientEntity toOutput(final MailRecipient model) {
    if (model == null) {
      return null;
    }
    final MailRecipientEntity entity = new MailRecipientEntity();
    entity.setName(model.getLabel());
    entity.setEmail(model.getEmail());
    entity.setRead(model.isGroup());
    entity.setUserId(model.getName());
    return entity;
  }
}
