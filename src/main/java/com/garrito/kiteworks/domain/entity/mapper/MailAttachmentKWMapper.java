/*
 * Maps an API mail attachment into a MailAttachmentEntity, reading most details from its frozen
 * file version. The attachment id used depends on the API version given at construction.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWMailAttachment;
import com.garrito.eapi.models.responsemodel.KWVersion;
import com.garrito.eapi.models.responsemodel.enums.DLPStatus;
import com.garrito.eapi.models.responsemodel.enums.QuarantineStatus;
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;

import api.core.request.params.ApiVersion;

public class MailAttachmentKWMapper extends DomainMapper<KWMailAttachment, MailAttachmentEntity> {


    private ApiVersion currentApiVersion;

    public MailAttachmentKWMapper(ApiVersion currentApiVersion) {
        this.currentApiVersion = currentApiVersion;
    }

    @Override
    public MailAttachmentEntity transform(KWMailAttachment inputData) {
        final MailAttachmentEntity result = new MailAttachmentEntity();

        final KWVersion frozenFile = inputData.getFrozenFile();
        // With no frozen file, the new entity is returned with nothing set.
        if (frozenFile != null) {
            // From API version 14 onward, the original file id serves as the attachment id; older
            // versions use the attachment's own id.
            if (currentApiVersion.isAtLeast(ApiVersion.VERSION_14)) {
                result.setAttachmentId(inputData.getOriginalFileId());
            } else {
                result.setAttachmentId(inputData.getAttachmentId());
            }

            // originalFileId takes the frozen file's object id, not the input's original file id
            // used above.
            result.setOriginalFileId(frozenFile.getObjectId());
            result.setName(frozenFile.getName());
            result.setSize(frozenFile.getSize());
            result.setWithdrawn(frozenFile.getDeleted());
            // Only the DISALLOWED status sets dlpLocked or quarantined; any other state gives
            // false.
            result.setDlpLocked(frozenFile.getDlpStatus() == DLPStatus.DISALLOWED);
            result.setQuarantined(frozenFile.getAdminQuarantineStatus() != null&&frozenFile.getAdminQuarantineStatus() == QuarantineStatus.DISALLOWED);
        }

        return result;
    }
}
