/*
 * Marks one email as unread by id: setMailId fills the "mail_id" endpoint parameter and
 * setApiVersion the version header, each with EQ. The two fill methods declare exactly those two
 * slots.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to mark a single email as unread
 */

public final class KWMailUnreadPatchRequest extends KWBaseRequestModel<KWMailUnreadPatchRequest> {

    public KWMailUnreadPatchRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion fails with NullPointerException at getHeaderValue, before
        // addHeaderParam is reached, so no header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWMailUnreadPatchRequest setMailId(String mailId) {
        return addEndPointParam("mail_id", FilterOperator.EQ, mailId);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "mail_id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
