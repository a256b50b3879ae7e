/*
 * Marks one email as read: the mail id is an endpoint parameter named "mail_id". The multi-email
 * requests instead send their ids as the "emailId" query parameter with IN. The version header is
 * registered the same way as in the other requests.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to mark a single email as read
 */

public final class KWMailReadPatchRequest extends KWBaseRequestModel<KWMailReadPatchRequest> {

    public KWMailReadPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWMailReadPatchRequest setMailId(String mailId) {
        return addEndPointParam("mail_id", FilterOperator.EQ, mailId);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        // The key must stay "mail_id" to match setMailId.
        bindExtensions(paramsMap, "mail_id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
