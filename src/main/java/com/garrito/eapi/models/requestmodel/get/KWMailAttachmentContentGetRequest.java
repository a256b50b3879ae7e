/*
 * Download request for a mail attachment's content, binding two end-point parameters on top of the
 * inherited ones: "id" for the mail and "attachment_id" for the attachment.
 */
package com.garrito.eapi.models.requestmodel.get;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public class KWMailAttachmentContentGetRequest extends KWDownloadGetRequest<KWMailAttachmentContentGetRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
        bindExtensions(paramFilterOperators, "attachment_id", FilterOperator.EQ);
    }

    /**
     * Both setters are needed to fill the end-point, and each adds only its own parameter.
     */
    public KWMailAttachmentContentGetRequest setAttachmentId(String attachmentId) {
        return addEndPointParam("attachment_id", FilterOperator.EQ, attachmentId);
    }

    public KWMailAttachmentContentGetRequest setMailId(String mailId) {
        return addEndPointParam("id", FilterOperator.EQ, mailId);
    }
}
