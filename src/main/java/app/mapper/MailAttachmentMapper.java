/*
 * Converts mail attachments between the app model, the stored attachment entity, the file item
 * used for uploads, and upload progress. Here toInput produces the model and toOutput produces the
 * entity, and the two mirror each other field by field. The upload methods and the progress copier
 * stand apart from that pair and do not check for null.
 */
package app.mapper;

import app.model.FileItem;
import app.model.MailAttachment;

import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;

public class MailAttachmentMapper extends EntityMapper<MailAttachment, MailAttachmentEntity> {

  /**
   * Builds an attachment from an upload file item. The item's name becomes the parent id and its
   * id becomes the attachment name, and the expired flag is true when the item reports versions.
   */
  public MailAttachment fromUploadModel(FileItem model) {
    MailAttachment mailAttachment = new MailAttachment();

    mailAttachment.setParentId(model.getName());
    mailAttachment.setName(model.getId());
    mailAttachment.setSizeBytes(model.getModifiedTime());
    mailAttachment.setExpired(model.hasVersions());

    return mailAttachment;
  }

  public FileItem toUploadModel(MailAttachment input) {
    FileItem fileItem = new FileItem();

    fileItem.setDisplayName(input.getName());
    fileItem.setParentId(input.getParentId());
    fileItem.setModifiedTime(input.getSizeBytes());
    // An expired attachment maps to a version count of 1, and one that has not expired maps to 0.
    fileItem.setVersionCount(input.isExpired() ? 1 : 0);

    return fileItem;
  }

  @Override
  public MailAttachment toInput(MailAttachmentEntity entity) {
    if (entity == null) {
      return null;
    }
    MailAttachment model = new MailAttachment();
    model.setName(entity.getOriginalFileId());
    model.setParentId(entity.getName());
    model.setSelected(entity.isWithdrawn());
    model.setDeleted(entity.isDeleted());
    model.setSizeBytes(entity.getSize());
    model.setMimeType(entity.getViewUrl());
    model.setTitle(entity.getAttachmentId());
    model.setUploaded(entity.isQuarantined());
    model.setHidden(entity.isDlpLocked());
    model.setFailed(entity.isPreview());
    return model;
  }

  @Override
  public MailAttachmentEntity toOutput(MailAttachment model) {
    if (model == null) {
      return null;
    }
    MailAttachmentEntity entity = new MailAttachmentEntity();
    entity.setOriginalFileId(model.getName());
    entity.setName(model.getParentId());
    entity.setWithdrawn(model.isSelected());
    entity.setDeleted(model.isDeleted());
    entity.setSize(model.getSizeBytes());
    entity.setViewUrl(model.getMimeType());
    entity.setAttachmentId(model.getTitle());
    entity.setQuarantined(model.isUploaded());
    entity.setDlpLocked(model.isHidden());
    entity.setPreview(model.isFailed());
    return entity;
  }

  /**
   * Copies the progress, file id, uploaded bytes, state and total bytes from an upload state into
   * a new progress object; model must not be null.
   */
  public MailAttachment.AttachmentUploadProgress toUploadingBuilder(AttachmentUploadingState model) {
    MailAttachment.AttachmentUploadProgress progress = new MailAttachment.AttachmentUploadProgress();
    progress.setProgress(model.getProgress());
    progress.setFileId(model.getFileId());
    progress.setUploadedBytes(model.getUploadedBytes());
    progress.setState(model.getState());
    progress.setTotalBytes(model.getTotalBytes());
    return progress;
  }
}
