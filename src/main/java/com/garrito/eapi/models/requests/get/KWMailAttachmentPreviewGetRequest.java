package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Attachment preview
 */
public final class KWMailAttachmentPreviewGetRequest
        extends KWBaseRequestModel<KWMailAttachmentPreviewGetRequest> {

    /**
     * Both the attachment and its mail are endpoint parameters, each EQ only. This request
     * declares no query parameters.
     */
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "attachment_id", FilterOperator.EQ);
        bindExtensions(map, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    /**
     * param - "attachment_id" type:string
     * Attachment ID
     *
     * @param attachment_id Attachment ID
     */
    public KWMailAttachmentPreviewGetRequest setAttachmentId(String attachment_id) {
        return addEndPointParam("attachment_id", FilterOperator.EQ, attachment_id);
    }

    /**
     * param - "id" type:string
     * Mail ID
     *
     * @param id Mail ID
     */
    public KWMailAttachmentPreviewGetRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailAttachmentPreviewGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getVersion() before the header is
        // added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

}
